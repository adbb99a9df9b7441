/*
 * Posted by PreviewCellView after hover changes; scales the cell up if it is hovered when the task
 * runs, else back down.
 */
package com.minodex.launcher.screens.preview;

class PreviewAnimateTask implements Runnable {
    final PreviewCellView cellView;

    PreviewAnimateTask(final PreviewCellView previewCellView) {
        this.cellView = previewCellView;
    }

    @Override
    public void run() {
        if (this.cellView.hovering) {
            this.cellView.scaleUp();
            return;
        }
        this.cellView.scaleDown();
    }

}
