/*
 * Base record for anything placed in the launcher: id, container, screen, cell position, span and
 * type. Subclasses override copy to keep their own fields, and extend writeToValues with their own
 * columns.
 */
package com.minodex.launcher.item;

import android.content.ContentValues;

public class LauncherItem {
    /**
     * Ids, container, screen and cells start at -1, and spans start at one cell by one cell.
     */
    public long itemId = -1L;

    public long containerId = -1L;

    public int screen = -1;

    public int cellX = -1;

    public int cellY = -1;

    public int spanX = 1;

    public int spanY = 1;

    public int itemType = 0;

    public LauncherItem() {
    }

    public LauncherItem(LauncherItem object) {
        this.itemId = object.itemId;
        this.cellX = object.cellX;
        this.cellY = object.cellY;
        this.spanX = object.spanX;
        this.spanY = object.spanY;
        this.screen = object.screen;
        this.itemType = object.itemType;
        this.containerId = object.containerId;
    }

    /**
     * Writes only placement and type; itemId is not written.
     */
    public void writeToValues(ContentValues values) {
        values.put("itemType", Integer.valueOf(this.itemType));
        values.put("container", Long.valueOf(this.containerId));
        values.put("screen", Integer.valueOf(this.screen));
        values.put("cellX", Integer.valueOf(this.cellX));
        values.put("cellY", Integer.valueOf(this.cellY));
        values.put("spanX", Integer.valueOf(this.spanX));
        values.put("spanY", Integer.valueOf(this.spanY));
    }

    public String toString() {
        return "Item(id=" + this.itemId + " type=" + this.itemType + ")";
    }

    /**
     * Subclasses return their own type here, so copies keep the subtype's fields.
     */
    public LauncherItem copy() {
        return new LauncherItem(this);
    }

    public boolean isPlaceable() {
        return true;
    }
}
