/*
 * Keeps one process-wide registration of the launcher model for the external-application
 * broadcasts. getInstance creates the shared object on first use. register stores the application
 * context and the model it registered, so unregister can undo exactly that registration. Both
 * fields go back to null afterwards, so a repeated unregister does nothing.
 */
package com.minodex.launcher.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.model.BaseLauncherModel;

/**
 * Registers the launcher model for the SD-card broadcasts while the launcher lives. Package
 * broadcasts reach the model through ApplicationChangeReceiver, so they are not registered here.
 */
public class BroadcastManager {

    private static BroadcastManager instance;

    private Context context;
    private BaseLauncherModel receiver;

    /**
     * Synchronized so that two first calls on different threads cannot each create an object.
     */
    public static synchronized BroadcastManager getInstance() {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    /**
     * Registered on the application context, so the registration outlives a recreated activity
     * until unregister is called. A second register first drops the previous one.
     */
    public void register(BaseLauncher launcher) {
        // Without this, a second register would leave the earlier receiver registered next to the
        // new one.
        unregister();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);

        context = launcher.getApplicationContext();
        receiver = launcher.getModel();
        // The model is passed as the receiver, so BaseLauncherModel has to be a BroadcastReceiver;
        // the same object is kept for unregister.
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        if (context != null && receiver != null) {
            try {
                // Android throws IllegalArgumentException for a receiver that is not registered on
                // this context; it is printed and the fields are still cleared.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        context = null;
        receiver = null;
    }
}
