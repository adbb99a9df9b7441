/*
 * Hook that gets the database and its old version to upgrade its schema.
 */
package com.minodex.launcher.model;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgrader {
	void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion);
}
