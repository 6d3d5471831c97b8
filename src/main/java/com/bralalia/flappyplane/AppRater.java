/*
 * Counts launches and stamps the first one in the "apprater" preferences, then shows a
 * three-button rating dialog once both thresholds are met. Rate and No, thanks set the
 * dontshowagain flag, which makes every later app_launched return at once. Remind me later records
 * nothing, so the next launch that still meets the thresholds asks again.
 */
package com.bralalia.flappyplane;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the player to rate the app once it has been launched LAUNCHES_UNTIL_PROMPT times over at
 * least DAYS_UNTIL_PROMPT days, unless the player said never.
 */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;
	private final static String PREFS = "apprater";

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Once the flag is set, launches are no longer counted either.
		if (prefs.getBoolean("dontshowagain", false)) return;

		SharedPreferences.Editor editor = prefs.edit();
		// The count includes this launch, so the very first call stores 1.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// 0 is the default for an absent key, so only the first call stamps the time and later
		// calls keep it.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		// The same editor is handed on to the dialog, where neverAgain adds the flag to it and
		// applies again.
		editor.apply();

		// The L keeps the product in long arithmetic: 3 days is 259,200,000 ms. Example: with a
		// first launch at T, a seventh launch at T + 2 days shows nothing, but a later launch at T
		// + 3 days shows the dialog.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(mContext, editor);
		}
	}

	/** Rate and No, thanks record, through editor, that the player is not to be asked again; a null editor records nothing. */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final String appName = mContext.getString(R.string.app_name);
		new AlertDialog.Builder(mContext)
				.setTitle(appName)
				.setMessage("If you enjoy playing " + appName + ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate " + appName, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The market: URI asks the store app for this package's page.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + mContext.getPackageName())));
						neverAgain(editor);
					}
				})
				.setNeutralButton("Remind me later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						neverAgain(editor);
					}
				})
				.show();
	}

	private static void neverAgain(SharedPreferences.Editor editor) {
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.apply();
		}
	}
}
