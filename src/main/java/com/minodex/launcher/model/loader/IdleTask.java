package com.minodex.launcher.model.loader;

/** A task which should be executed when the main thread enters the idle state. */
class IdleTask implements Runnable {
    /**
     * Must be set before run, which calls it directly.
     */
    Runnable task;

    @Override
    public void run() {
        task.run();
    }
}
