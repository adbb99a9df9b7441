/*
 * Shows a banner ad view from the layout, requests one ad when the screen is created and frees the
 * view when the screen is destroyed.
 */
package com.minodex.test;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Ad demo: a banner at the bottom of the screen, requested once when the screen opens. Opened by
 * name from TestMainActivity.testfun2.
 */
public class BannerAdActivity extends Activity {
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_ad);
        adView = (AdView) findViewById(R.id.ad_view);
        // This is the only request, so the banner keeps what the SDK gives it for the life of the
        // screen.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Freed before super.onDestroy; the view must not be used after this call.
        adView.destroy();
        super.onDestroy();
    }
}
