/*
 * Implements the DatabaseHandler callbacks with empty bodies and a fixed version of 1, so a
 * database opened with this handler gets no tables from this class.
 */
package com.minodex.kitset.analytics;

import android.database.sqlite.SQLiteDatabase;

import com.minodex.launcher.support.DatabaseHandler;

/**
 * Database handler registered for the analytics store. No analytics SDK is present: it creates
 * nothing and upgrades nothing.
 */
public class Analytics implements DatabaseHandler {

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	@Override
	public int getVersion() {
		return 1;
	}
}
