package com.bralalia.flappyplane;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** Launches the game in Robolectric and plays it as a player would, by taps on its view. */
abstract class GameTest {
	ActivityController<FlappyBubbleActivity> controller;
	FlappyBubbleActivity activity;

	@Before
	public void launch() {
		// the engine and the flags are static, and live on from the test before
		Global.g_bMusicMute = false;
		Global.g_sSoundEngin.setEffectsVolume(1);
		sounds().clearPlayed();
		controller = Robolectric.buildActivity(FlappyBubbleActivity.class).setup();
		activity = controller.get();
		idle(0.1);
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/** A touch-down at a point of the game's (GL) coordinates. */
	void tap(float x, float y) {
		float top = activity.getResources().getDisplayMetrics().heightPixels;
		content().getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, top - y, 0));
		idle(0.02);
	}

	void tap(CCNode node) {
		tap(node.getPosition().x, node.getPosition().y);
	}

	static ShadowSoundPool sounds() {
		try {
			Field pool = Global.g_sSoundEngin.getClass().getDeclaredField("pool");
			pool.setAccessible(true);
			return shadowOf((SoundPool) pool.get(Global.g_sSoundEngin));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static ShadowSoundPool.Playback lastPlayed(int resId) {
		java.util.List<ShadowSoundPool.Playback> played = sounds().getResourcePlaybacks(resId);
		return played.get(played.size() - 1);
	}
}
