/*
 * Applies each animated fraction to the owner's view as a linear blend between its recorded start
 * transform and the nudge target.
 */
package com.minodex.launcher.support;

import com.nineoldandroids.animation.ValueAnimator;

class IconMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final IconMoveAnimator owner;

    IconMoveUpdateListener(IconMoveAnimator owner) {
        this.owner = owner;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float f = ((Float) animation.getAnimatedValue()).floatValue();
        // A fraction of 0 gives the start values and 1 gives the offset; with offsetX -12, a start
        // of 0 and fraction 0.5, translationX is -6, and scale blends 0.96 and 1 to 0.98.
        float translationX = f * owner.offsetX + (1.0f - f)
                * owner.startTranslationX;
        float translationY = f * owner.offsetY + (1.0f - f)
                * owner.startTranslationY;

        float scal = f * owner.shrinkScale + (1.0f - f)
                * owner.startScale;

        com.nineoldandroids.view.ViewHelper.setTranslationX(owner.view, translationX);
        com.nineoldandroids.view.ViewHelper.setTranslationY(owner.view, translationY);
        // Both axes get the same scale, so the icon shrinks uniformly.
        com.nineoldandroids.view.ViewHelper.setScaleX(owner.view, scal);
        com.nineoldandroids.view.ViewHelper.setScaleY(owner.view, scal);
    }
}
