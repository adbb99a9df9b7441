/*
 * Base SQLiteOpenHelper that uses the default cursor factory and adds a method for running raw SQL
 * against the readable database.
 */
package com.minodex.framework.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper with a raw query shortcut.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

	public BaseDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public Cursor query(String sql) {
		// The caller owns the returned Cursor and must close it. The first call may create or
		// upgrade the database.
		return getReadableDatabase().rawQuery(sql, null);
	}
}
