/*
 * Stops the music player under a media ID if it is playing, and leaves it registered so
 * PlayMusicFunction can prepare and start it again. Errors are printed, and the call returns null.
 */
package com.bridelor.audio.music;

import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class StopMusicFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int mediaID = args[0].getAsInt();
			
			MediaPlayer mp = ac.mediaPlayerMap.get(mediaID);
			
			if(mp.isPlaying() == true) {
				mp.stop();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
