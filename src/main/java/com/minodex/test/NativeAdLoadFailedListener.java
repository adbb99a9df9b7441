/*
 * Ad listener that shows a short toast with the numeric error code when a native ad fails to load.
 * Other ad events keep AdListener's behaviour.
 */
package com.minodex.test;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class NativeAdLoadFailedListener extends AdListener {
    final NativeAdActivity activity;

    NativeAdLoadFailedListener(NativeAdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(activity, "Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();
    }
}
