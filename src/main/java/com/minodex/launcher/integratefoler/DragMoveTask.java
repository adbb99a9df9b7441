/*
 * Moves the drag image for one drag event. It turns the event position into grid content
 * coordinates and shifts the dragged bounds by the distance from the drag start. It then redraws
 * the grid and updates the drop target, which is all done only while the grid is dragging.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.view.DragView;

/**
 * 拖动 状态
 */
class DragMoveTask implements Runnable
{
    final IntegrateFolderGridView gridView;
    private Object dragInfo;
    private DragObject dragSource;
    private int x , y;
    private DragView dragView;
    private int offsetX , offsetY;

    DragMoveTask( IntegrateFolderGridView gridView , final DragObject source , final int x , final int y , final int offsetX , final int offsetY ,
                  final DragView dragView , final Object dragInfo )
    {
        this.gridView = gridView;
        this.dragSource = source;
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.dragView = dragView;
        this.dragInfo = dragInfo;
    }

    public void run()
    {
        // Only the vertical scroll is added to y, giving a content position that can be compared
        // with startY. The x value is used as given.
        this.gridView.currentY = this.y + this.gridView.scrollView.getScrollY();
        this.gridView.currentX = this.x;

        final int dy = this.gridView.currentY - this.gridView.startY;
        final int dx = this.gridView.currentX - this.gridView.startX;

        if ( this.gridView.isDragging )
        {
            // Example: original left 40, start x 50, current x 80 and scrollOffsetX 0 give a new
            // left of 40 + 30 + 0 = 70. offsetTo moves the rectangle and keeps its width and
            // height.
            this.gridView.currentBounds.offsetTo( this.gridView.originalBounds.left + dx + this.gridView.scrollOffsetX , this.gridView.originalBounds.top
                + dy + this.gridView.scrollOffsetY );
            this.gridView.dragDrawable.setBounds( this.gridView.currentBounds );

            this.gridView.invalidate();
            // drag or update or drop.
            this.gridView.updateDropTarget();
            this.gridView.getLocationOnScreen( this.gridView.location );
            if ( this.y > 0 && this.y <= this.gridView.cellHeight )
            {
            }
        }
    }
}
