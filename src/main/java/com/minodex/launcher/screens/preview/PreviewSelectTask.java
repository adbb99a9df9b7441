/*
 * Runs once a drag has hovered a preview page for the delay set in PreviewCellView. It snaps the
 * workspace to that page's screen and hides the preview, then starts the drag view's animation
 * with 0 if a drag view still exists.
 */
package com.minodex.launcher.screens.preview;

import com.minodex.launcher.view.DragView;

class PreviewSelectTask implements Runnable {
    final PreviewCellView cellView;

    PreviewSelectTask(final PreviewCellView previewCellView) {
        this.cellView = previewCellView;
    }

    @Override
    public void run() {
        cellView.controller.screenContainer.snapToScreen(cellView.screenIndex, 0, false, true, true);

        cellView.controller.hidePreview();
        DragView localDragView = cellView.controller.screenContainer.getLauncher().getDragController().getDragView();
        if (localDragView != null)
            localDragView.startAnimation(0);
    }


}
