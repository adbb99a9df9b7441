/*
 * Pool task that runs MascotManager.refreshMascots, passing the application context rather than
 * the one it was given.
 */
package com.minodex.topmenu.cache;

import android.content.Context;

class MascotRefreshRunnable implements Runnable {

    final MascotManager manager;
    final Context context;

    MascotRefreshRunnable(MascotManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.refreshMascots(context.getApplicationContext());
    }
}
