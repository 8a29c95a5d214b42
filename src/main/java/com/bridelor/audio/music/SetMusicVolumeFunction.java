/*
 * Changes the volume of the music player under a media ID. The given factor is scaled by the music
 * stream's current level over its maximum, the same rule PlayMusicFunction uses. Errors, such as
 * an ID with no loaded player, are printed, and the call always returns null.
 */
package com.bridelor.audio.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class SetMusicVolumeFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int mediaID = args[0].getAsInt();
			float volumeFactor = (float)args[1].getAsDouble();
			
			AudioManager audioManager = (AudioManager)ac.getActivity().getSystemService(Context.AUDIO_SERVICE);
			
			float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = (actualVolume / maxVolume) * volumeFactor;
			
			MediaPlayer mp = ac.mediaPlayerMap.get(mediaID);
			
			// Only a playing player is changed. A stopped one keeps its old volume until
			// PlayMusicFunction sets a new one.
			if(mp.isPlaying() == true){
				mp.setVolume(volume, volume);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
