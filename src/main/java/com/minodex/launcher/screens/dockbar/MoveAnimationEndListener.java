package com.minodex.launcher.screens.dockbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.view.DragLayerView;

/** Places the moved item once its move animation ends, unless the move was suppressed. */
class MoveAnimationEndListener implements Animation.AnimationListener {
    final BaseMagicDockbar dockbar;
    final DragLayerView dragLayer;
    final View view;
    final int cellX;
    final int cellY;
    final int targetIndex;

    MoveAnimationEndListener(BaseMagicDockbar dockbar, DragLayerView dragLayer, View view, int cellX, int cellY, int targetIndex) {
        this.dockbar = dockbar;
        this.dragLayer = dragLayer;
        this.view = view;
        this.cellX = cellX;
        this.cellY = cellY;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The moving view and the drag layer are cleared even when the move is suppressed.
        dockbar.movingView = null;
        dragLayer.setVisibility(View.INVISIBLE);
        dockbar.handler.post(new MoveAnimationRunnable(this));
        // suppressMove applies to one move only and is reset here, so the next move is placed
        // normally.
        if (dockbar.suppressMove) {
            dockbar.suppressMove = false;
            return;
        }
        LauncherItem li = (LauncherItem) view.getTag();
        li.cellX = cellX;
        li.cellY = cellY;
        // A negative targetIndex means the last slot of the current page is used.
        int fillIndex = targetIndex < 0
                ? ((ViewGroup) dockbar.getChildAt(dockbar.currentPage)).getChildCount() - 1 : targetIndex;
        BaseMagicDockbar.placeItemInCell(dockbar, li, fillIndex);
        // The saved item's id is kept in pendingItemId.
        dockbar.pendingItemId = li.itemId;
        dockbar.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
