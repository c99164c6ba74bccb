/*
 * Drives the settings activity under Robolectric: each test builds it, clicks list rows through
 * the real adapter as a user would, and reads back stored preferences, started intents, logs or
 * recommended-app entries. Recommended apps come from a background fetch of Constants.websiteUrl.
 * Tests that want them start an AppListServer and poll with waitFor; the rest point at a page no
 * server serves. Locale and websiteUrl are static, so both are saved per instance and restored
 * after each test.
 */
package com.selreza.binaryclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * These are captured when JUnit builds the instance, before any test changes them, so
	 * restore() can put both back.
	 */
	private final Locale locale = Locale.getDefault();
	private final String websiteUrl = Constants.websiteUrl;

	@Before
	public void noServer() {
		// This page does not exist on the test port, so the fetch yields nothing unless a test
		// replaces this URL.
		Constants.websiteUrl = "http://127.0.0.1:" + AppListServer.PORT + "/none.html";
	}

	@After
	public void restore() {
		Locale.setDefault(locale);
		Constants.websiteUrl = websiteUrl;
	}

	private static SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each sleep lets the fetch threads progress, while idle() runs whatever they posted to
		// the paused main looper; 400 rounds of 25 ms allow about ten seconds, and the recheck
		// after the loop fails the test on timeout.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Clicks the list row of a preference, as a user does. */
	private static void click(SettingActivity activity, Preference preference) {
		// Idling first lets pending adapter updates land before the rows are searched.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == preference) {
				list.performItemClick(null, i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		throw new AssertionError("No row for " + preference);
	}

	private static Intent clickForIntent(SettingActivity activity, String key) {
		// Returns the next recorded intent, or null if the click started none.
		click(activity, activity.findPreference(key));
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<CommentApp> apps(SettingActivity activity) {
		List<CommentApp> apps = new ArrayList<>();
		for (int i = 0; i < activity.recommendCategory.getPreferenceCount(); i++)
			apps.add((CommentApp) activity.recommendCategory.getPreference(i));
		return apps;
	}

	/** Opens the screen and waits until the served apps and their icons arrive. */
	private static SettingActivity openWithApps() throws InterruptedException {
		SettingActivity activity = open();
		// The second entry's icon serves as the signal that all icons are in.
		waitFor(() -> apps(activity).size() == 2 && apps(activity).get(1).iconDrawable != null);
		return activity;
	}

	@Test
	public void settingsAreShownAndSaved() {
		SettingActivity activity = open();
		for (String key : new String[] {"settings_bg", "settings_24hr_format", "settings_dot", "settings_color"})
			assertNotNull(key, activity.findPreference(key));
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		click(activity, activity.findPreference("settings_24hr_format"));
		// Reading with a default of true means the test passes only if the click stored false.
		assertFalse(preferences.getBoolean("settings_24hr_format", true));
		click(activity, activity.findPreference("settings_dot"));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Chooses row 1 of the list dialog, which must store the value "2".
		dialog.getListView().performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", preferences.getString("settings_dot", "1"));
	}

	@Test
	public void bannerSitsUnderTheListAndTheInterstitialIsShown() {
		SettingActivity activity = open();
		LinearLayout layout = activity.findViewById(R.id.setting_layout);
		assertEquals(android.R.id.list, layout.getChildAt(0).getId());
		assertTrue(layout.getChildAt(1) instanceof AdView);
		// The interstitial is checked through its log tag, the first entry under it being "show".
		assertEquals("show", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}

	@Test
	public void shareFeedbackRateAndMoreApps() {
		SettingActivity activity = open();
		Intent share = clickForIntent(activity, "share_this_app");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Constants.appUrl, share.getStringExtra(Intent.EXTRA_TEXT));
		Intent feedback = clickForIntent(activity, "feedback_this_app");
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertEquals("support@apps.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Intent rate = clickForIntent(activity, "assess_this_app");
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Constants.appUrl, rate.getDataString());
		Intent more = clickForIntent(activity, "app_more");
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Constants.moreAppsUrl, more.getDataString());
	}

	@Test
	public void recommendedAppsArriveWithTheirIconsAndOpenTheirPages() throws Exception {
		Locale.setDefault(Locale.ENGLISH);
		Constants.websiteUrl = AppListServer.PAGE;
		try (AppListServer server = new AppListServer()) {
			SettingActivity activity = openWithApps();
			List<CommentApp> apps = apps(activity);
			assertEquals("Analog Clock", apps.get(0).getTitle());
			assertEquals("Weather", apps.get(1).getTitle());
			// 48 px is the width the served icon must arrive with.
			assertEquals(48, ((BitmapDrawable) apps.get(0).getIcon()).getBitmap().getWidth());
			click(activity, apps.get(1));
			Intent open = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			// Clicking the second entry must view its market: link from the served list.
			assertEquals("market://details?id=com.example.weather", open.getDataString());
		}
	}

	@Test
	public void recommendedAppNamesFollowTheChineseLocale() throws Exception {
		Constants.websiteUrl = AppListServer.PAGE;
		try (AppListServer server = new AppListServer()) {
			// The locale is set before each open(), since names are picked as the list loads;
			// simplified and traditional Chinese must give different names.
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			SettingActivity simplified = open();
			waitFor(() -> apps(simplified).size() == 2);
			assertEquals("指针时钟", apps(simplified).get(0).getTitle());
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			SettingActivity traditional = open();
			waitFor(() -> apps(traditional).size() == 2);
			assertEquals("指針時鐘", apps(traditional).get(0).getTitle());
		}
	}

	@Test
	public void aSecondStartReusesTheCachedIcon() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Constants.websiteUrl = AppListServer.PAGE;
		try (AppListServer server = new AppListServer()) {
			SettingActivity first = openWithApps();
			File cached = new File(first.getFilesDir(), "clock.png");
			assertTrue(cached.exists());
			// This writes a 32-px-wide icon over the cache; if the second open shows width 32, not
			// the served 48, the cache was read.
			try (FileOutputStream out = new FileOutputStream(cached)) {
				out.write(java.nio.file.Files.readAllBytes(new File("stubs/applist/icons/weather.png").toPath()));
			}
			SettingActivity second = openWithApps();
			assertEquals(32, ((BitmapDrawable) apps(second).get(0).iconDrawable).getBitmap().getWidth());
		}
	}

	@Test
	public void noAppListServerMeansNoEntriesAndNoCrash() throws Exception {
		SettingActivity activity = open();
		// Half a second for the fetch to fail, then the looper runs anything it posted; no entry
		// and no exception must result.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.recommendCategory.getPreferenceCount());
	}

	@Test
	public void recommendAndBackShowAppBrainAndAnalyticsFollowTheLifecycle() {
		// mockStatic replaces MobclickAgent's static methods on this thread only inside this try
		// block, so verify can see the lifecycle calls.
		try (MockedStatic<MobclickAgent> analytics = mockStatic(MobclickAgent.class)) {
			ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
			SettingActivity activity = controller.get();
			analytics.verify(() -> MobclickAgent.onResume(activity));
			click(activity, activity.findPreference("setting_commend"));
			// Clicking the recommend entry must log exactly one showInterstitial.
			assertEquals(1, ShadowLog.getLogsForTag("AppBrain").stream().filter(l -> l.msg.equals("showInterstitial")).count());
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
			// Back both finishes the activity and shows a second interstitial.
			assertEquals(2, ShadowLog.getLogsForTag("AppBrain").stream().filter(l -> l.msg.equals("showInterstitial")).count());
			analytics.verify(() -> MobclickAgent.onPause(activity), never());
			controller.pause();
			// onPause is reported only once the activity is really paused.
			analytics.verify(() -> MobclickAgent.onPause(activity));
		}
	}
}
