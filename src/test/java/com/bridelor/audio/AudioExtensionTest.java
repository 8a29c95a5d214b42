/*
 * Checks the extension's functions on Robolectric by calling them by name through
 * AirHostExample.call and then reading the shadows. Each test starts from a new context on a
 * level-5 music stream, with audioInit already run. RecordingSoundPool replaces the SoundPool
 * shadow so that pause, stop, setVolume and release are logged. The tests cover function
 * registration, sound IDs with scaled volumes, the state and volume of music players, and release
 * on dispose.
 */
package com.bridelor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioExtensionTest.RecordingSoundPool.class)
public class AudioExtensionTest {
	
	/**
	 * Records the pool calls that Robolectric's own shadow lets pass unseen.
	 */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		/**
		 * Calls are kept in order, one list per pool; a test reaches the list through
		 * Shadow.extract.
		 */
		final List<String> calls = new ArrayList<String>();
		
		@Implementation
		protected void pause(int streamID) {
			calls.add("pause " + streamID);
		}
		
		@Implementation
		protected void stop(int streamID) {
			calls.add("stop " + streamID);
		}
		
		@Implementation
		protected void setVolume(int streamID, float leftVolume, float rightVolume) {
			calls.add(String.format("setVolume %d %.2f %.2f", streamID, leftVolume, rightVolume));
		}
		
		/**
		 * SoundPool.release reaches native_release, so dispose appears in the list as "release".
		 */
		@Implementation
		protected void native_release() {
			calls.add("release");
		}
	}
	
	private AudioExtensionContext context;
	private Map<String, FREFunction> functions;
	
	@Before
	public void setUp() {
		// Music level 5 of 15: a factor of 0.6 gives a volume of 0.2.
		context = AirHostExample.start(new AudioExtension(), 5);
		functions = context.getFunctions();
		// This runs before every test, since every other function relies on the pool and map it
		// creates.
		call("audioInit 4");
	}
	
	private FREObject call(String line) {
		return AirHostExample.call(functions, context, line);
	}
	
	private ShadowMediaPlayer player(int mediaID) {
		return shadowOf(context.mediaPlayerMap.get(mediaID));
	}
	
	@Test
	public void registersEveryFunctionAndAudioInitReplacesPoolAndPlayers() {
		assertEquals(new HashSet<String>(Arrays.asList("audioInit", "loadSound", "playSound", "pauseSound",
				"stopSound", "setSoundVolume", "loadMusic", "playMusic", "stopMusic", "setMusicVolume",
				"isMusicPlaying")), functions.keySet());
		
		SoundPool pool = context.soundPool;
		Map<Integer, MediaPlayer> players = context.mediaPlayerMap;
		assertTrue(pool != null && players.isEmpty());
		
		// A second audioInit builds a new pool and map, so the context no longer holds the earlier
		// ones.
		call("audioInit 4");
		assertNotSame(pool, context.soundPool);
		assertNotSame(players, context.mediaPlayerMap);
	}
	
	@Test
	public void loadSoundGivesIdsThatPlaySoundPlaysAtTheScaledVolume() {
		int first = call("loadSound a.ogg").getAsInt();
		int second = call("loadSound b.ogg").getAsInt();
		assertNotEquals(first, second);
		
		// The arguments are sound ID, volume factor, priority, loop and rate. The factor 0.6 at
		// level 5 becomes 0.2 on both channels, and the call returns 1, the stream ID the shadow
		// pool gives.
		assertEquals(1, call("playSound " + first + " 0.6 2 3 1.5").getAsInt());
		call("playSound " + second + " 0.6 1 0 1.0");
		
		ShadowSoundPool pool = shadowOf(context.soundPool);
		ShadowSoundPool.Playback a = pool.getPathPlaybacks("a.ogg").get(0);
		assertEquals(first, a.soundId);
		assertEquals(0.2f, a.leftVolume, 1e-6);
		assertEquals(0.2f, a.rightVolume, 1e-6);
		assertEquals(2, a.priority);
		assertEquals(3, a.loop);
		assertEquals(1.5f, a.rate, 0);
		assertEquals(0.2f, pool.getPathPlaybacks("b.ogg").get(0).leftVolume, 1e-6);
	}
	
	@Test
	public void pauseStopAndSetSoundVolumeReachThePoolWithTheStreamId() {
		// Stream 7 was never played, yet all three calls reach the pool, so the ID is passed
		// through unchanged.
		call("pauseSound 7");
		call("setSoundVolume 7 0.6");
		call("stopSound 7");
		
		RecordingSoundPool pool = Shadow.extract(context.soundPool);
		// %.2f prints 0.2f as 0.20; setSoundVolume scales 0.6 by 5/15, just as playSound does.
		assertEquals(Arrays.asList("pause 7", "setVolume 7 0.20 0.20", "stop 7"), pool.calls);
	}
	
	@Test
	public void loadMusicRegistersReplacesAndSkipsMissingFiles() {
		// loadMusic returns null even when it succeeds, and it leaves the player INITIALIZED, not
		// prepared.
		assertNull(call("loadMusic 3 example/theme.wav"));
		MediaPlayer first = context.mediaPlayerMap.get(3);
		assertEquals(State.INITIALIZED, shadowOf(first).getState());
		
		call("loadMusic 3 example/theme.wav");
		assertNotSame(first, context.mediaPlayerMap.get(3));
		
		// For example/missing.wav no player is kept under ID 4, and the call returns null instead
		// of throwing.
		assertNull(call("loadMusic 4 example/missing.wav"));
		assertFalse(context.mediaPlayerMap.containsKey(4));
	}
	
	@Test
	public void playStopSetVolumeAndIsPlayingFollowThePlayer() {
		// An ID with no player gives null, not false.
		assertNull(call("isMusicPlaying 3"));
		call("loadMusic 3 example/theme.wav");
		// As on a device: a call in the wrong state fails.
		player(3).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// A nonzero position shows that playMusic rewinds to 0.
		player(3).setCurrentPosition(500);
		
		call("playMusic 3 0.6 true");
		// Idling the main looper lets the player's scheduled events run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.STARTED, player(3).getState());
		assertEquals(0, context.mediaPlayerMap.get(3).getCurrentPosition());
		assertEquals(0.2f, player(3).getLeftVolume(), 1e-6);
		assertTrue(context.mediaPlayerMap.get(3).isLooping());
		assertTrue(call("isMusicPlaying 3").getAsBool());
		
		// 0.3 × 5/15 = 0.1, so setMusicVolume scales the same way playMusic does.
		call("setMusicVolume 3 0.3");
		assertEquals(0.1f, player(3).getLeftVolume(), 1e-6);
		
		call("stopMusic 3");
		assertEquals(State.STOPPED, player(3).getState());
		assertFalse(call("isMusicPlaying 3").getAsBool());
		// After stopMusic, 0.9 (which would be 0.3) is not applied, and the volume stays at 0.1.
		call("setMusicVolume 3 0.9");
		assertEquals(0.1f, player(3).getRightVolume(), 1e-6);
		
		// From STOPPED, where Android needs a prepare before start, playMusic still reaches
		// STARTED.
		call("playMusic 3 0.6 false");
		assertEquals(State.STARTED, player(3).getState());
		
		// Again while it plays, and once it has finished on its own.
		shadowOf(Looper.getMainLooper()).idle();
		player(3).setCurrentPosition(500);
		call("playMusic 3 0.6 false");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, context.mediaPlayerMap.get(3).getCurrentPosition());
		// Two minutes is longer than the 60000 ms track, so the non-looping player has finished
		// before the last playMusic.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		call("playMusic 3 0.6 false");
		assertEquals(State.STARTED, player(3).getState());
	}
	
	@Test
	public void disposeReleasesThePoolAndThePlayers() {
		call("loadMusic 3 example/theme.wav");
		RecordingSoundPool pool = Shadow.extract(context.soundPool);
		
		context.dispose();
		
		// dispose makes exactly one pool call, release, and ends every player.
		assertEquals(Arrays.asList("release"), pool.calls);
		assertEquals(State.END, player(3).getState());
	}
}
