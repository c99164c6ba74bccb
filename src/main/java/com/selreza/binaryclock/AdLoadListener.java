/*
 * Shows the settings screen's interstitial ad once it finishes loading, if the ad reports itself
 * loaded, then passes the event to the base listener.
 */
package com.selreza.binaryclock;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final SettingActivity activity;

    AdLoadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
        super.onAdLoaded();
    }
}
