/*
 * Message callback for a command's Handler; it handles no message and returns false for all of
 * them, so the Handler's own handleMessage runs for each.
 */
package com.minodex.app;

import android.os.Handler;
import android.os.Message;

class CommandMessageCallback implements Handler.Callback {
    final LauncherIntentCommand command;

    CommandMessageCallback(LauncherIntentCommand command) {
        this.command = command;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return false;
        }
    }
}
