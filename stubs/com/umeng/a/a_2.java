package com.umeng.a;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng analytics, under the name the app uses: it only logs the session. */
public final class a_2 {
	/** The context is paused. */
	public static void a(Context context) {
		Log.i("Analytics", "pause " + context.getClass().getSimpleName());
	}

	/** The context is resumed. */
	public static void b(Context context) {
		Log.i("Analytics", "resume " + context.getClass().getSimpleName());
	}
}
