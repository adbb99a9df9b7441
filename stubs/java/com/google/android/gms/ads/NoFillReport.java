/* Stand-in for the Google Mobile Ads SDK (play-services-ads is not served by any registry): the
 * answer every load gets here. Like the SDK, it reaches the listener on the main thread after
 * loadAd has returned. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFillReport implements Runnable {

	private final AdListener listener;

	private NoFillReport(AdListener listener) {
		this.listener = listener;
	}

	static void post(AdListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new NoFillReport(listener));
		}
	}

	@Override
	public void run() {
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}
}
