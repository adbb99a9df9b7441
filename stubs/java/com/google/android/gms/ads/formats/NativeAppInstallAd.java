/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * native app install ad type. No ad is ever loaded, so no instance is ever handed out. */
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd extends NativeAd {

	public abstract CharSequence getHeadline();

	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}
}
