package com.minodex.launcher.support;

import android.view.View;

import com.minodex.kitset.ViewUtils;
import com.minodex.launcher.screens.CellLayout;

/**
 * End handling for a pixel-positioned move. It clears the absolute flag, then either lets the
 * CellLayout move the view or pins it at the final pixels.
 */
class ScaleAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final CellLayoutHelper owner;
    final CellLayout.LayoutParams params;
    final View view;
    final int finalCellX, finalCellY, targetX, targetY;
    final boolean animate;

    ScaleAnimatorListener(CellLayoutHelper owner,
                          CellLayout.LayoutParams params, View view,
                          int finalCellX,
                          int finalCellY, int targetX, int targetY,
                          boolean animate) {
        this.owner = owner;
        this.params = params;
        this.view = view;
        this.finalCellX = finalCellX;
        this.finalCellY = finalCellY;
        this.targetX = targetX;
        this.targetY = targetY;
        this.animate = animate;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        // isAnimating stays true from this callback until the end handler clears it.
        owner.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // These are cleared before any relayout below.
        params.isAbsolute = false;
        owner.isAnimating = false;
        view.clearAnimation();

        // Once the drag is over and the view is still in a CellLayout, the layout moves it
        // to params.cellX and params.cellY.
        if (!owner.hostView.isDragging()
                && view.getParent() instanceof CellLayout) {
            int[] cellXY =
                    {params.cellX, params.cellY};
            CellLayout cellLayout =
                    (CellLayout) view.getParent();
            cellLayout.moveViewFrom(view, cellXY, null);
        } else {
            // finalCellX and finalCellY are written into the pixel fields, so they hold pixel
            // values.
            params.pixelX = finalCellX;
            params.pixelY = finalCellY;
            view.requestLayout();

            // Animates from the current cell toward targetX and targetY. start() cancels any
            // animator already registered for this view.
            new IconMoveAnimator(owner, view, params.cellX, params.cellY,
                    targetX, targetY, params.spanX, params.spanY)
                    .start();

            // With skipLayout the view is settled through CellLayoutHelper.settleView with 150.
            // Otherwise the host is marked reordering.
            if (params.skipLayout) {
                CellLayoutHelper.settleView(owner, view,
                        150);
            } else {
                owner.reordering = true;
            }

            // These two checks are independent. Cleaning up needs the drag to be over; invalidating
            // needs it running plus the feature flag.
            if (owner.hostView.isReordering()
                    && !owner.hostView.isDragging()) {
                owner.hostView.cleanupDrag();
            }
            if (owner.hostView.isReordering()
                    && ViewUtils.isFeatureEnabled(owner.hostView)
                    && owner.hostView.isDragging()) {
                owner.hostView.invalidate();
            }
        }
    }
}
