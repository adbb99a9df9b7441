/*
 * Runs one deferred reorder step during a drag. When the alarm fires, it either asks the current
 * cell layout to shuffle items toward the nearest free area or cancels any pending reorder. It
 * reads and writes shared drag state on the host controller (target layout, target cell, last
 * reorder cell, drag cell) and the static reorder delay. It therefore has to run on the thread
 * that updates that state.
 */
package com.minodex.launcher.drag;

import android.view.View;

import com.minodex.launcher.support.GridUtils;
import com.minodex.launcher.view.DragView;

class DragMoveTask implements DragStep {

    private boolean animated = false;

    int[] origin;
    int targetX;
    int targetY;
    int dx, dy;
    View sourceView;
    DragView dragView;

    final DragController2 host;

    public DragMoveTask(DragController2 host, int[] origin, int x, int y,
                        int dx, int dy, DragView dragView, View sourceView, boolean animated) {
        this.host = host;
        this.origin = origin;
        this.targetX = x;
        this.targetY = y;
        this.dx = dx;
        this.dy = dy;
        this.sourceView = sourceView;
        this.dragView = dragView;
        this.animated = animated;
    }

    @Override
    public void onDragStep(Alarm alarm) {
        // Reordering goes ahead only when the host drag state is not 1 and the drag controller
        // still reports a drag. Otherwise the pending reorder is cancelled and the delay drops to
        // 50 ms.
        if (host.dragState != 1 && host.dragController.isDragging()) {
            DragController2.reorderDelay = DragController2.defaultReorderDelay;
            host.targetLayout = host.workspace.getCurrentCellLayout();
            // The result replaces host.targetCell, and its coordinates are kept as the last
            // reorder position.
            host.targetCell = host.workspace.findNearestArea(host.dragCell[0], host.dragCell[1], dx, dy,
                    host.targetLayout, host.targetCell);
            host.lastReorderX = host.targetCell[0];
            host.lastReorderY = host.targetCell[1];
            // A copy is used so that mirroring for a mirrored workspace does not change
            // host.dragCell itself.
            int[] nearestDraggingCell = new int[]{host.dragCell[0], host.dragCell[1]};
            if (host.workspace.isMirrored()) {
                GridUtils.mirror(nearestDraggingCell);
            }
            host.targetLayout.performReorder(nearestDraggingCell[0], nearestDraggingCell[1], targetX,
                    targetY, dx, dy, sourceView, animated);
        } else {
            host.workspace.cancelReorder();
            DragController2.reorderDelay = 50L;
        }
    }
}
