/*
 * Holds an LVCircularRing reference. Its only override, onAnimationEnd, defers to the base class,
 * so it adds no behavior beyond the adapter.
 */
package com.minodex.framework.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RingAnimatorListener extends AnimatorListenerAdapter {

    final LVCircularRing ring;

    RingAnimatorListener(LVCircularRing lvcircularring) {
        ring = lvcircularring;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
