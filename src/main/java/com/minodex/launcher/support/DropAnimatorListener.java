/*
 * Listens to the drop animation of one view in a cell layout, marking the owner as animating while
 * it runs. When it ends, the view's layout params switch from absolute positioning back to the
 * target cell, a relayout is requested, and the new screen and cell are saved on a thread pool
 * through TagSaveTask.
 */
package com.minodex.launcher.support;

import android.view.View;

import com.minodex.kitset.ViewUtils;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.screens.CellLayout;

class DropAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CellLayoutHelper owner;
    final CellLayout.LayoutParams params;
    final int cellX, cellY;
    final View view;
    final boolean persist;

    DropAnimatorListener(CellLayoutHelper owner,
                         CellLayout.LayoutParams params, int cellX,
                         int cellY,
                         View view,
                         boolean persist) {
        this.owner = owner;
        this.params = params;
        this.cellX = cellX;
        this.cellY = cellY;
        this.view = view;
        this.persist = persist;
    }

    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        owner.isAnimating = true;
    }

    public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {

    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        params.isAbsolute = false;
        owner.isAnimating = false;

        // The target cell goes into the params before requestLayout, so the next layout pass
        // places the view there.
        params.cellX = cellX;
        params.cellY = cellY;
        view.requestLayout();
        // Saving runs off the calling thread; TagSaveTask reads cellX and cellY from this
        // listener.
        ThreadPoolUtils.execute(new TagSaveTask(this));

        // Same reorder handling as the move listeners.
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

    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {

    }
}
