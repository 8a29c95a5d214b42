/*
 * Plays a sound by its SoundPool sound ID and returns the new stream ID, which the pause, stop and
 * volume functions take. The volume is the factor times the music stream's level over its maximum.
 * On any exception the result is null.
 */
package com.bridelor.audio.sound;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class PlaySoundFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int soundId = args[0].getAsInt();
			float volumeFactor = (float)args[1].getAsDouble();
			int priority = args[2].getAsInt();
			int loop = args[3].getAsInt();
			float rate = (float)args[4].getAsDouble();
			
			AudioManager audioManager = (AudioManager)ac.getActivity().getSystemService(Context.AUDIO_SERVICE);
			
			float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = (actualVolume / maxVolume) * volumeFactor;
			
			// SoundPool returns 0 when the play fails, and that 0 is passed back as is rather than
			// as null.
			int streamID = ac.soundPool.play(soundId, volume, volume, priority, loop, rate);
			
			result = FREObject.newObject(streamID);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
