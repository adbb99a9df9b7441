/*
 * Runs rounds of an interstitial ad demo. Each round (requestAd) asks for an ad only if none is
 * waiting, hides the retry button and starts a countdown that is handed this activity and the
 * timer label. Tapping retry calls showInterstitial, which shows a loaded ad or toasts and starts
 * a new round. startTimer records the remaining time in delayMillis and sets timerRunning, so the
 * countdown can be cancelled in onPause and restarted in onResume.
 */
package com.minodex.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad demo: a countdown runs while an interstitial loads; when it is done a retry button shows the
 * interstitial, and closing the interstitial (or finding none loaded) starts a new round.
 */
public class InterstitialAdActivity extends Activity {
    /** The SDK's published test unit for interstitials. */
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * One round's countdown is 3000 ms with a tick every 50 ms, which gives about 60 ticks per
     * round.
     */
    private static final long COUNTDOWN_MILLIS = 3000;
    private static final long TICK_MILLIS = 50;

    private InterstitialAd interstitialAd;
    /**
     * Only one countdown exists at a time, because startTimer cancels the old one before it
     * replaces it.
     */
    private CountDownTimer countDownTimer;
    private TextView timerText;
    /** Package-visible because AdCountDownTimer shows it and keeps these two up to date. */
    Button retryButton;
    boolean timerRunning;
    long delayMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // The listener is set before the first load, so the close of the very first ad is already
        // heard.
        interstitialAd.setAdListener(new InterstitialAdClosedListener(this));
        timerText = (TextView) findViewById(R.id.timer);
        retryButton = (Button) findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new InterstitialClickListener(this));
        requestAd();
    }

    /**
     * Starts a round: asks for an interstitial unless one is already loaded, hides the retry button
     * and starts the countdown.
     */
    void requestAd() {
        // If an ad is already waiting it is kept for the next show and no second request is made.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        retryButton.setVisibility(View.INVISIBLE);
        startTimer(COUNTDOWN_MILLIS);
    }

    void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
            requestAd();
        }
    }

    /**
     * Restarts always go through here, so the timer label and the two shared fields stay in step
     * with the running countdown.
     */
    private void startTimer(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new AdCountDownTimer(this, millis, TICK_MILLIS, timerText);
        countDownTimer.start();
        // delayMillis and timerRunning are set after start; onResume reads them to restart, for
        // example with the full 3000 ms when nothing has lowered delayMillis since this call.
        delayMillis = millis;
        timerRunning = true;
    }

    /**
     * The countdown stops while the screen is hidden; delayMillis keeps what was left.
     */
    @Override
    protected void onPause() {
        // Never null here, since onCreate started a round before the first pause.
        countDownTimer.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once timerRunning is false no countdown is restarted; otherwise a new one starts from
        // delayMillis.
        if (timerRunning) {
            startTimer(delayMillis);
        }
    }
}
