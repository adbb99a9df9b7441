/*
 * Locks dragging on the grid while the drop animation runs. When the animation ends it unlocks
 * dragging, refreshes the add button and animates the dropped view.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

/**
 * 拖动结束动画监听器
 */

class DragEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter
{
    final IntegrateFolderGridView grid;
    final View view;

    DragEndListener( final IntegrateFolderGridView grid , final View view )
    {
        super();
        this.grid = grid;
        this.view = view;
    }

    // 动画开始
    @Override
    public void onAnimationStart( com.nineoldandroids.animation.Animator animation )
    {
        grid.dragDisabled = true;
        grid.updateEnabled();
    }

    // 动画结束
    @Override
    public void onAnimationEnd( com.nineoldandroids.animation.Animator animation )
    {
        grid.dragDisabled = false;
        grid.updateEnabled();
        grid.refreshAddButton();

        // Runs last, after dragging is re-enabled and the add button refreshed, so the drop
        // animation starts from the settled grid state.
        grid.animateDropView( view );
    }
}
