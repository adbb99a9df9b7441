/*
 * Opens the version-1 SQLite database trail.db and creates WeatherDataTable with an autoincrement
 * _id, a required city_name, and text columns data and updata_time.
 */
package com.britedor.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WeatherDbHelper extends SQLiteOpenHelper {
	public WeatherDbHelper(Context context) {
		super(context, "trail.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS 'WeatherDataTable' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT, 'city_name' TEXT NOT NULL, 'data' TEXT, 'updata_time' TEXT) ");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
