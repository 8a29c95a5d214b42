/*
 * Reports whether the music player registered under the given media ID is playing, as a Boolean.
 * An ID with no loaded player, or any other thrown exception, is printed and yields null instead.
 */
package com.bridelor.audio.music;

import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class IsMusicPlayingFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int mediaID = args[0].getAsInt();
			
			MediaPlayer mp = ac.mediaPlayerMap.get(mediaID);
			
			result = FREObject.newObject(mp.isPlaying());
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
