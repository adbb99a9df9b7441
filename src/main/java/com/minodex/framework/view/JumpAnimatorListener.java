package com.minodex.framework.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Each call to onAnimationRepeat adds one to the owner's jumpCount; onAnimationEnd and
 * onAnimationStart only defer to the base class.
 */
class JumpAnimatorListener extends AnimatorListenerAdapter {

    final LVCircularJump owner;

    JumpAnimatorListener(LVCircularJump jump) {
        owner = jump;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        owner.jumpCount = owner.jumpCount + 1;
    }
}
