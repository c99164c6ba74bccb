/*
 * Logs calls only; showInterstitial shows nothing, returns false.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppBrain SDK: shows no ads and only logs what it is asked. */
public final class AppBrain {
	private static final Ads ADS = new Ads();

	public static void initApp(Context context) {
		Log.i("AppBrain", "initApp");
	}

	public static Ads getAds() {
		return ADS;
	}

	public static final class Ads {
		public boolean showInterstitial(Context context) {
			Log.i("AppBrain", "showInterstitial");
			return false;
		}
	}
}
