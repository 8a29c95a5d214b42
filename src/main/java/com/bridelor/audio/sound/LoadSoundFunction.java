/*
 * Loads the file at the path in the first argument into the shared SoundPool and returns the
 * pool's sound ID as an int. Any exception, such as a null pool before audioInit or a missing
 * argument, is printed and the call returns null.
 */
package com.bridelor.audio.sound;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.bridelor.audio.AudioExtensionContext;

public class LoadSoundFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try {
			AudioExtensionContext ac = (AudioExtensionContext)context;
			
			String path = args[0].getAsString();
			
			// The returned sound ID is what PlaySoundFunction takes; the priority argument has no
			// effect on Android.
			int soundId = ac.soundPool.load(path, 1);
			
			result = FREObject.newObject(soundId);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return result;
	}
}
