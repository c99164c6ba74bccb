/*
 * Runs three stages in order. It prints the menu's button labels, then walks one wallpaper engine
 * through the host's callbacks and prints what the scene shows. Finally it opens settings against
 * a local app-list server and prints the preference tree. The wallpaper stage ends with
 * service.destroy(), so the listener is disposed before settings open. The only assertion sits in
 * the wait for the app list.
 */
package com.selreza.binaryclock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric as its host would and prints what it shows: the menu, the
 * wallpaper read back from its scene, and the settings screen with the app-list stand-in served.
 * Not part of the test suite: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		StringBuilder words = new StringBuilder("Menu buttons:");
		for (int id : new int[] {R.id.set_wallpaper, R.id.open_settings, R.id.more_apps, R.id.offers})
			words.append(" [").append(((Button) menu.findViewById(id)).getText()).append(']');
		System.out.println(words);

		// This follows the host's order: create the engine, give it a surface (which makes the
		// backend build and size the listener), then make it visible so frames start.
		ServiceController<LCLiveWallpaper> service = Robolectric.buildService(LCLiveWallpaper.class).create();
		WallpaperService.Engine engine = service.get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		// Idling 100 ms of looper time runs the 33 ms frame posts about three times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		BinaryClockWallpaper clock = (BinaryClockWallpaper) service.get().listener;
		System.out.printf("Wallpaper 1080x1920, after a few frames:%n  binary: %d%d:%d%d:%d%d%n  digits: ",
				WallpaperTest.bits(clock.hoursDisplay.upperBits), WallpaperTest.bits(clock.hoursDisplay.lowerBits),
				WallpaperTest.bits(clock.minutesDisplay.tensBits), WallpaperTest.bits(clock.minutesDisplay.unitsBits),
				WallpaperTest.bits(clock.secondsDisplay.tensBits), WallpaperTest.bits(clock.secondsDisplay.unitsBits));
		for (int i = 0; i < 6; i++)
			System.out.print(clock.digitColumns[i].currentTexture.index + (i % 2 == 1 && i < 5 ? ":" : ""));
		int lit = 0;
		for (Image bar : clock.rectangleImages)
			lit += bar.getColor().equals(Color.GREEN) ? 1 : 0;
		System.out.printf("%n  day: %s%s, month: %s, weekday: %s%n  battery: %d of 20 bars lit%n",
				clock.dateDigits[0].currentTexture.name.substring(1), clock.dateDigits[1].currentTexture.name.substring(1),
				clock.monthLabel.currentRegion.name, clock.weekdayLabel.currentFrame.name, lit);
		service.destroy();

		// websiteUrl is a static field, so the settings activity built next fetches the local
		// page.
		Constants.websiteUrl = AppListServer.PAGE;
		// Closing the server in try-with-resources stops the python process even when the wait
		// throws.
		try (AppListServer server = new AppListServer()) {
			SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
			// The icons arrive together after the names; waiting for them keeps the server up until then.
			SettingActivityTest.waitFor(() -> settings.recommendCategory.getPreferenceCount() > 0
					&& ((CommentApp) settings.recommendCategory.getPreference(0)).iconDrawable != null);
			System.out.println("Settings entries:");
			print(settings.getPreferenceScreen(), "  ");
		}
	}

	private static void print(PreferenceGroup group, String indent) {
		// Walks the tree depth-first, adding two spaces of indent per nested group, so each
		// category's entries print beneath it.
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			System.out.println(indent + preference.getTitle());
			if (preference instanceof PreferenceGroup)
				print((PreferenceGroup) preference, indent + "  ");
		}
	}
}
