/*
 * Holds the state that all the extension's functions share: a SoundPool for short sounds, and
 * MediaPlayers keyed by an int ID that the caller passes to the music functions. getFunctions
 * gives the runtime each function under its name. Each function reaches the state by casting its
 * context to this class, so audioInit has to run first, because both fields stay null until it
 * does. dispose releases whatever audioInit and loadMusic created.
 */
package com.bridelor.audio;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.bridelor.audio.music.IsMusicPlayingFunction;
import com.bridelor.audio.music.LoadMusicFunction;
import com.bridelor.audio.music.PlayMusicFunction;
import com.bridelor.audio.music.SetMusicVolumeFunction;
import com.bridelor.audio.music.StopMusicFunction;
import com.bridelor.audio.sound.LoadSoundFunction;
import com.bridelor.audio.sound.PauseSoundFunction;
import com.bridelor.audio.sound.PlaySoundFunction;
import com.bridelor.audio.sound.SetSoundVolumeFunction;
import com.bridelor.audio.sound.StopSoundFunction;

import java.util.HashMap;
import java.util.Map;

public class AudioExtensionContext extends FREContext {
	
	// Both are set by AudioInitFunction.
	public SoundPool soundPool;
	public Map<Integer, MediaPlayer> mediaPlayerMap;
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with new function objects is built on each call; the keys are the names
		// callers use to invoke the functions.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put("audioInit", new AudioInitFunction());
		
		functionMap.put("loadSound", new LoadSoundFunction());
		functionMap.put("playSound", new PlaySoundFunction());
		functionMap.put("pauseSound", new PauseSoundFunction());
		functionMap.put("stopSound", new StopSoundFunction());
		functionMap.put("setSoundVolume", new SetSoundVolumeFunction());
		
		functionMap.put("loadMusic", new LoadMusicFunction());
		functionMap.put("playMusic", new PlayMusicFunction());
		functionMap.put("stopMusic", new StopMusicFunction());
		functionMap.put("setMusicVolume", new SetMusicVolumeFunction());
		functionMap.put("isMusicPlaying", new IsMusicPlayingFunction());
		
		return functionMap;
	}
	
	@Override
	public void dispose() {
		// Nothing to release before audioInit has run.
		if(soundPool != null){
			soundPool.release();
		}
		
		if(mediaPlayerMap != null){
			// Neither field is cleared, so after dispose both still refer to released objects.
			for(MediaPlayer mp : mediaPlayerMap.values()){
				mp.release();
			}
		}
	}
}
