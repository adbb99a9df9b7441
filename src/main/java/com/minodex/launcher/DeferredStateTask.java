package com.minodex.launcher;

class DeferredStateTask implements Runnable {
    final BaseLauncher launcher;

    DeferredStateTask(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Unlocks the workspace layer's input, locked by scheduleTransition, when run.
     */
    @Override
    public void run() {
        launcher.workspaceLayer.setInputLocked(false);
    }
}
