/*
 * Contract for writing default items into the given launcher database and returning what was
 * placed.
 */
package com.minodex.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface DefaultItemsSource {
	List createDefaultItems(Context ctx, SQLiteDatabase db, AppWidgetHost appWidgetHost);
}
