/*
 * Sets both channels of one SoundPool stream to the factor times the music stream's current level
 * over its maximum, the same scaling PlaySoundFunction uses. Errors are printed, and the call
 * always returns null.
 */
package com.bridelor.audio.sound;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class SetSoundVolumeFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int streamID = args[0].getAsInt();
			float volumeFactor = (float)args[1].getAsDouble();
			
			AudioManager audioManager = (AudioManager)ac.getActivity().getSystemService(Context.AUDIO_SERVICE);
			
			float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// With the stream at its maximum, the factor passes through unchanged. At level 0 the
			// stream is silenced whatever the factor.
			float volume = (actualVolume / maxVolume) * volumeFactor;
			
			ac.soundPool.setVolume(streamID, volume, volume);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
}
