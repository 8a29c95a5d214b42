/*
 * Restarts the music player registered under a media ID from the beginning, with optional looping.
 * Its volume is the given factor scaled by the device's music stream level. Failures, including an
 * ID with no loaded player, are printed, and the call always returns null.
 */
package com.bridelor.audio.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class PlayMusicFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int mediaID = args[0].getAsInt();
			
			float volumeFactor = (float)args[1].getAsDouble();
			boolean loop = args[2].getAsBool();
			
			AudioManager audioManager = (AudioManager)ac.getActivity().getSystemService(Context.AUDIO_SERVICE);
			
			float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Both levels are floats, so the ratio is not truncated to an integer. For example, a
			// stream at 6 of 15 with factor 0.5 gives 0.4 × 0.5 = 0.2 on both channels.
			float volume = (actualVolume / maxVolume) * volumeFactor;
			
			MediaPlayer mp = ac.mediaPlayerMap.get(mediaID);
			mp.setVolume(volume, volume);
			mp.setLooping(loop);
			// Prepare must precede seekTo and start, and is legal only on a new or stopped player:
			// a playing one is stopped here, a finished one stops itself.
			if(mp.isPlaying() == true) {
				mp.stop();
			}
			// This listener is set on every call and replaces any earlier one on the same player.
			mp.setOnCompletionListener(player -> {
				try {
					player.stop();
				}catch(Exception e){
					e.printStackTrace();
				}
			});
			mp.prepare();
			mp.seekTo(0);
			mp.start();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
