/*
 * Callback pair for hover feedback, called as a dragged view enters and leaves.
 */
package com.minodex.dragdrop.core;

import com.minodex.launcher.view.DragView;

/**
 * A view that reacts while a dragged item hovers over it. Registered with DragController.
 */
public interface DropTarget {

	void onDragEnter(DragView dragView);

	void onDragExit(DragView dragView);
}
