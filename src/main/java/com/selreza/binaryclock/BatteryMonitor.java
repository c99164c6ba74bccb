/*
 * Holds battery state in public fields, next to a filter for battery-changed broadcasts and a
 * receiver constructed with this monitor.
 */
package com.selreza.binaryclock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryMonitor {
	public boolean active = false;
	/**
	 * Holds 50 until something writes a real value.
	 */
	public int level = 50;
	public StringBuilder text = new StringBuilder();
	public IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	public BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
}
