/*
 * Turns every battery broadcast it receives into a whole-number percentage stored on the shared
 * BatteryMonitor.
 */
package com.selreza.binaryclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Sets the monitor's level, in percent, from each battery broadcast. */
final class BatteryReceiver extends BroadcastReceiver {
	final BatteryMonitor monitor;

	BatteryReceiver(BatteryMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Multiplying first keeps integer precision: level 150 of scale 200 gives 15000 / 200 =
		// 75, where dividing first would give 0.
		monitor.level = level * 100 / scale;
	}
}
