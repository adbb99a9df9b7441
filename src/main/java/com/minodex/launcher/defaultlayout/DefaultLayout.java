/*
 * Seeds the launcher table with a first-run layout: a labelled system shortcut, camera and gallery
 * shortcuts, and a folder of preset apps, all 1x1 on the screen value taken from columnCount.
 * populate runs these steps in a fixed order. When camera or gallery is not found, its cell goes
 * into deferredPoints, and placeDeferredApps runs last to fill those cells with other system apps
 * not already in placedComponents. placedComponents collects each top-level component shortcut and
 * folder child inserted, and createDefaultItems returns it.
 */
package com.minodex.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.data.preset.folder.ThemeColors;
import com.minodex.kitset.util.ApkInstaller;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.LauncherProvider;
import com.minodex.launcher.R;
import com.minodex.launcher.SystemShortcuts;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.support.GridUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultLayout extends BaseDefaultLayout {
	/**
	 * Every ComponentName inserted so far; the deferred pass also checks it so it never places an
	 * app twice.
	 */
	private List placedComponents = new ArrayList();
	/**
	 * Cells whose camera or gallery app was not found, camera first, then gallery.
	 */
	private List deferredPoints = new ArrayList();

	@Override
	public List createDefaultItems(Context ctx, SQLiteDatabase db, AppWidgetHost host) {
		populate(ctx, db);
		return placedComponents;
	}

	/**
	 * The folder must be added before placeDeferredApps, because its children join
	 * placedComponents and are then skipped as candidates.
	 */
	private void populate(Context ctx, SQLiteDatabase db) {
		addDefaultShortcut(ctx, db);
		addCameraShortcut(ctx, db);
		addGalleryShortcut(ctx, db);
		addFolderWithItems(ctx, db, mapColumn(3), adjustForExtraColumn(3));
		placeDeferredApps(ctx, db);
	}

	private void addDefaultShortcut(Context ctx, SQLiteDatabase db) {
		int x = mapColumn(0);
		// y is 2, or 3 when the extra column is enabled.
		int y = adjustForExtraColumn(2);
		insertAppShortcut(ctx, db, x, y, columnCount, R.string.default_shortcut_label);
	}

	/**
	 * Writes a 1x1 row for the shortcut that SystemShortcuts builds from the label, reusing the
	 * label as the title. The intent is stored as a URI string or null, and icon package and
	 * resource are set only when the shortcut carries an icon resource.
	 */
	private void insertAppShortcut(Context ctx, SQLiteDatabase db, int x, int y, int screen,
			int labelResId) {
		AppItem app = SystemShortcuts.createShortcut(ctx, ctx.getResources().getString(labelResId));

		ContentValues values = new ContentValues();
		putCellBounds(values, x, y, 1, 1);
		values.put("screen", screen);
		values.put("container", -100);
		values.put("title", ctx.getResources().getString(labelResId));
		values.put("intent", app.intent != null ? app.intent.toUri(0) : null);
		values.put("itemType", app.itemType);
		values.put("iconType", 0);
		if (app.iconResource != null) {
			values.put("iconPackage", app.iconResource.packageName);
			values.put("iconResource", app.iconResource.resourceName);
		}

		db.insert(LauncherProvider.TABLE_NAME, null, values);
	}

	// Fills the cells left free by missing camera or gallery apps with other system apps.
	private void placeDeferredApps(Context ctx, SQLiteDatabase db) {
		// Exceptions are printed and swallowed, so the layout still returns whatever was placed
		// before the failure.
		try {
			if (deferredPoints.size() > 0) {
				List components = new ArrayList();
				List found = IntentUtils.queryLauncherActivities(ctx.getPackageManager());
				for (Iterator iter = found.iterator(); iter.hasNext();) {
					ResolveInfo entry = (ResolveInfo) iter.next();
					// Stops scanning once there is one candidate for each free cell.
					if (components.size() >= deferredPoints.size()) {
						break;
					}
					String pkg = entry.activityInfo.packageName;
					String cls = entry.activityInfo.name;
					ComponentName cmp = new ComponentName(pkg, cls);
					// A candidate must be a system app, not yet placed and not reserved by
					// GridUtils.
					if (isSystemApp(ctx, entry) && !placedComponents.contains(cmp) && !GridUtils.isReserved(pkg, cls)) {
						components.add(cmp);
					}
				}
				// All or nothing: with two free cells and only one candidate, neither cell is
				// filled.
				if (deferredPoints.size() == components.size()) {
					for (int i = 0; i < deferredPoints.size(); i++) {
						ComponentName cmp = (ComponentName) components.get(i);
						int x = ((Point) deferredPoints.get(i)).x;
						int y = ((Point) deferredPoints.get(i)).y;
						ShortcutInserter.insertShortcut(ctx, db, cmp, columnCount, x, y);
						placedComponents.add(cmp);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isSystemApp(Context ctx, ResolveInfo entry) {
		// A null entry or activityInfo counts as not a system app.
		boolean result = entry != null && entry.activityInfo != null ? ApkInstaller.isSystemApp(entry.activityInfo.applicationInfo) : false;
		return result;
	}

	private void addGalleryShortcut(Context ctx, SQLiteDatabase db) {
		int x = mapColumn(2);
		// Same y as camera and the folder: 3, or 4 with the extra column.
		int y = adjustForExtraColumn(3);
		ComponentName gallery = AppLookup.getInstance().findComponent(
				"com.android.camera|com.android.camera.gallerypicker");
		// If lookup fails, the cell is kept for placeDeferredApps instead of being left empty.
		if (gallery != null) {
			ShortcutInserter.insertShortcut(ctx, db, gallery, columnCount, x, y);
			placedComponents.add(gallery);
		} else {
			deferredPoints.add(new Point(x, y));
		}
	}

	private void addCameraShortcut(Context ctx, SQLiteDatabase db) {
		int x = mapColumn(1);
		int y = adjustForExtraColumn(3);
		ComponentName camera = AppLookup.getInstance()
				.findComponent("com.android.camera|com.android.camera.camera");
		if (camera != null) {
			ShortcutInserter.insertShortcut(ctx, db, camera, columnCount, x, y);
			placedComponents.add(camera);
		} else {
			deferredPoints.add(new Point(x, y));
		}
	}

	/**
	 * Inserts a top-level folder row, then one child row for each preset component that resolves
	 * on this device, using the folder's new row id as the child's container.
	 */
	private void addFolderWithItems(Context ctx, SQLiteDatabase db, int x, int y) {
		try {
			ContentValues values = new ContentValues();
			int targetScreen = columnCount;
			values.put("container", -100);
			values.put("screen", targetScreen);
			values.put("iconResource", "1000");
			putCellBounds(values, x, y, 1, 1);
			values.put("title", ctx.getString(R.string.local_folder_title, ctx.getString(R.string.local_folder_name)));
			values.put("itemType", 2);
			long folderId = db.insert(LauncherProvider.TABLE_NAME, null, values);
			int slot = 0;
			for (int i = 0; i < ThemeColors.presetComponents.length; i++) {
				ContentValues cv = new ContentValues();
				cv.put("container", folderId);
				// Each child's screen is its index in the preset list, so skipped presets leave
				// gaps; for example, a missing second preset gives screens 0 and 2.
				cv.put("screen", i);
				putCellBounds(cv, 1, 1, 1, 1);
				cv.put("title", "");
				cv.put("itemType", 0);
				ComponentName cn = AppLookup.getInstance().findComponent(ThemeColors.presetComponents[i]);
				if (cn == null) {
					// Not installed on this device.
					continue;
				}
				Intent intent = IntentUtils.createIntent(cn);
				cv.put("intent", intent.toUri(0));
				db.insert(LauncherProvider.TABLE_NAME, null, cv);
				placedComponents.add(cn);
				slot++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
