/*
 * Native ad demo. Each request builds a new AdLoader for the test unit and registers a
 * loaded-listener only for the formats the caller asks for, plus one listener for failures. The
 * first request uses the check boxes' starting states, and later ones come from the refresh
 * button's listener, which reads the two package-visible boxes. The populate methods fill only the
 * headline of an ad view and then register the ad with that view.
 */
package com.minodex.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Ad demo: requests native ads of the formats whose check boxes are ticked, when the screen opens
 * and on each tap of the refresh button. A loaded ad replaces the one in the placeholder. Opened by
 * name from TestMainActivity.testfun3.
 */
public class NativeAdActivity extends Activity {
    /** The SDK's published test unit for native ads. */
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    /** Package-visible because ToggleCheckClickListener reads them. */
    CheckBox appInstallCheckBox;
    /**
     * Both boxes are found in onCreate before any listener can run, so they are never null when
     * read.
     */
    CheckBox contentAdCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad);
        appInstallCheckBox = (CheckBox) findViewById(R.id.cb_appinstall);
        contentAdCheckBox = (CheckBox) findViewById(R.id.cb_content);
        findViewById(R.id.btn_refresh).setOnClickListener(new ToggleCheckClickListener(this));
        requestAds(appInstallCheckBox.isChecked(), contentAdCheckBox.isChecked());
    }

    /**
     * Builds a new loader on every call, so each refresh is its own request and no earlier loader
     * is kept.
     */
    void requestAds(boolean requestAppInstallAds, boolean requestContentAds) {
        AdLoader.Builder builder = new AdLoader.Builder(this, AD_UNIT_ID);
        // Only a ticked format gets a listener, so unticked formats are left out of the request.
        if (requestAppInstallAds) {
            builder.forAppInstallAd(new AppInstallAdLoadedListener(this));
        }
        if (requestContentAds) {
            builder.forContentAd(new ContentAdLoadedListener(this));
        }
        // withAdListener returns the same builder, so the failure listener is set in the chain
        // that builds the loader.
        AdLoader adLoader = builder.withAdListener(new NativeAdLoadFailedListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    void populateAppInstallAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        // The headline view is looked up inside adView, the view that is registered below, so the
        // SDK knows which child shows the headline.
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        // Registers the ad with its view, so the SDK can track the view for that ad.
        adView.setNativeAd(ad);
    }

    void populateContentAdView(NativeContentAd ad, NativeContentAdView adView) {
        // Same steps as for app install ads, but using the content-ad types.
        TextView headline = (TextView) adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        // As in the app install case, the asset view is set first and the ad is registered last.
        adView.setNativeAd(ad);
    }
}
