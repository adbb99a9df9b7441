/*
 * Ends one reflow slide started by DockbarReflowListener. It clears the view's animating flag and
 * the dockbar's reflowing flag, removes the finished translation, and requests a layout so the
 * view is drawn at the cellIndex already in its params. The page is redrawn here only when no drag
 * is active.
 */
package com.minodex.launcher.screens.dockbar;

import android.view.View;
import android.view.animation.Animation;

/** Handles the animation callbacks and clean-up when items shift horizontally. */
class ReflowAnimationEndListener implements Animation.AnimationListener {
    final DockbarReflowListener reflow;
    final DockbarCellLayout.LayoutParams params;
    final View view;

    ReflowAnimationEndListener(DockbarReflowListener reflow, DockbarCellLayout.LayoutParams params, View view) {
        this.reflow = reflow;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        params.animating = false;
        // reflowing is one shared flag, so the first slide to finish clears it even while other
        // slides are still running.
        reflow.dockbar.reflowing = false;
        view.clearAnimation();
        view.requestLayout();
        if (!reflow.dockbar.dragController.isDragging()) {
            reflow.dockbar.getChildAt(reflow.dockbar.currentPage).invalidate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
