/*
 * Makes the launcher's widget host start listening again whenever the observed content changes.
 * Its Handler is bound to the looper of the thread that constructs the observer, which must have
 * one.
 */
package com.minodex.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class WidgetHostObserver extends ContentObserver {
    final Launcher launcher;

    public WidgetHostObserver(Launcher launcher) {
        super(new Handler());
        this.launcher = launcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.launcher.getWidgetHost().startListening();
    }
}
