/*
 * Workspace item of type 1012 that adds an icon resource string and an icon type to the widget
 * fields. Copies keep both, and writeToValues stores them after the widget columns.
 */
package com.minodex.launcher.item;

import android.content.ContentValues;

public class LiveFolderItem extends WidgetItem {

    public String iconResource;
    public int iconType;

    public LiveFolderItem() {
        // Starts in container -100, the same value that ShortcutResourceItem and
        // ShortcutDropCallback use.
        this.itemType = 1012;
        this.containerId = -100L;
    }

    public LiveFolderItem(LiveFolderItem item) {
        super(item);
        this.iconType = item.iconType;
        this.iconResource = item.iconResource;
    }

    public LiveFolderItem duplicate() {
        return new LiveFolderItem(this);
    }

    public LauncherItem copy() {
        return duplicate();
    }

    public void writeToValues(ContentValues values) {
        super.writeToValues(values);

        values.put("iconResource", this.iconResource);
        values.put("iconType", Integer.valueOf(this.iconType));
    }
}
