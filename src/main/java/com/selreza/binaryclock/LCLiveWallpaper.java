/*
 * The statics are filled in onCreate, before any engine exists, so the wallpaper can read
 * preferences and the battery level through the class; the backend later calls onCreateApplication
 * to hand in a fresh BinaryClockWallpaper.
 */
package com.selreza.binaryclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The live wallpaper service: runs BinaryClockWallpaper and keeps the context, settings and
 * battery level that it reads.
 */
public class LCLiveWallpaper extends AndroidLiveWallpaperService {
	public static Context context;
	public static SharedPreferences preferences;
	public static BatteryMonitor battery;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		battery = new BatteryMonitor();
		registerReceiver(battery.batteryReceiver, battery.batteryFilter);
	}

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		initialize(new BinaryClockWallpaper());
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver registered in onCreate, before the backend's own teardown
		// disposes the listener.
		unregisterReceiver(battery.batteryReceiver);
		super.onDestroy();
	}
}
