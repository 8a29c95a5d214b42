package com.bridelor.audio.music;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

import java.io.FileInputStream;

public class LoadMusicFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			// Registers an unprepared player under mediaID; PlayMusicFunction prepares it. Loading
			// an ID twice releases and replaces the earlier player. Always returns null.
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int mediaID = args[0].getAsInt();
			String path = args[1].getAsString();
			
			FileInputStream inputStream = new FileInputStream(path);
			
			MediaPlayer mp = new MediaPlayer();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(inputStream.getFD());
			inputStream.close();
			
			MediaPlayer old = ac.mediaPlayerMap.put(mediaID, mp);
			if(old != null) {
				old.release();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
