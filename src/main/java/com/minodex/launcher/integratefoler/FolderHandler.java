/*
 * Handler bound to the looper of the thread that creates it. A message whose what is 0 makes the
 * folder invalidate its pages, and any other code is ignored.
 */
package com.minodex.launcher.integratefoler;

import android.os.Handler;
import android.os.Message;

class FolderHandler extends Handler {
    final IntegrateFolder folder;

    FolderHandler(IntegrateFolder folder) {
        super();
        this.folder = folder;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                folder.invalidatePages();
                break;
            }
        }
    }
}
