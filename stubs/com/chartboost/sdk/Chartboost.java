// Stand-in for Chartboost's SDK, an ad service: with no network here, every ad it is asked for fails to load.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost instance = new Chartboost();

	private Activity activity;
	private ChartboostDelegate delegate;
	private boolean sessionStarted;

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
	}

	public void onStop(Activity activity) {
		sessionStarted = false;
	}

	public void onDestroy(Activity activity) {
		this.activity = null;
	}

	public void startSession() {
		sessionStarted = true;
	}

	public void showInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location) && delegate.shouldDisplayInterstitial(location)) {
			delegate.didFailToLoadInterstitial(location);
		}
	}

	public void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) delegate.didFailToLoadInterstitial(location);
	}

	public void showMoreApps() {
		if (delegate.shouldRequestMoreApps() && delegate.shouldDisplayMoreApps()) delegate.didFailToLoadMoreApps();
	}

	/** Answers whether it closed something it showed: never, as it shows nothing. */
	public boolean onBackPressed() {
		return false;
	}
}
