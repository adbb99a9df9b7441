/*
 * Lets manifest-declared receivers implement handleReceive instead of onReceive, with nothing done
 * between the two calls.
 */
package com.minodex.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the receivers declared in the manifest. onReceive hands every broadcast to
 * handleReceive.
 */
public abstract class HiBroadcastStaticReceiver extends HiBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        handleReceive(context, intent);
    }

    /**
     * Gets the context and intent exactly as onReceive received them.
     */
    public abstract void handleReceive(Context context, Intent intent);
}
