/*
 * Finishes a view-animation move in a cell layout. When it ends, the owner stops counting as
 * animating and the view's animation is cleared; if no drag is running and the view still sits in
 * a CellLayout, that layout moves it to its params cell. Otherwise the final values go into the
 * params' pixel position, then either the move set is restarted and all registered move animations
 * are put back in step, or the owner is marked reordering, followed by the shared reorder cleanup
 * and redraw checks.
 */
package com.minodex.launcher.support;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.minodex.kitset.ViewUtils;
import com.minodex.launcher.screens.CellLayout;

import java.util.Iterator;
import java.util.Map;

class MoveAnimationListener implements Animation.AnimationListener {

    final CellLayoutHelper owner;
    final CellLayout.LayoutParams params;
    final View view;
    final int finalCellX;
    final int finalCellY;
    final AnimationSet moveSet;
    final boolean checkEmpty;

    MoveAnimationListener(CellLayoutHelper owner,
                          CellLayout.LayoutParams params, View view,
                          int finalCellX,
                          int finalCellY, AnimationSet moveSet, boolean checkEmpty) {
        this.owner = owner;
        this.params = params;
        this.view = view;
        this.finalCellX = finalCellX;
        this.finalCellY = finalCellY;
        this.moveSet = moveSet;
        this.checkEmpty = checkEmpty;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        params.isAbsolute = false;
        owner.isAnimating = false;

        view.clearAnimation();

        if (!owner.hostView.isDragging()
                && view.getParent() instanceof CellLayout) {
            // moveViewFrom takes the cell as a two-element x, y array.
            int[] cellXY = {params.cellX, params.cellY};
            CellLayout cellLayout = (CellLayout) view.getParent();
            cellLayout.moveViewFrom(view, cellXY, null);
        } else {
            params.pixelX = finalCellX;
            params.pixelY = finalCellY;
            view.requestLayout();

            if (params.skipLayout) {
                view.startAnimation(moveSet);
                // The set is registered only when the view has no entry yet, so an existing entry
                // for this view is kept.
                if (!owner.moveAnimations.containsKey(view)) {
                    owner.moveAnimations.put(view, moveSet);
                }
                // Every registered animation, including the one just started, gets the same start
                // time, so they all play in step from this moment.
                Iterator iterator =
                        owner.moveAnimations.entrySet().iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    Map.Entry entry =
                            (Map.Entry) iterator.next();
                    Animation animation1 = (Animation) entry.getValue();
                    animation1.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                } while (true);
            } else {
                // Outside the skipLayout path the host is always marked reordering.
                owner.reordering = true;
            }

            // Same reorder handling as ScaleAnimatorListener: clean up when the drag is over, invalidate
            // when active and the feature is enabled.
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

    public void onAnimationRepeat(Animation animation) {
    }
}
