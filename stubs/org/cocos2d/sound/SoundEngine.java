// Stand-in for cocos2d-android's SoundEngine: plays raw resources through Android's SoundPool.
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.SoundPool;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	// raw resource id -> SoundPool sound id
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private int soundStream;
	private float soundVolume = 1, effectsVolume = 1;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	private int load(Context context, int resId) {
		Integer id = sounds.get(resId);
		if (id == null) {
			id = pool.load(context, resId, 1);
			sounds.put(resId, id);
		}
		return id;
	}

	/** Plays the music, in a loop when asked, in place of the music that played before. */
	public void playSound(Context context, int resId, boolean loop) {
		if (soundStream != 0) pool.stop(soundStream);
		soundStream = pool.play(load(context, resId), soundVolume, soundVolume, 1, loop ? -1 : 0, 1);
	}

	public void playEffect(Context context, int resId) {
		pool.play(load(context, resId), effectsVolume, effectsVolume, 1, 0, 1);
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
		if (soundStream != 0) pool.setVolume(soundStream, volume, volume);
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}
}
