/*
 * Marks the owning CellFadeAnimator as IDLE whenever its animation ends, completed or cancelled,
 * so state is non-idle only while a show or hide is running.
 */
package com.minodex.launcher.drag.animation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ResetStateListener extends AnimatorListenerAdapter {

    final CellFadeAnimator owner;

    ResetStateListener(CellFadeAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.state = CellFadeAnimator.IDLE;
    }
}
