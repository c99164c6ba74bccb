/*
 * Holds store, website and ad unit strings that SettingActivity uses to open links and load ads,
 * plus an ads flag, all as public static fields.
 */
package com.selreza.binaryclock;

public final class Constants {
    public static String moreAppsUrl = "market://search?q=pub:example_publisher";
    public static String appUrl = "market://details?id=com.example.binaryclock";
    public static String websiteUrl = "http://www.apps.example/apps/binaryclock.html";
    
	public static boolean adsEnabled = true;

	public static String bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
}
