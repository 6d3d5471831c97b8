package com.bralalia.flappyplane;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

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

	/** A private field of a stand-in, which the real library keeps to itself too. */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static ShadowSoundPool sounds() {
		return shadowOf((SoundPool) field(Global.g_sSoundEngin, "pool"));
	}

	/** Puts a delegate into the ad service that records the interstitials asked for. */
	List<String> recordInterstitials() {
		final List<String> asked = new ArrayList<String>();
		Chartboost.sharedChartboost().onCreate(activity, null, null, (ChartboostDelegate) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ChartboostDelegate.class }, (proxy, method, args) -> {
					if (method.getName().equals("shouldRequestInterstitial")) asked.add((String) args[0]);
					return method.getReturnType() == boolean.class ? true : null;
				}));
		return asked;
	}

	/** Opens a round from the main menu, as Start does. */
	GameScene startRound() {
		tap(((MainScene) layer()).m_mStart);
		return (GameScene) layer();
	}

	static ShadowSoundPool.Playback lastPlayed(int resId) {
		List<ShadowSoundPool.Playback> played = sounds().getResourcePlaybacks(resId);
		return played.get(played.size() - 1);
	}
}
