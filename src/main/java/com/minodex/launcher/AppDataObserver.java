/*
 * Restarts the launcher model's loader whenever the observed content changes. The change arrives
 * on the thread of the handler given at construction.
 */
package com.minodex.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class AppDataObserver extends ContentObserver {
    final BaseLauncherApplication application;

    AppDataObserver(BaseLauncherApplication application, Handler handler) {
        super(handler);
        this.application = application;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.application.model.startLoader(this.application, false, false, false);
    }
}
