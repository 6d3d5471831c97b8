/*
 * Drives AppRater through the launched activity and reads its "apprater" preferences directly. It
 * writes launch_count and date_firstlaunch by hand so that no real days have to pass. A dialog is
 * detected by comparing the latest AlertDialog before and after a launch, and the answers are
 * clicks on that dialog's own buttons.
 */
package com.bralalia.flappyplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest extends GameTest {
	SharedPreferences rater() {
		return activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	/** Launches once more, and answers the dialog that this opened, or null. */
	AlertDialog launchAgain() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		AppRater.app_launched(activity);
		AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
		// ShadowAlertDialog keeps the last dialog across calls, so an unchanged one means this
		// launch showed none.
		return after == before ? null : after;
	}

	void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets work posted to the main looper by the click run before anything is checked.
		idle(0.05);
	}

	void assertOpensTheStorePage() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.bralalia.flappyplane", intent.getDataString());
	}

	@Test
	public void theDialogAppearsOnlyAfterEnoughLaunchesAndDays() {
		// the launch in setup was the first
		for (int launch = 2; launch <= 7; launch++) {
			// Launches 2 to 7 bring the count to 7, but less than three days have passed since
			// setup, so no dialog appears.
			assertSame(null, launchAgain());
		}
		// Moves the first launch back 3*24*3600*1000 = 259,200,000 ms, exactly the threshold; the
		// clock only grows after this, so the >= test holds on launch 8.
		rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
		AlertDialog dialog = launchAgain();
		assertTrue(dialog.isShowing());
		assertEquals(8, rater().getLong("launch_count", 0));
	}

	@Test
	public void laterAsksAgainNoThanksNeverAgainRateOpensTheStore() {
		// A count of 100 and a first launch 1 ms after the epoch put both thresholds far behind.
		rater().edit().putLong("launch_count", 100).putLong("date_firstlaunch", 1).commit();
		answer(launchAgain(), AlertDialog.BUTTON_NEUTRAL);
		answer(launchAgain(), AlertDialog.BUTTON_NEGATIVE);
		// No, thanks set the flag, so this launch returns early and shows nothing.
		assertSame(null, launchAgain());

		// Clears the flag so Rate can be checked on its own.
		rater().edit().putBoolean("dontshowagain", false).commit();
		answer(launchAgain(), AlertDialog.BUTTON_POSITIVE);
		assertOpensTheStorePage();
		assertSame(null, launchAgain());
	}

	@Test
	public void withANullEditorNothingIsRecorded() {
		AppRater.showRateDialog(activity, null);
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		AppRater.showRateDialog(activity, null);
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertOpensTheStorePage();
		// With a null editor neverAgain writes nothing, so the flag stays false even after both
		// answers.
		assertFalse(rater().getBoolean("dontshowagain", false));
	}
}
