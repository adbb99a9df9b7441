/*
 * Fills the launcher database with a default workspace layout when it holds no items. The
 * constructor hands the provider's database name and version to DatabaseHelper2 and registers the
 * extra column SQL. createExtras checks WorkspaceDb's item count, and only at zero or below does
 * populateDatabase build items from the default layout source, then insert default spans before
 * those items.
 */
package com.minodex.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.launcher.defaultlayout.DefaultItemsSource;
import com.minodex.launcher.defaultlayout.DefaultLayoutFactory;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.model.BaseLauncherProvider;
import com.minodex.launcher.model.DatabaseHelper2;

import java.util.List;

public class LauncherDatabaseHelper extends DatabaseHelper2 {

	private Context context;

	public LauncherDatabaseHelper(Context context) {
		super(context, BaseLauncherProvider.DATABASE_NAME, null,
				LauncherProvider.databaseVersion);
		this.context = context;
		this.setCreateSql(LauncherProvider.extraColumns);
	}

	@Override
	public void createExtras(SQLiteDatabase db) {
		if (WorkspaceDb.countItems(db) <= 0) {
			populateDatabase(db);
		}
	}

	public void populateDatabase(SQLiteDatabase db) {
		// 初始化默认Workspace Layout
		DefaultItemsSource itemsSource = DefaultLayoutFactory.create();
		// items stays null when DefaultLayoutFactory yields no source, and that null is still
		// passed to insertDefaultItems.
		List items = null;
		if (itemsSource != null) {
			items = itemsSource.createDefaultItems(context, db, getAppWidgetHost());
		}

		WorkspaceDb.insertDefaultSpans(db, getAppWidgetHost(),
				AppContextHolder.getContextItems());
		WorkspaceDb.insertDefaultItems(db, context, items);
	}
}
