/*
 * Pauses a SoundPool stream by the stream ID that PlaySoundFunction returned, using the pool that
 * AudioInitFunction creates. Errors are printed, and the call always returns null.
 */
package com.bridelor.audio.sound;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class PauseSoundFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			int streamID = args[0].getAsInt();
			
			ac.soundPool.pause(streamID);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
}
