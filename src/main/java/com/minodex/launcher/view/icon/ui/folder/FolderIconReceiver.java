/*
 * Bound to one FolderIconTextView, this receiver turns two actions into updates of that view and
 * then redraws it.
 */
package com.minodex.launcher.view.icon.ui.folder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minodex.launcher.broadcast.HiBroadcastReceiver;

/**
 * Registered by a folder icon while it is attached. A refresh re-reads the theme and the label
 * style; an app-name refresh only re-reads the label style.
 */
class FolderIconReceiver extends BroadcastReceiver {

    final FolderIconTextView view;

    FolderIconReceiver(FolderIconTextView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // The constant is compared against the action, so a null action matches neither branch.
        if (HiBroadcastReceiver.ACTION_REFRESH.equals(action)) {
            view.applyTheme();
            view.refreshLabel();
            // Invalidates after both updates so the new theme and label are drawn together; any
            // other action leaves the view untouched.
            view.invalidate();
        } else if ("com.minodex.launcher.internal.refresh.app.name".equals(action)) {
            view.refreshLabel();
            view.invalidate();
        }
    }
}
