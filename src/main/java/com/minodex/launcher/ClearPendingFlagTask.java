/*
 * When run, clears the launcher's transitioning flag.
 */
package com.minodex.launcher;

class ClearPendingFlagTask implements Runnable {
    final BaseLauncher launcher;

    ClearPendingFlagTask(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.transitioning = false;
    }
}
