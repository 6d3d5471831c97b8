// Stand-in for Chartboost's SDK, an ad service: with no network here, every ad it is asked for fails to load.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost instance = new Chartboost();

	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void startSession() {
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
