package com.minodex.launcher.screens.dockbar;

/** Helper runnable to tear down the drag layer once the move animation ends. */
class MoveAnimationRunnable implements Runnable {
    final MoveAnimationEndListener listener;

    MoveAnimationRunnable(MoveAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on the dockbar handler after the move animation callback has returned.
        listener.dragLayer.removeFromLayer();
    }
}
