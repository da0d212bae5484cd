package com.google.ads;

/**
 * Stand-in for the ad network's listener interface, which is not rebuilt here: the five ad
 * events as the app's listeners implement them.
 */
public interface AdListener {
	void onReceiveAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();

	void onLeaveApplication();
}
