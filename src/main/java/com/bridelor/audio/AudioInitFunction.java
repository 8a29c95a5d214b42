package com.bridelor.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;

public class AudioInitFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			// Must run before any other audio function, which all read the pool or player map set
			// here; calling again releases and replaces both.
			AudioExtensionContext ac = (AudioExtensionContext)context;
			ac.dispose();
			
			int maxStreams = args[0].getAsInt();
			
			// The pool plays on the music stream, so callers scale volume by that stream's level.
			ac.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
			ac.mediaPlayerMap = new HashMap<Integer, MediaPlayer>();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
}
