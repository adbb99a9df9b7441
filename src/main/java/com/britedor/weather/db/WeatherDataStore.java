/*
 * Stores one cached weather record per city name in WeatherDataTable through a single shared
 * instance. save looks the city up, then updates the existing row or inserts a new one.
 * findByCity, save and delete print database errors instead of throwing. A Context matters only on
 * the first getInstance, which opens the writable database.
 */
package com.britedor.weather.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.britedor.weather.data.WeatherCache;

public class WeatherDataStore {
	private SQLiteDatabase database;
	private static WeatherDataStore instance;

	private WeatherDataStore(Context context) {
		WeatherDbHelper helper = new WeatherDbHelper(context);
		database = helper.getWritableDatabase();
	}

	/**
	 * The context from the first call opens the database; later calls ignore their argument.
	 */
	public static WeatherDataStore getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherDataStore(context);
		}
		return instance;
	}

	public WeatherCache findByCity(String city) {
		String query = "select * from WeatherDataTable where city_name = ?";
		
		Cursor cursor = null;
		WeatherCache info = null;
		try {
			cursor = database.rawQuery(query, new String[] { city });
			
			// With several rows for one city the last read wins; no row leaves info null. Columns
			// 0, 2 and 3 are _id, data and updata_time in WeatherDbHelper's schema.
			while (null != cursor && cursor.moveToNext()) {
				info = new WeatherCache(cursor.getInt(0), city, cursor.getString(2), cursor.getString(3));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		
		return info;
	}

	public void save(WeatherCache cache) {
		try {
			// An existing row is updated in place, so repeated saves for a city do not add rows.
			if (findByCity(cache.getCity()) != null) {
				update(cache);
			} else {
				insert(cache);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void update(WeatherCache cache) {
		ContentValues cv = new ContentValues();
		cv.put("data", cache.getData());
		cv.put("updata_time", cache.getTime());
		database.update("WeatherDataTable", cv, "city_name=?", new String[] { cache.getCity() });
	}
	
	private void insert(WeatherCache cache) {
		ContentValues cv = new ContentValues();
		cv.put("city_name", cache.getCity());
		cv.put("data", cache.getData());
		cv.put("updata_time", cache.getTime());
		database.insertOrThrow("WeatherDataTable", null,
		cv);
	}

	public void delete(WeatherCache cache) {
		try {
			// cache.getType() supplies the _id; findByCity builds caches with column 0, the _id,
			// as their first constructor argument.
			database.delete("WeatherDataTable",
					"_id=?", new String[] { cache.getType() + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
