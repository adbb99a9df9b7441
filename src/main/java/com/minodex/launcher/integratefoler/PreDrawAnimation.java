/*
 * Runs one reorder shift animation just before the next frame is drawn, once the grid has laid out
 * its new positions. It applies the callback's scroll delta before shifting.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 预先绘制动画
 */
class PreDrawAnimation implements ViewTreeObserver.OnPreDrawListener
{
    final ReorderCallback owner;
    private final int x , y;
    private final View view;

    PreDrawAnimation( ReorderCallback owner , final View view , final int startX , final int startY )
    {
        this.owner = owner;
        this.view = view;
        x = startX;
        y = startY;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removes itself first so the work happens on a single frame only.
        this.owner.grid.getViewTreeObserver().removeOnPreDrawListener( this );

        this.owner.grid.scrollOffsetY += this.owner.dy;
        this.owner.grid.scrollOffsetX += this.owner.dx;
        this.owner.grid.animateShift( x , y );

        view.setVisibility( View.VISIBLE );

        // While the drag continues, the dragged item stays hidden so only the drag image shows.
        if ( this.owner.grid.isDragging )
        {
            if ( this.owner.grid.draggedView != null )
            {
                this.owner.grid.draggedView.setVisibility( View.INVISIBLE );
            }
        }

        // Returning true lets the frame draw.
        return true;
    }
}
