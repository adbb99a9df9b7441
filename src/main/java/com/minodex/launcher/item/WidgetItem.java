/*
 * Launcher item for an app widget. It holds the widget id, title, icon package and host view on
 * top of the base placement fields, and writes all of these except the host view.
 */
package com.minodex.launcher.item;

import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;

public class WidgetItem extends LauncherItem {

    public int appWidgetId = 0;

    public String title = null;

    public String iconPackage = null;

    public AppWidgetHostView hostView = null;

    /**
     * The no-argument form keeps itemType 0 from the base class; only the id constructor sets type
     * 4.
     */
    public WidgetItem() {
    }

    public WidgetItem(int appWidgetId) {
        this.itemType = 4;
        this.appWidgetId = appWidgetId;
    }

    /**
     * A copy shares the same host view object with its source.
     */
    public WidgetItem(WidgetItem object) {
        super(object);
        this.appWidgetId = object.appWidgetId;
        this.title = object.title;
        this.iconPackage = object.iconPackage;
        this.hostView = object.hostView;
    }

    public WidgetItem duplicate() {
        return new WidgetItem(this);
    }

    public LauncherItem copy() {
        return duplicate();
    }

    /**
     * The host view is not stored; only the widget id, icon package and title are added to the
     * base columns.
     */
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("appWidgetId", Integer.valueOf(this.appWidgetId));
        values.put("iconPackage", this.iconPackage);
        values.put("title", this.title);
    }

    public String toString() {
        return "AppWidget(id=" + Integer.toString(this.appWidgetId) + ")";
    }
}
