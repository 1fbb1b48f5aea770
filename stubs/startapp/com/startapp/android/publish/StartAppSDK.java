/*
 * Stand-in for the StartApp ad SDK's StartAppSDK (the SDK is not served here; ads are not rebuilt).
 * It starts no ad network: only the call that MainActivity makes is here.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
