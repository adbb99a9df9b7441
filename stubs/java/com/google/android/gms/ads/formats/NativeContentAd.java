/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * native content ad type. No ad is ever loaded, so no instance is ever handed out. */
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {

	public abstract CharSequence getHeadline();

	public interface OnContentAdLoadedListener {
		void onContentAdLoaded(NativeContentAd ad);
	}
}
