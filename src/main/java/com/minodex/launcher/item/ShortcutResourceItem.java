/*
 * Workspace item of type 10000 that carries an icon resource name and a removable flag on top of
 * the widget fields.
 */
package com.minodex.launcher.item;

import android.content.ContentValues;

public class ShortcutResourceItem extends WidgetItem {

    public String iconResource;
    public boolean removable = false;

    public ShortcutResourceItem() {
        this.itemType = 10000;
        // Like LiveFolderItem, it starts in container -100.
        this.containerId = -100L;
    }

    public ShortcutResourceItem(ShortcutResourceItem item) {
        super(item);
        this.iconResource = item.iconResource;
        this.removable = item.removable;
    }

    public ShortcutResourceItem duplicate() {
        return new ShortcutResourceItem(this);
    }

    @Override
    public LauncherItem copy() {
        return duplicate();
    }

    /**
     * Only iconResource is stored; removable is kept in memory and in copies, but is not written.
     */
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);

        values.put("iconResource", this.iconResource);
    }
}
