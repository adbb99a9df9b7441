package com.minodex.launcher.screens.dockbar;

/** Runnable dispatched to clean up the drag layer after a drop animation. */
class DropAnimationRunnable implements Runnable {
    final DropAnimationEndListener listener;

    DropAnimationRunnable(DropAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on the dockbar handler after the drop animation callback has returned.
        listener.dragLayer.removeFromLayer();
    }
}
