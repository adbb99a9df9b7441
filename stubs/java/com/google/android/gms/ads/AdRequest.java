/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): an ad
 * request carries nothing here, since no request ever leaves the device. */
package com.google.android.gms.ads;

public final class AdRequest {

	/** The SDK's code for "the request went through but no ad was available". */
	public static final int ERROR_CODE_NO_FILL = 3;

	AdRequest() {
	}

	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
