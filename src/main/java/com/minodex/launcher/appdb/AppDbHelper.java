/*
 * Holds a Context and receives the schema upgrades that CacheDatabase forwards; its onUpgrade
 * leaves the database unchanged.
 */
package com.minodex.launcher.appdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AppDbHelper {
    private Context context;
    
    public AppDbHelper(Context newContext) {
        this.context = newContext;
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
}
