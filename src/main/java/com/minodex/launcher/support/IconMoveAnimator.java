package com.minodex.launcher.support;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.b.a.an;
import com.b.a.t;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.view.icon.ui.IconSizes;

/**
 * Offsets an icon a short distance against its direction of travel and shrinks it slightly.
 * settle() returns it to scale 1 and zero translation.
 */
class IconMoveAnimator {
    final CellLayoutHelper owner;
    com.b.a.a_2 animator;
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
        // The coordinates are copied out at once because the next call replaces position.
        this.position = CellPlacer.getCellPosition(cellX, cellY, spanX, spanY);
        int startX = (int) position[0];
        int startY = (int) position[1];

        this.position = CellPlacer.getCellPosition(targetX, targetY, spanX, spanY);
        int endX = (int) position[0];
        int endY = (int) position[1];

        int dX = endX - startX;
        int dY = endY - startY;

        offsetX = 0;
        offsetY = 0;

        // The same start and target position leaves both offsets at 0, which start() treats as no
        // movement.
        if (dX == dY && dX == 0) {
            // Do nothing
        } else {
            // The offset length is 12% of the icon size; a 96 px icon gives 11.52.
            owner.moveDistance = 0.12f * IconSizes.getIconSize(AppContextHolder.getContext());

            if (dY == 0) {
                offsetX = -Math.signum((float) dX) * owner.moveDistance;
            } else if (dX == 0) {
                offsetY = -Math.signum((float) dY) * owner.moveDistance;
            } else {
                // Diagonal moves split moveDistance by the move angle. abs and signum keep each
                // component pointing against the move whatever atan's quadrant. When dX equals dY,
                // each component is about 0.707 × 11.52, which is 8.14, truncated to 8.
                double angle = Math.atan((float) dY / dX);
                offsetX = (int) (-Math.signum((float) dX) * Math.abs(Math.cos(angle)
                        * owner.moveDistance));
                offsetY = (int) (-Math.signum((float) dY) * Math.abs(Math.sin(angle)
                        * owner.moveDistance));
            }
        }

        startTranslationX = com.b.c.a_2.b(view);
        startTranslationY = com.b.c.a_2.c(view);
        // Takes 4 px off the width: a width of 100 gives 0.96. The view must already have a
        // nonzero width.
        shrinkScale = 1.0f - 4.0f / view.getWidth();
        startScale = com.b.c.a_2.a(view);
        com.b.c.a_2.b(view,
                (float) view.getMeasuredHeight() * 0.5f);
        com.b.c.a_2.a(view,
                (float) view.getMeasuredWidth() * 0.5f);
        this.view = view;
    }

    /**
     * Only one animator per view is kept. A new one cancels the old, and if the new one has no
     * offset the view is settled back rather than left where the old one stopped.
     */
    void start() {
        if (owner.moveAnimators.containsKey(view)) {
            ((IconMoveAnimator) owner.moveAnimators.get(view)).cancelAnimator();
            owner.moveAnimators.remove(view);
            if (offsetX == 0 && offsetY == 0) {
                settle();
                return;
            }
        }

        // With no offset and no earlier animator there is nothing to undo, so no animation runs.
        if (offsetX == 0 && offsetY == 0)
            return;

        an valueAnimator = an.b(0.0f, 1.0f);
        animator = valueAnimator;
        valueAnimator.b(2);
        valueAnimator.a(-1);
        valueAnimator.c(300L);
        // Passes a random int from 0 to 59.
        valueAnimator.e((int) (Math.random() * 60D));
        valueAnimator.a(new IconMoveUpdateListener(this));
        valueAnimator.a(new IconMoveEndListener(this));

        // Registered before starting so a later start() for this view can find and cancel it.
        owner.moveAnimators.put(view, this);
        valueAnimator.a();
    }

    private void cancelAnimator() {
        if(animator != null) {
            animator.b();
        }
    }

    /**
     * Cancels any running animator, then animates both scales to 1 and both translations to 0 with
     * a 1.5 decelerate curve.
     */
    void settle() {
        if(animator != null) {
            animator.b();
        }
        com.b.a.d animatorSet = new com.b.a.d();
        animator = animatorSet;
        animatorSet.a(t.a(view, "scaleX",
                        new float[]{1.0f}),
                t.a(view, "scaleY", new float[]{1.0f}),
                t.a(view, "translationX", new float[]{0.0f}),
                t.a(view, "translationY", new float[]{0.0f}));
        animatorSet.b(150L);
        animatorSet.a(new DecelerateInterpolator(1.5f));
        animatorSet.a();
    }
}
