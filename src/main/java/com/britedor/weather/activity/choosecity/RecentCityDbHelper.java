package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 最近选择的城市：表 recentcity(id, name, date)，date 为选择时的毫秒时间。
 */
public class RecentCityDbHelper extends SQLiteOpenHelper {

    public RecentCityDbHelper(Context context) {
        super(context, "recent_city.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS recentcity (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
