/*
 * Wraps a call to LauncherResultHandler.addWidget with a captured intent and launcher, so the add
 * can be posted and run later.
 */
package com.minodex.launcher;

import android.content.Intent;

final class DelayedWidgetAdd implements Runnable {
    final Intent intent;
    final Launcher launcher;

    DelayedWidgetAdd(Intent intent, Launcher launcher){
        this.intent = intent;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        LauncherResultHandler.addWidget(intent, launcher);
    }
}
