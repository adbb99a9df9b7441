/*
 * On a long press, starts the ripple at the event and then notifies the view with true. Both
 * single-tap callbacks return true, reporting the tap as handled.
 */
package com.minodex.framework.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView ripple;

    RippleGestureListener(RippleView view) {
        ripple = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        ripple.startRipple(event);
        ripple.notifyRipple(true);
    }
}
