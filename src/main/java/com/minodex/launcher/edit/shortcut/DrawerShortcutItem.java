/*
 * Edit-list entry for the shortcut that opens the app drawer, built by createOpenDrawer. It
 * extends com.minodex.widget.WidgetItem, not the launcher's item.WidgetItem.
 */
package com.minodex.launcher.edit.shortcut;

import com.minodex.storage.StorageUtils;
import com.minodex.widget.WidgetItem;

public class DrawerShortcutItem extends WidgetItem {

    /**
     * Group of the edit list this entry belongs to; 2 for the open-drawer shortcut.
     */
    public int category;

    /**
     * Reads the label and icon through StorageUtils' context, so that context must be available
     * before this is called.
     */
    public static DrawerShortcutItem createOpenDrawer() {
        DrawerShortcutItem drawerShortcutItem = new DrawerShortcutItem();
        drawerShortcutItem.category = 2;
        drawerShortcutItem.kind = 1;
        drawerShortcutItem.label = StorageUtils.getContext().getString(2131165250);
        drawerShortcutItem.icon = StorageUtils.getContext().getResources().getDrawable(2130837585);
        return drawerShortcutItem;
    }
}
