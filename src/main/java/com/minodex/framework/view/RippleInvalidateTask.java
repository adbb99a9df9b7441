/*
 * Runnable that, when run, calls invalidate on its RippleView to request a redraw.
 */
package com.minodex.framework.view;

class RippleInvalidateTask implements Runnable {
    final RippleView ripple;

    RippleInvalidateTask(RippleView rippleview) {
        ripple = rippleview;
    }

    @Override
    public void run() {
        ripple.invalidate();
    }
}
