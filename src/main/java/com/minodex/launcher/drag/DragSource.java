/*
 * Callback through which registered views learn how a drag ended.
 */
package com.minodex.launcher.drag;

/**
 * A view registered with the drag controller that is told, while shown, how each drag ended.
 */
public interface DragSource {

    void onDragCompleted();

    void onDragCancelled();
}
