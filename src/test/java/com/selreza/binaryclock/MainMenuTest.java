/*
 * Checks what each main-menu button starts: the activity is opened fresh before every test, a
 * button is clicked and the next intent Robolectric recorded is read. Set-wallpaper must ask the
 * system's live-wallpaper preview for LCLiveWallpaper. Settings must target SettingActivity,
 * more-apps must view Constants.moreAppsUrl, and offers must reach AppBrain, as seen through its
 * log.
 */
package com.selreza.binaryclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private MainActivity activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so each click is read once; it is
		// null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperPreview() {
		Intent intent = click(R.id.set_wallpaper);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		ComponentName component = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
		assertEquals(LCLiveWallpaper.class.getName(), component.getClassName());
	}

	@Test
	public void settingsOpensSettingActivity() {
		assertEquals(SettingActivity.class.getName(), click(R.id.open_settings).getComponent().getClassName());
	}

	@Test
	public void moreAppsOpensThePublisherPage() {
		Intent intent = click(R.id.more_apps);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Constants.moreAppsUrl, intent.getDataString());
	}

	@Test
	public void offersShowAnAppBrainInterstitial() {
		click(R.id.offers);
		// Offers starts no activity; the check is the first log line under the AppBrain tag.
		assertEquals("showInterstitial", ShadowLog.getLogsForTag("AppBrain").get(0).msg);
	}
}
