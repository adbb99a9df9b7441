/*
 * Finishes a delete drop once the slide animation ends. It resets workspace drag state, calls
 * onDrop with the saved arguments and a null DragView, reports success to the drag source, then
 * releases touch interception.
 */
package com.minodex.launcher.view;

import com.minodex.launcher.drag.DragController;

class DeleteAnimationEnd implements Runnable {
    final DeleteAnimationListener listener;

    DeleteAnimationEnd(DeleteAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.owner.launcher.getWorkspace().resetDragState();
        listener.owner.onDrop(
                listener.source,
                listener.startX,
                listener.startY,
                listener.endX,
                listener.endY,
                null,
                listener.dragData);
        listener.source.onDropCompleted(
        		listener.owner,
                true);
        final DragController dragController = listener.owner.dragController;
        // 恢复截获点击事件
        boolean restoreInteraction = listener.restoreAfter ? !listener.owner.animating : true;
        dragController.releaseTouch(restoreInteraction);
    }
}
