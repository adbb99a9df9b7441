/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * container view for a native app install ad, a plain FrameLayout so layouts can inflate it. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {

	public NativeAppInstallAdView(Context context) {
		super(context);
	}

	public NativeAppInstallAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadlineView(View view) {
	}

	/**
	 * Empty in this stub, while the SDK's version registers the ad with this view.
	 */
	public void setNativeAd(NativeAd ad) {
	}
}
