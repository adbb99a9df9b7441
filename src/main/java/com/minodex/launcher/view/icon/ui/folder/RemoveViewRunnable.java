/*
 * Captures a folder icon and a layout so the removal can be posted and run later.
 */
package com.minodex.launcher.view.icon.ui.folder;

import com.minodex.launcher.screens.CellLayout;

/**
 * Removes a folder icon from its cell layout later, once the current drop or animation is over.
 */
class RemoveViewRunnable implements Runnable {

    final FolderIconTextView view;
    final CellLayout layout;

    RemoveViewRunnable(FolderIconTextView view, CellLayout layout) {
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Removes the view from the layout captured at construction, wherever the view may be when
        // this runs.
        layout.removeView(view);
    }
}
