/*
 * Serves the launcher's SQLite database as a ContentProvider, with the database helper created
 * once in onCreate. Every operation first turns the URI (and any selection) into a table,
 * selection and arguments through UriQuery, then runs it on the writable database. Writes that
 * change rows notify observers through notifyUri, which a notify query parameter other than "true"
 * suppresses; a failed insert returns null and notifies no one.
 */
package com.minodex.launcher.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.minodex.launcher.layout.DockbarPolicy;

/**
 * Launcher启动器的内容提供者。
 */
public class BaseLauncherProvider extends ContentProvider {

	public static String DATABASE_NAME = "launcher.db";
	public static String TABLE_NAME = "favorites";
	/**
	 * A format template: %1$s receives the table name and %2$s extra column definitions appended
	 * after defaultIcon, or an empty string for none.
	 */
	public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS %1$s ("
			+ "_id INTEGER PRIMARY KEY," 
			+ "title TEXT,"
        	+ "intent TEXT," 
        	+ "container INTEGER," 
        	+ "screen INTEGER," 
        	+ "cellX INTEGER," 
        	+ "cellY INTEGER," 
        	+ "spanX INTEGER,"
        	+ "spanY INTEGER," 
        	+ "itemType INTEGER," 
        	+ "appWidgetId INTEGER NOT NULL DEFAULT -1," 
        	+ "isShortcut INTEGER," 
        	+ "iconType INTEGER," 
        	+ "iconPackage TEXT," 
        	+ "iconResource TEXT," 
        	+ "icon BLOB," 
        	+ "uri TEXT," 
        	+ "displayMode INTEGER," 
        	+ "defaultIcon BLOB%2$s);";
	
	/**
	 * Null until onCreate runs; every query and write goes through it.
	 */
	protected SQLiteOpenHelper dbHelper;
	
    public static String getAuthority() {
        return FavoritesContract.authority;
    }
    

    public static Uri getAppWidgetResetUri() {
        return Uri.parse("content://" + (getAuthority()) + "/appWidgetReset");
    }
	
    @Override
    public boolean onCreate() {
        // Dockbar policy is initialised before the database helper is created.
        DockbarPolicy.init(getContext());

        dbHelper = createDatabaseHelper();
        
        return true;
    }

	@Override
	public String getType(Uri uri) {
        UriQuery uriQuery = new UriQuery(uri, null, null);
        // A URI that yields no selection is typed as a directory of the table; one with a
        // selection (such as a single item) is typed as an item.
        return TextUtils.isEmpty(uriQuery.selection) ?
                "vnd.android.cursor.dir/" + uriQuery.table :
                "vnd.android.cursor.item/" + uriQuery.table;
    }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(uriQuery.table);
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = qb.query(db, projection, uriQuery.selection, uriQuery.selectionArgs, null, null, sortOrder);
		// Registers the request URI so this cursor's observers hear later notifyChange calls on
		// it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		UriQuery q = new UriQuery(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		long rowId = db.insert(q.table, null, values);
		Uri newUri = null;
		// SQLite returns -1 on failure, which leaves the result null and sends no notification.
		if (rowId > 0) {
			newUri = ContentUris.withAppendedId(uri, rowId);
			notifyUri(newUri);
		}

		return newUri;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		UriQuery q = new UriQuery(uri);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			int numValues = values.length;
			for (int i = 0; i < numValues; i++) {
				// The first failed row returns 0; the transaction then ends without being marked
				// successful, so earlier rows in the batch roll back and nothing is notified.
				if (db.insert(q.table, null, values[i]) < 0)
					return 0;
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		// One notification covers the whole batch, using the request URI rather than per-row URIs.
		notifyUri(uri);
		return values.length;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		UriQuery q = new UriQuery(uri, selection, selectionArgs);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int count = db.delete(q.table, q.selection, q.selectionArgs);
		// Nothing matched means no notification.
		if (count > 0) {
			notifyUri(uri);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		UriQuery q = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = db.update(q.table, values, q.selection, q.selectionArgs);
        if (count > 0) {
        	notifyUri(uri);
        }
        return count;
    }
	
	private void notifyUri(Uri uri) {
		final String notifyQuery = uri.getQueryParameter("notify");
		// Absent or "true" notifies; any other value, such as "false", stays silent.
		if (notifyQuery == null || "true".equals(notifyQuery)) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}
	
	/**
	 * Subclasses can override this to supply a different helper.
	 */
	public DatabaseHelper2 createDatabaseHelper() {
		return new DatabaseHelper2(getContext());
	}

}
