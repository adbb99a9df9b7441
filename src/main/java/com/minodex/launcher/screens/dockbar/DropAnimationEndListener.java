/*
 * Finishes a drop into the dockbar when its animation ends. It hides the drag layer and posts its
 * removal to the dockbar's handler. It then gives the dropped view a free cell if needed, shows
 * it, and removes the ghost view from its parent. The placement is recorded through
 * BaseMagicDockbar.placeItemInCell before the dockbar's animating flag is cleared.
 */
package com.minodex.launcher.screens.dockbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.view.DragLayerView;

/** Handler fired when the drop animation completes. */
class DropAnimationEndListener implements Animation.AnimationListener {
    final BaseMagicDockbar dockbar;
    final DragLayerView dragLayer;
    final View movingView;
    final View ghostView;

    DropAnimationEndListener(BaseMagicDockbar dockbar, DragLayerView dragLayer, View movingView, View ghostView) {
        this.dockbar = dockbar;
        this.dragLayer = dragLayer;
        this.movingView = movingView;
        this.ghostView = ghostView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dragLayer.setVisibility(View.INVISIBLE);
        // The drag layer is removed later, by a posted DropAnimationRunnable after this callback
        // returns, rather than from inside the animation callback.
        dockbar.handler.post(new DropAnimationRunnable(this));
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) movingView.getLayoutParams();
        LauncherItem dockbarItem = (LauncherItem) movingView.getTag();
        // If getCellView finds a view at the dropped view's index, the view takes the lowest empty
        // index on the current page. When no index is empty, the index is left unchanged.
        if (dockbar.getCellView(lp.cellIndex) != null) {
            ViewGroup cellPage = (ViewGroup) dockbar.getChildAt(dockbar.currentPage);
            for (int col = 0; col < cellPage.getChildCount(); col++) {
                if (dockbar.getCellView(col) == null) {
                    lp.cellIndex = col;
                    break;
                }
            }
            movingView.requestLayout();
        }
        movingView.setVisibility(View.VISIBLE);
        // The ghost is detached only while it still has a parent, so a ghost already removed is
        // ignored.
        if (ghostView.getParent() != null) {
            ((ViewGroup) ghostView.getParent()).removeView(ghostView);
        }
        BaseMagicDockbar.placeItemInCell(dockbar, dockbarItem, lp.cellIndex);
        dockbar.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
