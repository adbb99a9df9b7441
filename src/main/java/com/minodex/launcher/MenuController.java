/*
 * One receiver for ACTION_CLOSE_SYSTEM_DIALOGS is made with the controller and registered on the
 * launcher, and every such broadcast calls the launcher's hideHomeMenu. The registered flag makes
 * repeated register and unregister calls harmless. The receiver is never added twice, and
 * unregisterReceiver, which throws for a receiver that is not registered, is never called without
 * a prior register.
 */
package com.minodex.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Closes the launcher's home menu when the system closes its dialogs (home or recent apps
 * pressed). Registered in initListeners and unregistered when the launcher is destroyed.
 */
public class MenuController {

    /**
     * Package-visible so the receiver can reach the launcher through its controller.
     */
    final Launcher launcher;
    private final BroadcastReceiver receiver = new CloseDialogsReceiver(this);
    private boolean registered = false;

    public MenuController(Launcher launcher) {
        this.launcher = launcher;
    }

    public void register() {
        if (!registered) {
            launcher.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            launcher.unregisterReceiver(receiver);
            registered = false;
        }
    }

    static class CloseDialogsReceiver extends BroadcastReceiver {
        final MenuController controller;

        CloseDialogsReceiver(MenuController controller) {
            this.controller = controller;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            controller.launcher.hideHomeMenu();
        }
    }
}
