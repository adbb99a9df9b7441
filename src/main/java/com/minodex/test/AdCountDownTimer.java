/*
 * Drives a countdown into the InterstitialAdActivity. Each tick stores the remaining milliseconds
 * in delayMillis and shows the seconds left. Finishing clears timerRunning, shows "done!" and
 * makes retryButton visible.
 */
package com.minodex.test;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * {@link CountDownTimer} that shows the remaining seconds in a status view.
 **/
class AdCountDownTimer extends CountDownTimer {
    final InterstitialAdActivity activity;
    final TextView statusView;

    AdCountDownTimer(InterstitialAdActivity activity,long millisInFuture, long countDownInterval, TextView statusView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.statusView = statusView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.delayMillis = millisUntilFinished;
        // Integer division drops the fraction, so adding 1 counts a partial second as a whole one.
        // For example, 2500 ms shows 3 and 999 ms shows 1.
        statusView.setText("seconds remaining: " + ((millisUntilFinished / 1000) + 1));
    }

    @Override
    public void onFinish() {
        activity.timerRunning = false;
        statusView.setText("done!");
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}
