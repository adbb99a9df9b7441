/*
 * Turns each animated value into a jump progress on the owning LVCircularJump and redraws it.
 * Values past 0.5 are folded back, so 0.7 becomes 0.3 and the progress rises to 0.5 and then falls
 * back to 0.
 */
package com.minodex.framework.view;

import com.nineoldandroids.animation.ValueAnimator;

class JumpUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LVCircularJump owner;

    JumpUpdateListener(LVCircularJump jump) {
        owner = jump;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        owner.jumpProgress = ((Float) valueanimator.getAnimatedValue()).floatValue();
        if (owner.jumpProgress > 0.5D) {
            owner.jumpProgress = 1.0F - owner.jumpProgress;
        }
        owner.invalidate();
    }
}
