/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * banner view, a plain FrameLayout that stays empty because no ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is fetched; with no listener to tell, nothing follows. */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Empty here, while the SDK's destroy releases the view's ad.
	 */
	public void destroy() {
	}
}
