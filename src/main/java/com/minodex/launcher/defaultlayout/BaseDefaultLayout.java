/*
 * Holds what every default-layout source shares. Four flags are read from global singletons once
 * per instance. putCellBounds writes the cell-bound columns of a launcher row, and the column
 * helpers position items for subclasses such as DefaultLayout. createDefaultItems returns null
 * here, and subclasses override it.
 */
package com.minodex.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.kitset.config.CrashCounter;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.storage.StorageUtils;

import java.util.List;

public class BaseDefaultLayout implements DefaultItemsSource {
	protected final int columnCount = CrashCounter.getInstance().getCount();
	protected final boolean extraColumnEnabled = DisplayUtils.isTablet();
	protected final boolean alternateGridEnabled = DisplayUtils.isCompact();
	protected final boolean customCellMode = StorageUtils.isAvailable();

	@Override
	public List createDefaultItems(Context ctx, SQLiteDatabase db, AppWidgetHost host) {
		return null;
	}

	public void putCellBounds(ContentValues cv, int x, int y, int spanX, int spanY) {
		cv.put("cellX", x);
		cv.put("cellY", y);
		cv.put("spanX", spanX);
		cv.put("spanY", spanY);
	}

	protected int mapColumn(int column) {
		return column;
	}

	protected int adjustForExtraColumn(int column) {
		// With extraColumnEnabled, values of 2 or more move up by one, so 3 becomes 4 while 1
		// stays 1.
		return extraColumnEnabled && column >= 2 ? column + 1 : column;
	}
}
