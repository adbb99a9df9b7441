/*
 * A launcher action, identified by an intent action string and run when an item is clicked.
 */
package com.minodex.app;

import android.content.Context;
import android.view.View;

public interface IntentCommand {
    void execute(Context context, int itemId, View view);

    String getAction();
}
