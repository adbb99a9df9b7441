/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * native ad loader. No ad is ever handed to the format listeners; each load reports "no fill" to
 * the AdListener. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {

	private final AdListener adListener;

	AdLoader(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		NoFillReport.post(adListener);
	}

	public static final class Builder {

		private AdListener adListener;

		/**
		 * Context and ad unit id are ignored here, while the SDK's builder keeps them for the
		 * requests it makes.
		 */
		public Builder(Context context, String adUnitId) {
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			return this;
		}

		public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
			return this;
		}

		public Builder withAdListener(AdListener adListener) {
			this.adListener = adListener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(adListener);
		}
	}
}
