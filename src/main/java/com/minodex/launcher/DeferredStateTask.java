package com.minodex.launcher;

class DeferredStateTask implements Runnable {
    final BaseLauncher launcher;

    DeferredStateTask(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Deactivates the workspace layer when run.
     */
    @Override
    public void run() {
        launcher.workspaceLayer.setActive(false);
    }
}
