/*
 * Captures the arguments of a drop so the screen group can carry it out later: run passes them
 * unchanged to onDrop, marks the drop handled, then calls onDropFinished.
 */
package com.minodex.launcher.screens;

import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.view.DragView;

class DropRunnable implements Runnable {

    final ScreenViewGroup screen;
    /**
     * Extra payload handed through to onDrop without being read here.
     */
    final Object dragExtra;
    final DragView dragView;
    final DragObject dragInfo;
    /**
     * Target cell position and span in grid cells, forwarded to onDrop.
     */
    final int cellX;
    final int cellY;
    final int spanX;
    final int spanY;

    DropRunnable( ScreenViewGroup screen, DragObject dragInfo, int cellX, int cellY, int spanX, int spanY, DragView dragView, Object dragExtra ) {
        this.screen = screen;
        this.dragInfo = dragInfo;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.dragView = dragView;
        this.dragExtra = dragExtra;
    }

    @Override
    public void run() {
        // dropHandled is set after the screen group completes the drop and before
        // onDropFinished, which therefore sees it true.
        screen.onDrop(dragInfo, cellX, cellY, spanX, spanY, dragView, dragExtra);
        screen.dropHandled = true;
        screen.onDropFinished();
    }

}
