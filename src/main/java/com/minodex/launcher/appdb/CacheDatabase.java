/*
 * Opens the local c_apps.db store at schema version 1 through BaseDatabaseHelper and creates the
 * app_items table, which maps package names to category ids.
 */
package com.minodex.launcher.appdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.framework.database.BaseDatabaseHelper;

/** * 本地数据库存储应用分类 */
public class CacheDatabase extends BaseDatabaseHelper {
    
    private AppDbHelper upgradeHelper;

    public CacheDatabase(Context context) {
        super(context,"c_apps.db", 1);
        upgradeHelper = new AppDbHelper(context);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Package to category id, read by AppListManager.
        db.execSQL("CREATE TABLE IF NOT EXISTS app_items (package TEXT, category INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any handling of a version change lives in AppDbHelper.onUpgrade, not here.
        upgradeHelper.onUpgrade(db, oldVersion, newVersion);
    }
    
}
