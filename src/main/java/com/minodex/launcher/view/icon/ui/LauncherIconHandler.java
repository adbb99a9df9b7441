package com.minodex.launcher.view.icon.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler for icon updates.
 */
class LauncherIconHandler extends Handler {
    final LauncherIconView view;

    LauncherIconHandler(LauncherIconView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is handled, and only once itemInfo is set; invalidate afterwards so the
        // view redraws with the icon and title the load task put into the item.
        if (msg.what == 0 && view.itemInfo != null) {
            view.setBitmap(view.itemInfo.icon);
            view.setLabel(view.itemInfo.title);
            view.invalidate();
        } else {
            super.handleMessage(msg);
        }
    }
}
