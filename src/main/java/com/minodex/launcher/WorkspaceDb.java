/*
 * Static helpers on an open SQLiteDatabase. countItems runs a count(*) over the favorites table.
 * Both insert methods pass their list straight to insertRows, which writes one row per usable
 * entry. The host and context arguments are not used.
 */
package com.minodex.launcher;

import android.appwidget.AppWidgetHost;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.launcher.item.LauncherItem;

import java.util.List;

/**
 * Direct access to the favorites table while the launcher database is being created, before the
 * provider can be used.
 */
class WorkspaceDb {

	/**
	 * Number of rows in the favorites table.
	 */
	static int countItems(SQLiteDatabase db) {
		// The cursor is closed in finally, so it is released even when reading it throws; if
		// rawQuery itself throws, c stays null and nothing is closed.
		Cursor c = null;
		try {
			c = db.rawQuery("select count(*) from " + LauncherProvider.TABLE_NAME, null);
			// An empty result gives 0.
			if (c.moveToFirst()) {
				return c.getInt(0);
			}
			return 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Inserts the default multi-cell items (widgets). A null list inserts nothing.
	 */
	static void insertDefaultSpans(SQLiteDatabase db, AppWidgetHost host, List items) {
		insertRows(db, items);
	}

	/**
	 * Inserts the default item rows. Entries may be items or ready-made column values; anything
	 * else, such as the components a default layout has already written itself, is skipped.
	 */
	static void insertDefaultItems(SQLiteDatabase db, Context context, List items) {
		insertRows(db, items);
	}

	private static void insertRows(SQLiteDatabase db, List items) {
		if (items == null) {
			return;
		}
		// The raw list is tested entry by entry, so one list may mix items and column values.
		for (Object entry : items) {
			ContentValues values;
			if (entry instanceof LauncherItem) {
				// Each item writes its own columns into fresh values.
				values = new ContentValues();
				((LauncherItem) entry).writeToValues(values);
			} else if (entry instanceof ContentValues) {
				values = (ContentValues) entry;
			} else {
				continue;
			}
			// The row id that insert returns is not read.
			db.insert(LauncherProvider.TABLE_NAME, null, values);
		}
	}
}
