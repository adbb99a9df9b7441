/*
 * Builds AppItem lists for the app chooser through a lazily created singleton. getAllApps asks the
 * package manager for every MAIN/LAUNCHER activity and sorts the results by title with the
 * locale's collator. getGroupApps reads one folder's intent rows from the launcher favorites
 * provider and resolves each row to an installed activity. It then appends getAllApps' result, so
 * folder members come first and every other launchable app follows. Both methods read the context
 * or the AppFilter from AppContextHolder, so that holder must be filled before they are useful.
 */
package com.minodex.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.support.AppFilter;

import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * App lists for the app chooser: every launchable app, or the apps of one folder. Items get their
 * title and icon from the launcher's AppFilter.
 */
public class AppDataManager {

	private static AppDataManager instance;

	private AppDataManager() {
	}

	/**
	 * synchronized makes concurrent first calls share one instance.
	 */
	public static synchronized AppDataManager getInstance() {
		if (instance == null) {
			instance = new AppDataManager();
		}
		return instance;
	}

	/**
	 * One AppItem per MAIN/LAUNCHER activity, sorted by title. No apps are hidden by the launcher,
	 * so includeHidden changes nothing. Null when no context is set yet.
	 */
	public List getAllApps(boolean includeHidden) {
		Context context = AppContextHolder.getContext();
		if (context == null) {
			return null;
		}
		// MAIN plus LAUNCHER matches the activities a home screen shows, one ResolveInfo per
		// activity, so an app with two launcher activities gives two items.
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(main, 0);
		AppFilter filter = AppContextHolder.getAppFilter();
		List<AppItem> apps = new ArrayList<AppItem>();
		if (infos != null) {
			for (ResolveInfo info : infos) {
				apps.add(new AppItem(info, filter));
			}
		}
		// Collator orders titles by the device locale's rules rather than by char code, so
		// accented and mixed-case titles sort where users expect.
		final Collator collator = Collator.getInstance();
		Collections.sort(apps, new Comparator<AppItem>() {
			@Override
			public int compare(AppItem a, AppItem b) {
				// A null title compares as the empty string, which sorts ahead of every non-empty
				// title.
				String ta = a.title == null ? "" : a.title.toString();
				String tb = b.title == null ? "" : b.title.toString();
				return collator.compare(ta, tb);
			}
		});
		return apps;
	}

	/**
	 * The installed apps stored in folder folderId of the launcher database, in folder order, then
	 * every other launchable app by title. Rows whose intent does not resolve to an activity are left
	 * out. Null when there is no app or the query fails.
	 */
	public List getGroupApps(Context context, long folderId) {
		ContentResolver cr = context.getContentResolver();
		PackageManager pm = context.getPackageManager();
		AppFilter filter = AppContextHolder.getAppFilter();
		List<AppItem> apps = new ArrayList<AppItem>();
		Cursor c = null;
		try {
			// Selects only the intent column of rows whose container equals folderId, ordered by
			// the screen column, which sets the folder order of the result.
			c = cr.query(FavoritesContract.getUri(), new String[] { "intent" }, "container=?",
					new String[] { String.valueOf(folderId) }, "screen");
			if (c == null) {
				return null;
			}
			// Throws if the provider has no intent column; the outer catch turns that into a null
			// result.
			int intentIndex = c.getColumnIndexOrThrow("intent");
			while (c.moveToNext()) {
				String intentUri = c.getString(intentIndex);
				if (intentUri == null) {
					continue;
				}
				Intent intent;
				try {
					// A malformed row is skipped rather than failing the whole folder.
					intent = Intent.parseUri(intentUri, 0);
				} catch (URISyntaxException e) {
					continue;
				}
				// resolveActivity returns null for an app that is no longer installed, so such
				// rows drop out.
				ResolveInfo info = pm.resolveActivity(intent, 0);
				if (info != null && info.activityInfo != null) {
					apps.add(new AppItem(info, filter));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit path, including the early and error returns, so the cursor is
			// never left open.
			if (c != null) {
				c.close();
			}
		}
		List<AppItem> others = getAllApps(false);
		if (others != null) {
			for (AppItem app : others) {
				// contains relies on AppItem.equals, which decides whether a folder app is also
				// appended a second time.
				if (!apps.contains(app)) {
					apps.add(app);
				}
			}
		}
		// An empty list is reported as null, so callers check for null only and never for an empty
		// list.
		return apps.isEmpty() ? null : apps;
	}
}
