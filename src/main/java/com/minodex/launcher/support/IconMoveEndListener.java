/*
 * On each repeat, resets the owner's start translation and scale to rest, so later cycles swing
 * between rest and the offset rather than the transform the view began with.
 */
package com.minodex.launcher.support;

class IconMoveEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final IconMoveAnimator owner;

    IconMoveEndListener(IconMoveAnimator owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
        owner.startTranslationX = 0;
        owner.startTranslationY = 0;
        owner.startScale = 1;
    }
}
