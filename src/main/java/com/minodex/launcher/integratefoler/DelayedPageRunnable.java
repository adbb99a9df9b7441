/*
 * Deferred task that asks the folder to sort the items of one page; the page index is fixed when
 * the task is built.
 */
package com.minodex.launcher.integratefoler;

class DelayedPageRunnable implements Runnable {

    final IntegrateFolder folder;
    final int position;

    DelayedPageRunnable(IntegrateFolder folder, int position) {
        this.folder = folder;
        this.position = position;
    }

    @Override
    public void run() {
        folder.sortPageItems(position);
    }
}
