package com.minodex.test;

import android.widget.FrameLayout;

import com.minodex.launcher.ads.R;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * Listens for when a native app install ad is loaded and then populates a {@link
 * NativeAppInstallAdView} object with that ad's assets.
 */
class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NativeAdActivity activity;

    AppInstallAdLoadedListener(NativeAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        FrameLayout adPlaceHolder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);

        // Inflated without a parent, so the size attributes on the layout root are dropped and the
        // placeholder applies its default params when the view is added.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.test_ad_app_install, null);

        activity.populateAppInstallAdView(ad, adView);

        // Old content is removed first, so the placeholder only ever holds the latest ad.
        adPlaceHolder.removeAllViews();
        adPlaceHolder.addView(adView);
    }
}
