/*
 * Drives a small repeating nudge of one icon away from a target cell. The constructor turns source
 * and target cells into pixel positions, derives an offset of 12% of the icon size pointing away
 * from the target, and records the view's current translation and scale. start then runs an
 * endless reversing 0-to-1 animation whose frames IconMoveUpdateListener applies and whose repeats
 * IconMoveEndListener resets. Running instances are kept in the owner's moveAnimators map keyed by
 * view, and settle eases the view back to rest.
 */
package com.minodex.launcher.support;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.view.icon.ui.IconSizes;

class IconMoveAnimator {
    final CellLayoutHelper owner;
    com.nineoldandroids.animation.Animator animator;
    View view;
    int[] position;
    float offsetX, offsetY, startTranslationX, startTranslationY, shrinkScale,
            startScale;

    public IconMoveAnimator(CellLayoutHelper owner, View view, int cellX,
                            int cellY,
                            int targetX,
                            int targetY,
                            int spanX,
                            int spanY) {
        position = new int[2];

        this.owner = owner;
        // The source coordinates are copied to locals before the target lookup reassigns position.
        this.position = CellPlacer.getCellPosition(cellX, cellY, spanX, spanY);
        int startX = position[0];
        int startY = position[1];

        this.position = CellPlacer.getCellPosition(targetX, targetY, spanX, spanY);
        int endX = position[0];
        int endY = position[1];

        int dX = endX - startX;
        int dY = endY - startY;

        offsetX = 0;
        offsetY = 0;

        // Equal source and target leave both offsets at zero, which start treats as no movement.
        if (dX == dY && dX == 0) {
            // Do nothing
        } else {
            owner.moveDistance = 0.12f * IconSizes.getIconSize(AppContextHolder.getContext());

            // Axis-aligned moves shift only on that axis by the full distance; an icon size of 100
            // gives moveDistance 12, and dX 200 with dY 0 gives offsetX -12.
            if (dY == 0) {
                offsetX = -Math.signum((float) dX) * owner.moveDistance;
            } else if (dX == 0) {
                offsetY = -Math.signum((float) dY) * owner.moveDistance;
            } else {
                // Diagonal moves split the distance by the travel angle, taking signs from signum
                // because abs strips them; dX 100 and dY 100 give 45 degrees and about 8.49 per
                // axis, truncated to offsets of -8 and -8.
                double angle = Math.atan((float) dY / dX);
                offsetX = (int) (-Math.signum((float) dX) * Math.abs(Math.cos(angle)
                        * owner.moveDistance));
                offsetY = (int) (-Math.signum((float) dY) * Math.abs(Math.sin(angle)
                        * owner.moveDistance));
            }
        }

        startTranslationX = com.nineoldandroids.view.ViewHelper.getTranslationX(view);
        startTranslationY = com.nineoldandroids.view.ViewHelper.getTranslationY(view);
        // The peak scale takes 4 pixels off the width; a view 100 px wide gets 0.96.
        shrinkScale = 1.0f - 4.0f / view.getWidth();
        startScale = com.nineoldandroids.view.ViewHelper.getScaleX(view);
        // Pivots at the measured center so the shrink stays centered on the icon.
        com.nineoldandroids.view.ViewHelper.setPivotY(view,
                (float) view.getMeasuredHeight() * 0.5f);
        com.nineoldandroids.view.ViewHelper.setPivotX(view,
                (float) view.getMeasuredWidth() * 0.5f);
        this.view = view;
    }

    void start() {
        // A view already nudged by an older instance has that animation cancelled and removed; if
        // this instance has no offset, the view is eased back to rest instead.
        if (owner.moveAnimators.containsKey(view)) {
            ((IconMoveAnimator) owner.moveAnimators.get(view)).cancelAnimator();
            owner.moveAnimators.remove(view);
            if (offsetX == 0 && offsetY == 0) {
                settle();
                return;
            }
        }

        if (offsetX == 0 && offsetY == 0)
            return;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator = valueAnimator;
        // Repeat mode 2 reverses and count -1 repeats forever, so the view swings between its
        // start state and the offset every 300 ms until cancelled; the random start delay is 0 to
        // 59 ms.
        valueAnimator.setRepeatMode(2);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setDuration(300L);
        valueAnimator.setStartDelay((int) (Math.random() * 60D));
        valueAnimator.addUpdateListener(new IconMoveUpdateListener(this));
        valueAnimator.addListener(new IconMoveEndListener(this));

        owner.moveAnimators.put(view, this);
        valueAnimator.start();
    }

    private void cancelAnimator() {
        if(animator != null) {
            animator.cancel();
        }
    }

    void settle() {
        if(animator != null) {
            animator.cancel();
        }
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        // Stored in animator so a later cancelAnimator or settle stops this ease as well.
        animator = animatorSet;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX",
                        new float[]{1.0f}),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f}),
                ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f}),
                ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f}));
        animatorSet.setDuration(150L);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.start();
    }
}
