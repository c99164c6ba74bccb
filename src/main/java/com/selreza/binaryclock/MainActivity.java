/*
 * Inflates the menu layout and gives each of its four buttons its own MainMenuClickListener built
 * on this activity.
 */
package com.selreza.binaryclock;

import android.app.Activity;
import android.os.Bundle;

/** The launcher menu: set wallpaper, settings, more apps and offers. */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		for (int id : new int[] {R.id.set_wallpaper, R.id.open_settings, R.id.more_apps, R.id.offers})
			findViewById(id).setOnClickListener(new MainMenuClickListener(this));
	}
}
