/*
 * Opens and creates the launcher provider's SQLite database, building its table from a format
 * string unless setCreateSql supplied a statement first. On creation it also resets the app widget
 * host. Upgrades go to an optional listener, and downgrades always fail with an exception.
 * Subclasses can add tables or rows through createExtras, which onCreate calls last.
 */
package com.minodex.launcher.model;

import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.minodex.framework.db.DbConstants;

/**
 * SQLite helper for the launcher provider database.
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    /**
     * This constructor sets no context or widget host, so onCreate skips the widget reset for
     * helpers built this way.
     */
    public DatabaseHelper2(Context context) {
        super(context, BaseLauncherProvider.DATABASE_NAME, null, 1);
    }

    private AppWidgetHost appWidgetHost;
    private Context context;
    private String createSql = null;

    public DatabaseHelper2(
            Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        // Widget host id 1024; deleteHost in onCreate clears every id held under it.
        appWidgetHost = new AppWidgetHost(context, 1024);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fills the statement lazily from the provider's template, with the table name and an
        // empty string, unless setCreateSql ran earlier.
        if (createSql == null) {
            String sql = String.format(BaseLauncherProvider.CREATE_TABLE_SQL, BaseLauncherProvider.TABLE_NAME, "");
            createSql = sql;
        }
        db.execSQL(createSql);
        if (appWidgetHost != null) {
            // Ask the widget host to clear its ids
            appWidgetHost.deleteHost();
            notifyAppWidgetReset();
        }
        createExtras(db);
    }

    private void notifyAppWidgetReset() {
        context.getContentResolver().notifyChange(BaseLauncherProvider.getAppWidgetResetUri(), null);
    }

    private DatabaseUpgrader upgradeListener;

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without a listener, the stored version still advances but no schema change is made.
        if (upgradeListener != null) {
            upgradeListener.onDatabaseUpgrade(db, oldVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException(DbConstants.CRASH_MARKER + " Can't downgrade database from version "
                + oldVersion + " to " + newVersion);
    }

    public void createExtras(SQLiteDatabase db) {

    }

    public AppWidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    /**
     * Only takes effect if called before the database file is first created, because onCreate runs
     * just once.
     */
    public void setCreateSql(String sql) {
        this.createSql = sql;
    }

}
