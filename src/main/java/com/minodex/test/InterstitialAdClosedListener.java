package com.minodex.test;

import com.google.android.gms.ads.AdListener;

/**
 * {@link AdListener} that reacts to the interstitial being closed.
 **/
class InterstitialAdClosedListener extends AdListener {
    final InterstitialAdActivity activity;

    InterstitialAdClosedListener(InterstitialAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Every close of an interstitial triggers a new requestAd call.
        activity.requestAd();
    }
}
