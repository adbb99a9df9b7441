/*
 * Runs after a drawer shortcut's drop animation and places the shortcut as a workspace icon on the
 * screen shown at that moment.
 */
package com.minodex.launcher.edit;

import com.minodex.launcher.edit.shortcut.DrawerShortcutItem;

class ShortcutDropCallback implements DropCallback {

    final LauncherEditView editView;
    final DrawerShortcutItem shortcutItem;

    ShortcutDropCallback(LauncherEditView editView, DrawerShortcutItem shortcutItem) {
        this.editView = editView;
        this.shortcutItem = shortcutItem;
    }

    public void onComplete() {
        // -100 is the same container value that LiveFolderItem and ShortcutResourceItem set. The
        // screen is read now, after the animation, not when the drag began.
        shortcutItem.containerId = -100L;
        shortcutItem.screen = editView.launcher.workspace.getCurrentScreen();
        EditHelper.addShortcutToScreen(editView.launcher, shortcutItem);
    }
}
