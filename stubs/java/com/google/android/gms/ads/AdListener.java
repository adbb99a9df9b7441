/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): this
 * build never loads an ad, so every callback is a no-op that subclasses may override. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public AdListener() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
