/*
 * Runs one long-press timeout after a down on the pendulum. It acts only if no release refreshed
 * lastTouchTime, touching is not yet set and the string is still unpulled. It then shrinks the
 * window to zero height, calls onPendulumIdle and sets touching, so the touch listener ignores the
 * rest of the gesture.
 */
package com.minodex.topmenu;

import android.view.ViewConfiguration;

/**
 * 长按拉绳且未拉动时隐藏窗口<br>
 */
class LongPressRunnable implements Runnable {

    final DrawStringTouchListener touchListener;

    LongPressRunnable(DrawStringTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - touchListener.view.lastTouchTime >= ViewConfiguration.getLongPressTimeout()
                && !touchListener.view.touching
                && touchListener.view.getTopPadding() <= 1) {
            touchListener.view.initLayoutParams.height = 0;
            touchListener.view.windowManager.updateViewLayout(touchListener.view.mainLayout, touchListener.view.initLayoutParams);
            touchListener.view.onPendulumIdle();
            touchListener.view.touching = true;
        }
    }
}
