/*
 * Shows one native express ad view from the layout, requests one ad when the screen is created and
 * frees the view when the screen is destroyed.
 */
package com.minodex.test;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Ad demo: one native express ad view, requested once when the screen opens. Opened by name from
 * TestMainActivity.testfun4.
 */
public class NativeExpressAdViewActivity extends Activity {
    private NativeExpressAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_express_ad);
        adView = (NativeExpressAdView) findViewById(R.id.native_express_ad_view);
        // The size of the ad view comes from the layout; this is the screen's only request.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Freed before super.onDestroy; the view must not be used after this call.
        adView.destroy();
        super.onDestroy();
    }
}
