package com.bralalia.flappyplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlappyBubbleActivityTest extends GameTest {
	@Test
	public void launchRunsTheMainMenuWithMusicAndBanner() {
		assertTrue(layer() instanceof MainScene);
		assertEquals(-1, lastPlayed(R.raw.background).loop);
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
	}
}
