/*
 * Runnable that runs one ItemBinder; LauncherBinder queues one per pending binder when binding
 * finishes.
 */
package com.minodex.launcher.model.loader;

class BindTask implements Runnable {

    final LauncherBinder owner;
    final ItemBinder binder;

    BindTask(LauncherBinder owner, ItemBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.bind();
    }

}
