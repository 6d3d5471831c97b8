/*
 * Checks the activity's lifecycle from outside: what setup leaves running, which interstitial
 * location each start asks for, how pause and resume set the sound engine's volume, and that Back
 * finishes it.
 */
package com.bralalia.flappyplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlappyBubbleActivityTest extends GameTest {
	@Test
	public void launchRunsTheMainMenuWithMusicAndBanner() {
		assertTrue(layer() instanceof MainScene);
		// A loop of -1 in SoundPool means the track repeats until stopped.
		assertEquals(-1, lastPlayed(R.raw.background).loop);
		// Child 1 of the content view is taken as the banner; child 0 is the game view that
		// GameTest taps.
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
	}

	@Test
	public void firstStartAsksForInitialBootupLaterStartsForSubsequentBootup() {
		// A fresh activity that has only been created, so the recording delegate is in place
		// before its first start.
		controller = Robolectric.buildActivity(FlappyBubbleActivity.class).create();
		activity = controller.get();
		List<String> asked = recordInterstitials();
		// Two starts: the first asks for "Initial Bootup", the second for "Subsequent Bootup".
		controller.start().resume().pause().stop().start();
		assertEquals(Arrays.asList("Initial Bootup", "Subsequent Bootup"), asked);
	}

	@Test
	public void pauseSilencesTheMusicAndResumeBringsItBack() {
		controller.pause();
		assertEquals(0f, field(Global.g_sSoundEngin, "soundVolume"));
		controller.resume();
		assertEquals(1f, field(Global.g_sSoundEngin, "soundVolume"));
	}

	@Test
	public void backWithNothingShownFinishes() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
