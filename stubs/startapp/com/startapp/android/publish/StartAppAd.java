/*
 * Stand-in for the StartApp ad SDK's StartAppAd (the SDK is not served here; ads are not rebuilt).
 * It shows no ad; it only counts the ads it was asked to show, in shownAds.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public static int shownAds;

	public StartAppAd(Context context) {
	}

	public void showAd() {
		shownAds++;
	}

	/**
	 * This loads nothing, unlike the SDK, which fetches an ad.
	 */
	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
