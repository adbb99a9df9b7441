package com.minodex.test;

import android.widget.FrameLayout;

import com.minodex.launcher.ads.R;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Listens for when a native content ad is loaded and then populates a {@link NativeContentAdView}
 * object with that ad's assets.
 */
class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final NativeAdActivity activity;

    ContentAdLoadedListener(NativeAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        FrameLayout adPlaceHoder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);

        // Inflated without a parent, so the size attributes on the layout root are dropped and the
        // placeholder applies its default params.
        NativeContentAdView adView =  (NativeContentAdView) activity.getLayoutInflater()
                .inflate(R.layout.test_ad_content, null);

        activity.populateContentAdView(ad,adView);

        // Clears any earlier ad so that only the newest ad stays in the placeholder.
        adPlaceHoder.removeAllViews();
        adPlaceHoder.addView(adView);
    }
}
