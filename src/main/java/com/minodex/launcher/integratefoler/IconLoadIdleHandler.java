/*
 * Idle callback that runs once the message queue has no pending work. It marks the folder icon
 * view as sorted, sets the view's title from the folder item, and redraws the view.
 */
package com.minodex.launcher.integratefoler;

import android.os.MessageQueue;

import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

class IconLoadIdleHandler implements MessageQueue.IdleHandler {

    final FolderIconRenderer owner;
    final FolderIconTextView view;
    final FolderItem result;

    IconLoadIdleHandler(FolderIconRenderer owner, FolderIconTextView view, FolderItem result) {
        this.owner = owner;
        this.view = view;
        this.result = result;
    }

    @Override
    public boolean queueIdle() {
        view.sorted = true;
        view.setTitle(result.title);
        view.invalidate();
        // Returning false removes this handler from the queue, so it runs only once per icon load.
        return false;
    }
}
