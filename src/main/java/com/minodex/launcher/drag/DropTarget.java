/*
 * Callbacks a drag controller makes on a view that can receive a dragged item. The enter, over,
 * exit, acceptDrop and onDrop calls all take the same source, touch point, offset, drag view and
 * item, so a target has the full drag state in every call, and getDropState lets it step out of
 * drags.
 */
package com.minodex.launcher.drag;

import com.minodex.launcher.view.DragView;

/**
 * A view that can take dropped items. The drag controller asks its registered targets, the last
 * registered first, and hands each call the drag source, the touch point in the target's own
 * coordinates, the touch offset inside the dragged view, the drag view and the dragged item.
 */
public interface DropTarget {

    void onDrop(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo);

    void onDragEnter(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo);

    void onDragOver(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo);

    void onDragExit(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo);

    boolean acceptDrop(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo);

    /**
     * 0 while the target takes part in drags; any other value makes the controller pass it by.
     */
    int getDropState();
}
