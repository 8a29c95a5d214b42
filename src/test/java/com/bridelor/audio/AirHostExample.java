/*
 * Runs the extension from a text file of calls, doing what the AIR runtime would. The calls system
 * property names the file; each line that is neither blank nor starting with # holds a function
 * name followed by its arguments. start builds a context on a Robolectric activity whose music
 * stream is set to the level property. call turns each line's words into FREObject arguments. run
 * prints every result, then the playbacks the shadow pool recorded for each loaded sound path and
 * each player's state, volume and looping, and finally disposes the context and the extension.
 */
package com.bridelor.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Does the AIR runtime's part, which cannot run here: loads the extension, hands its context an
 * activity and calls its functions by name, one line of the calls file each. Robolectric stands
 * in for the Android device.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	
	@Test
	public void run() throws Exception {
		AudioExtension extension = new AudioExtension();
		extension.initialize();
		// Without the level property the music stream is set to 10 of 15.
		AudioExtensionContext context = start(extension, Integer.parseInt(System.getProperty("level", "10")));
		Map<String, FREFunction> functions = context.getFunctions();
		
		// LinkedHashSet keeps paths in first-load order and holds a path loaded twice only once,
		// so its playbacks print only once.
		Set<String> soundPaths = new LinkedHashSet<String>();
		for(String line : Files.readAllLines(Paths.get(System.getProperty("calls")))){
			line = line.trim();
			if(line.isEmpty() || line.startsWith("#")){
				continue;
			}
			if(line.startsWith("loadSound ")){
				// The second word is the path; the " +" pattern also splits runs of spaces, so
				// "loadSound  a.ogg" still gives a.ogg.
				soundPaths.add(line.split(" +")[1]);
			}
			// A function that caught its exception returned null, which prints as "-> null".
			System.out.println(line + " -> " + call(functions, context, line));
		}
		
		// What the device did.
		DecimalFormat number = new DecimalFormat("0.###");
		for(String path : soundPaths){
			// Only leftVolume is printed, since the tests show both channels receive the same
			// scaled value.
			for(ShadowSoundPool.Playback p : shadowOf(context.soundPool).getPathPlaybacks(path)){
				System.out.println("sound " + path + ": played at volume " + number.format(p.leftVolume)
						+ ", loop " + p.loop + ", rate " + number.format(p.rate));
			}
		}
		for(Map.Entry<Integer, MediaPlayer> entry : context.mediaPlayerMap.entrySet()){
			ShadowMediaPlayer mp = shadowOf(entry.getValue());
			System.out.println("music " + entry.getKey() + ": " + mp.getState() + ", volume "
					+ number.format(mp.getLeftVolume()) + ", looping " + entry.getValue().isLooping());
		}
		context.dispose();
		extension.dispose();
	}
	
	/**
	 * Hands a new context of the extension an activity, on a device whose music stream is at level
	 * (of 15).
	 */
	static AudioExtensionContext start(AudioExtension extension, int level) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The functions scale each volume factor by this level out of 15; for example, level 10
		// and factor 0.6 give 0.6 × 10/15 = 0.4.
		activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
		// As a device's decoder would: every source holds a track of a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		
		// The static provider is set before any player exists, so every player the extension
		// creates gets a 60000 ms track with no preparation delay.
		AudioExtensionContext context = (AudioExtensionContext)extension.createContext("");
		context.setActivity(activity);
		return context;
	}
	
	/**
	 * Calls a function by its registered name, the line's other words as its arguments: an integer
	 * as an int, a number with a point as a double, true or false as a boolean, else a string.
	 */
	static FREObject call(Map<String, FREFunction> functions, FREContext context, String line) {
		String[] words = line.split(" +");
		// There is one FREObject per word after the name, so a one-word line gives an empty array.
		FREObject[] args = new FREObject[words.length - 1];
		for(int i = 1; i < words.length; i++){
			String word = words[i];
			// The tests run in this order: "3" and "-3" become ints, while "0.6" and ".5" become
			// doubles. "1." and "1e3" match neither number pattern and stay strings. Digits beyond
			// int range make parseInt throw.
			args[i - 1] = word.matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(word))
					: word.matches("-?\\d*\\.\\d+") ? FREObject.newObject(Double.parseDouble(word))
					: word.matches("true|false") ? FREObject.newObject(Boolean.parseBoolean(word))
					: FREObject.newObject(word);
		}
		// An unregistered name gets null from the map, and the resulting NullPointerException
		// stops run.
		return functions.get(words[0]).call(context, args);
	}
}
