/*
 * Callback contract for creating and upgrading an SQLite database, with getVersion supplying the
 * schema version.
 */
package com.minodex.launcher.support;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseHandler {
    public void onCreate(SQLiteDatabase db);

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    public int getVersion();
}
