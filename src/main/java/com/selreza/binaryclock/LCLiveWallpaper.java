package com.selreza.binaryclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.c_2;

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
	protected c_2 createListener() {
		return new BinaryClockWallpaper();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(battery.batteryReceiver);
		super.onDestroy();
	}
}
