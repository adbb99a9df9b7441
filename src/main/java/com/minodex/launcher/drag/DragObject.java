/*
 * Callback interface that the origin of a drag implements to learn how its drop ended.
 */
package com.minodex.launcher.drag;

import android.view.View;

/**
 * Where a drag started. It is told once the drop is over: target is the drop target's view (null
 * when the item was let go over no target) and success whether that target took the item.
 */
public interface DragObject {

    void onDropCompleted(View target, boolean success);
}
