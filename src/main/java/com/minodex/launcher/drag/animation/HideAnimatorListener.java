/*
 * When a fade ends at a final value of exactly 0, this listener releases it. It drops the snapshot
 * tag, calls onScreenEnd on the layout, redraws the layout and detaches it. A run that ends at any
 * other value keeps its tag and layout.
 */
package com.minodex.launcher.drag.animation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

class HideAnimatorListener extends AnimatorListenerAdapter {

    final CellFadeHost owner;

    final CellFadeAnimator animator;

    HideAnimatorListener(CellFadeHost owner, CellFadeAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final ValueAnimator valueAnimator = (ValueAnimator) animation;
        if (((Float) valueAnimator.getAnimatedValue()) == 0f) {
            animator.setTag(null);
            // The tag has already been cleared at this point, even when no layout is attached.
            if (animator.getCellLayout() == null)
                return;
            animator.getCellLayout().onScreenEnd();
            animator.getCellLayout().invalidate();
            animator.setCellLayout(null);
        }
    }
}
