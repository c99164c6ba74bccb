/*
 * Converts the stored colour string to a libGDX colour, scaling each 0–255 channel to 0–1.
 */
package net.margaritov.preference.colorpicker;

import android.graphics.Color;

import com.selreza.binaryclock.LCLiveWallpaper;

/** The dot colour chosen in settings. */
public final class DotColor {
	/** The settings_color preference as a colour; dim by default, so lit (white) dots stand out. */
	public static com.badlogic.gdx.graphics.Color fromSettings() {
		// A six-digit string gets alpha 255, so the default #404040 becomes about 0.251, 0.251,
		// 0.251 and 1.
		int color = Color.parseColor(LCLiveWallpaper.preferences.getString("settings_color", "#404040"));
		return new com.badlogic.gdx.graphics.Color(Color.red(color) / 255f, Color.green(color) / 255f,
				Color.blue(color) / 255f, Color.alpha(color) / 255f);
	}
}
