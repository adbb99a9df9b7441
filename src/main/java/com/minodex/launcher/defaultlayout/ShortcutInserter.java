/*
 * Writes one top-level 1x1 launcher row that launches a given component, with an empty title and
 * the IntentUtils intent stored as a URI. DefaultLayout uses it for camera, gallery and deferred
 * apps.
 */
package com.minodex.launcher.defaultlayout;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.LauncherProvider;

class ShortcutInserter {
	static void insertShortcut(Context ctx, SQLiteDatabase db, ComponentName cn, int screen, int x, int y) {
		ContentValues values = new ContentValues();
		values.put("container", -100);
		values.put("screen", screen);
		putCellValues(values, x, y, 1, 1);
		values.put("title", "");
		values.put("itemType", 0);
		Intent intent = IntentUtils.createIntent(cn);
		values.put("intent", intent.toUri(0));
		db.insert(LauncherProvider.TABLE_NAME, null, values);
	}

	/**
	 * Writes the same four columns as BaseDefaultLayout.putCellBounds, for callers without a
	 * layout instance.
	 */
	static void putCellValues(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
		values.put("cellX", cellX);
		values.put("cellY", cellY);
		values.put("spanX", spanX);
		values.put("spanY", spanY);
	}
}
