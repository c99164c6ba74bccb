/*
 * Shows the preferences from R.xml.preferences inside R.layout.setting, adds a banner ad and
 * preloads an interstitial. It then starts an AppListTask and AppBrain. Clicks on known preference
 * keys open store pages, share the app link, start an email draft or show an AppBrain
 * interstitial, and every click still reaches the superclass. Resume and pause are reported to
 * MobclickAgent, and the banner is destroyed on teardown.
 */
package com.selreza.binaryclock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SettingActivity extends PreferenceActivity {

	SharedPreferences preferences = null;
	static int counter = 0;
	PreferenceCategory recommendCategory;
	String language;
	Map cache = new HashMap();

	private AdView bannerAd;
	InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		addPreferencesFromResource(R.xml.preferences);
		
		// Null when the preference resource holds no preference with that key.
		recommendCategory = (PreferenceCategory)findPreference("recommend_apps");
		
		// Chinese locales get a region tag: country CN gives "zh-CN", and any other country, such
		// as TW or HK, gives "zh-TW". Other languages keep the bare code, such as "en".
		Locale locale = Locale.getDefault();
		String lang = locale.getLanguage();
		String country = locale.getCountry().toLowerCase();
		if ("zh".equals(lang)) {
			if ("cn".equals(country))
				lang = "zh-CN";
			else
				lang = "zh-TW";
		}
		language = lang;

        // Create the adView
		setContentView(R.layout.setting);
        bannerAd = new AdView(this);

        // Ad unit for the banner
        bannerAd.setAdUnitId(Constants.bannerAdUnitId);

        // Smart banner size
        bannerAd.setAdSize(AdSize.SMART_BANNER);

        // setting_layout comes from R.layout.setting, set above. The banner is appended as its
        // last child.
        LinearLayout layout = findViewById(R.id.setting_layout);
        layout.addView(bannerAd);

        // Initiate a generic request to load
		AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        
        // Create an interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Constants.interstitialAdUnitId);
        // Set the AdListener.
        interstitialAd.setAdListener(new AdLoadListener(this));
        // Load the next interstitial.
        interstitialAd.loadAd(new AdRequest.Builder().build());

    	// Runs an AppListTask built with this activity, passing an empty argument array.
    	new AppListTask(this).execute(new Void[0]);
		AppBrain.initApp(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before Eclair the platform did not dispatch onBackPressed, so the first back press is
		// routed there by hand and the interstitial still shows. super.onKeyDown runs afterwards
		// either way.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode ==KeyEvent.KEYCODE_BACK
	            && event.getRepeatCount() == 0) {
			onBackPressed();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the interstitial is requested while the activity is
		// finishing.
		AppBrain.getAds().showInterstitial(this);
	}
	
	/**
	 * Fetches the URL over HTTP and decodes the response body. It returns null when an IOException
	 * occurs or the data is not a decodable image.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		URL fileUrl = null;
		try {
			fileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	
	
    @Override
    protected void onResume() {
        super.onResume();
		// Paired with onPause, each after super.
		MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
    	super.onPause();    	
    	MobclickAgent.onPause(this);
    }
	
	@Override
	protected void onDestroy() {
		bannerAd.destroy();
		super.onDestroy();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		SharedPreferences sharedPreferences = preference.getSharedPreferences();

		// Keys are compared one at a time; a key matches at most one branch, and unknown keys only
		// reach super.
		if (null != preference.getKey()) {
            if (preference.getKey().equals("setting_commend")) {
            	// Any exception from showing the interstitial is swallowed, so the click still
            	// reaches super.
            	try{
					AppBrain.getAds().showInterstitial(this);
            	} catch (Exception e) {
                }
            }
			if (preference.getKey().equals("app_more")) {
				Intent execIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.moreAppsUrl));
				startActivity(execIntent);
            } 
			if (preference.getKey().equals("share_this_app")) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				String title = getResources().getString(R.string.app_name);
				share.putExtra(Intent.EXTRA_SUBJECT, title);
				share.putExtra(Intent.EXTRA_TEXT, Constants.appUrl);
				startActivity(share);
            } 
			// Same send intent as sharing, but with a recipient in EXTRA_EMAIL and an empty body.
			if (preference.getKey().equals("feedback_this_app")) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				String title = getResources().getString(R.string.app_name);
				share.putExtra(Intent.EXTRA_SUBJECT, title);
				share.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@apps.example"});
				share.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(share);
            } 
			if (preference.getKey().equals("assess_this_app")) {
				Intent execIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(Constants.appUrl));
				startActivity(execIntent);
            } 
        }

		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
	
}
