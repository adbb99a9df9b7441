package com.minodex.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.launcher.view.DragView;
import com.minodex.storage.StorageUtils;

/**
 * Dock bar that records whether the base class accepted a drop and clears that flag once the drop
 * completes. Drops go to a vacant cell of the workspace's current page. Long clicks are swallowed
 * while AppContextHolder reports caching disabled.
 */
public class MagicDockbar extends BaseMagicDockbar {
    private boolean dropAccepted = false;
    public MagicDockbar(Context context, AttributeSet attrs){
        super(context, attrs);
    }


    @Override
    public void onReset(){

    }

    @Override
    public boolean acceptDrop(DragObject d, int x, int y, int xOffset,
            int yOffset, DragView dragView, Object dragInfo) {
        // The flag keeps acceptDrop's result until the onDrop that follows, and onDrop resets it
        // after the base drop runs.
        dropAccepted = super.acceptDrop(d, x, y, xOffset, yOffset, dragView, dragInfo);
        return dropAccepted;
    }

    @Override
    public void onDrop(DragObject d, int x, int y, int xOffset,
            int yOffset, DragView dragView, Object dragInfo) {
        super.onDrop(d,x,y,xOffset,yOffset,dragView,dragInfo);
        if(dropAccepted){
            dropAccepted = false;
        }
    }

    @Override
    public boolean isStorageEnabled(){
        return StorageUtils.isEnabled();
    }

    @Override
    public int[] computeDropPosition(){
        // Asks for a 1x1 vacant cell on the current cell layout. The result is null when there is
        // no current layout.
        return launcher.workspace.getCurrentCellLayout() != null?
                launcher.workspace.getCurrentCellLayout().findVacantCell(1, 1, (View) null) : null;
    }

    @Override
    public boolean onLongClick(View v){
        // Returning true consumes the long click without calling the base handler, so no drag
        // starts while caching is disabled.
        if(!AppContextHolder.isCachedEnabled()){
            return true;
        }
        ((Launcher)launcher).setPressedView(v);
        return super.onLongClick(v);
    }

    @Override
    public void onViewChanged(View view) {
        super.onViewChanged(view);
    }
}
