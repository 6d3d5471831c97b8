// Stand-in for the old AdMob SDK: what an AdView tells of its ads.
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);
}
