/*
 * Animates the header scroll of a PullToRefreshBase from one Y value to another over about 190 ms.
 * Each run computes an eased position and pushes it to the target. It then re-posts itself on the
 * given Handler every 16 ms until it reaches the end value or stop is called.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {

    private final Interpolator interpolator;
    private final int to;
    private final int from;
    private final Handler handler;

    private boolean running;
    private long startTime;
    private int currentValue;

    final PullToRefreshBase target;

    public SmoothScrollRunnable(PullToRefreshBase aRefreshViewBase, Handler handler,
                                int fromY, int toY) {
        target = aRefreshViewBase;

        running = true;
        startTime = -1;
        currentValue = -1;

        this.handler = handler;
        this.from = fromY;
        this.to = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void run() {
        /**
         * Only set startTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // Elapsed time normalized to 0..1000 over a 190 ms scroll
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
                    / 190;
            // The clamp keeps the interpolator input within 0..1 even when a frame arrives after
            // 190 ms, so the final frame lands exactly on the end value.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            // For example, with from=100 and to=0, at 95 ms normalizedTime is 500. The
            // accelerate-decelerate curve gives 0.5 there, so deltaY is 50 and the header moves to
            // 50.
            final int deltaY = Math.round((from - to)
                    * interpolator.getInterpolation(normalizedTime / 1000f));
            currentValue = from - deltaY;
            target.setHeaderScroll(currentValue);
        }

        // If we're not at the target Y, keep going...
        if (running && to != currentValue) {
            // The first run only records startTime and leaves currentValue at -1, so it normally
            // reschedules without scrolling.
            handler.postDelayed(this, 16);
        }
    }

    /**
     * Clearing running stops a run already in progress from re-posting, and removing callbacks
     * cancels any frame still queued.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

}
