/*
 * An empty start-up hook: init receives the launcher and its handler and does nothing with either
 * of them.
 */
package com.minodex.launcher;

import android.os.Handler;

/**
 * Deferred start-up work of the launcher, run at the end of initViews with the launcher's
 * handler. This launcher has none: the model, icons and widgets are started by BaseLauncher.
 */
public class LauncherInitializer {

    public static void init(Launcher launcher, Handler handler) {
    }
}
