/*
 * Click handler that ignores the clicked view and calls showInterstitial on the
 * InterstitialAdActivity it holds.
 */
package com.minodex.test;

import android.view.View;

class InterstitialClickListener implements View.OnClickListener {
    final InterstitialAdActivity activity;

    InterstitialClickListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInterstitial();
    }
}
