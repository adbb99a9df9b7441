/*
 * Rate-limits redraws of a WarningInfoTextView to one direct invalidate per 500 ms. When less time
 * has passed, it posts a delayed invalidate instead. Either way it clears invalidatePending.
 */
package com.minodex.framework.view;

class WarningBlinkTask implements Runnable {
    final WarningInfoTextView owner;

    WarningBlinkTask(WarningInfoTextView view) {
        owner = view;
    }

    @Override
    public void run() {
        long elapsed = System.currentTimeMillis() - owner.lastInvalidateTime;
        long interval = 500L;
        if (elapsed >= interval) {
            owner.lastInvalidateTime = System.currentTimeMillis();
            owner.invalidate();
        } else {
            owner.postInvalidateDelayed(elapsed);
        }
        owner.invalidatePending = false;
    }
}
