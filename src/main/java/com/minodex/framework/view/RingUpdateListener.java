/*
 * Converts each animated fraction into degrees on the ring and redraws it; for example, 0.25 sets
 * rotation to 90.
 */
package com.minodex.framework.view;

import android.animation.ValueAnimator;

class RingUpdateListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener {

    final LVCircularRing ring;

    RingUpdateListener(LVCircularRing lvcircularring) {
        ring = lvcircularring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        ring.rotation = 360F * f;
        ring.invalidate();
    }
}
