/*
 * Applies a reorder move by scheduling a pre-draw shift animation that carries this callback's
 * scroll delta.
 */
package com.minodex.launcher.integratefoler;

/**
 * Reorder 动画处理
 */
class ReorderCallback implements PositionCallback
{
    final IntegrateFolderGridView grid;
    int dx , dy;

    public ReorderCallback( IntegrateFolderGridView grid , final int dx , final int dy )
    {
        this.grid = grid;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void onMove( final int startX , final int startY )
    {
        // The animation captures the current dragged view before draggedView is looked up again by
        // id below. The old view is therefore the one made visible, and the new one is hidden
        // while dragging.
        grid.getViewTreeObserver().addOnPreDrawListener( new PreDrawAnimation( this , this.grid.draggedView , startX , startY ) );
        // 重新获取.
        grid.draggedView = grid.getViewForId( grid.draggedId );
    }
}
