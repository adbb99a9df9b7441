/*
 * Builds the all-apps screen from the launcher's item database. onCreate replaces the static
 * spacing defaults with density-scaled values, inflates the layout and hides the back button. It
 * then calls loadApps and hands the list view two lists: every loaded entry, and up to four newly
 * installed entries. loadApps queries non-hidden rows, turns each row into an AppItem through the
 * launcher model, wraps it in an AppItemInfo, and fills featuredItems as a side effect. Because of
 * that side effect, featuredItems and launcher must both be set before loadApps runs.
 */
package com.minodex.launcher.appslist;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.kitset.ViewUtils;
import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherItemImpl;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.appslist.data.NewInstalledStore;
import com.minodex.launcher.appslist.view.AllappsListview;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.storage.StorageUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class AppslistActivity extends BaseActivity {
	AllappsListview listView;
	/**
	 * Raw list of AppItemInfo copies flagged newlyInstalled; only loadApps appends to it, and it
	 * reaches the view through setApps.
	 */
	private ArrayList featuredItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Created before loadApps, which appends featured entries to it.
		featuredItems = new ArrayList();

		// Must be set before loadApps, which calls launcher.getModel().
		launcher = StorageUtils.getLauncher();

		// Overwrites the static defaults (20, 2, 40) each time the activity is created; being
		// static, the last computed values are shared by every instance.
		horizontalSpacing = DisplayUtils.spToPx(this, 12.0f);
		verticalSpacing = DisplayUtils.spToPx(this, 6.0f);

		topPadding = ScreenUtils.dipToPx(this, 20.0f);

		// Comes after requestWindowFeature, because Android rejects window features requested once
		// content has been set.
		setContentView(R.layout.allappslayout);

		listView = (AllappsListview) findViewById(R.id.all_list);
		final View back = findViewById(R.id.back_main);
		back.setVisibility(View.GONE);

		ViewUtils.setupWindow(this);

		// featuredItems is complete only after loadApps returns, so setApps must follow it.
		ArrayList<AppItemInfo> allItems = loadApps();
		listView.setApps(allItems, featuredItems);
		
		// post queues the fade on the UI thread, so it starts after onCreate has returned.
		listView.post(new FadeInRunnable(this));
	}

	private Launcher launcher;

	//加载所有app
	private ArrayList loadApps() {
		// Returns an empty list if the query throws or gives a null cursor; a missing column
		// leaves the list empty, and a failing row is skipped on its own.
		ArrayList appItemInfos = new ArrayList();
		ContentResolver contentResolver = getContentResolver();
		Cursor c = null;
		final String selection;

		try {
			// Applications and shortcuts that are not hidden
			selection = " (itemtype = 0 or itemtype = 1) and (ishidden is null or ishidden <> 1)";

			c = contentResolver.query(LauncherItemImpl.getUri(), null, selection, null,
					null);

			if (c == null) {

				return appItemInfos;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return appItemInfos;
		}

		try {
			// getColumnIndexOrThrow throws if a column is absent; the outer catch logs it and the
			// finally block still closes the cursor.
			final int idIndex = c
					.getColumnIndexOrThrow("_id");
			final int intentIndex = c
					.getColumnIndexOrThrow("intent");
			final int titleIndex = c
					.getColumnIndexOrThrow("title");
			final int iconTypeIndex = c
					.getColumnIndexOrThrow("iconType");
			final int iconIndex = c
					.getColumnIndexOrThrow("icon");
			final int iconPackageIndex = c
					.getColumnIndexOrThrow("iconPackage");
			final int iconResourceIndex = c
					.getColumnIndexOrThrow("iconResource");
			final int itemTypeIndex = c
					.getColumnIndexOrThrow("itemType");
			final int cellXIndex = c
					.getColumnIndexOrThrow("cellX");
			final int cellYIndex = c
					.getColumnIndexOrThrow("cellY");
			final int spanXIndex = c
					.getColumnIndexOrThrow("spanX");
			final int spanYIndex = c
					.getColumnIndexOrThrow("spanY");
			final int containerIndex = c
					.getColumnIndexOrThrow("container");
			final int screenIndex = c
					.getColumnIndexOrThrow("screen");

			final Context context = getApplicationContext();

			final BaseLauncherModel model = launcher.getModel();

			PackageManager packageManager = context.getPackageManager();

			while (c.moveToNext()) {

				try {
					final int intentType = c.getInt(itemTypeIndex);
					// Types 2012 and 2015 also pass this switch besides the queried 0 and 1; any
					// other type adds nothing.
					switch (intentType) {
					case 0:
					case 1:
					case 2012:
					case 2015:
						final int cellX = c.getInt(cellXIndex);
						final int cellY = c.getInt(cellYIndex);
						int spanX = c.getInt(spanXIndex);
						int spanY = c.getInt(spanYIndex);
						final int screen = c.getInt(screenIndex);
						final int container = c.getInt(containerIndex);

						final long id = c.getLong(idIndex);
						final String intentDescription = c.getString(intentIndex);

						// A row with no intent is deleted from the provider as well as skipped.
						if (intentDescription == null) {
							// Items without an intent are removed
							contentResolver.delete(
									LauncherItemImpl.getItemUri(id, false), null, null);
							continue;
						}
						Intent intent;
						try {
							intent = Intent.parseUri(intentDescription, 0);
						} catch (URISyntaxException e) {
							// An unparsable intent skips the row but leaves it in the provider.
							continue;
						}

						AppItem info = null;
						// Types 1 and 2015 are built from the cursor's icon columns; other
						// accepted types go through createAppInfo with the package manager.
						if (intentType == 1
								|| intentType == 2015
								|| intentType == 2026) {
							info = model.createAppItemFromCursor(c, context, iconTypeIndex,
									iconPackageIndex, iconResourceIndex, iconIndex,
									titleIndex, intentType);

							if (info != null) {
								info.intent = intent;

								// When AppLookup.resolve returns non-null for this intent's URI,
								// the sourceBounds extra is dropped from it.
								String str = AppLookup.resolve(info.intent.toUri(0));
								if (str != null) {
									info.intent.removeExtra("sourceBounds");
								}

							}
						} else {
							info = model.createAppInfo(packageManager, intent, context, c,
									iconIndex, titleIndex);

							if (info != null) {
								info.intent = intent;
							}
						}
						if (info != null) {
							info.itemId = id;
							info.cellX = cellX;
							info.cellY = cellY;
							info.spanX = spanX;
							info.spanY = spanY;
							info.screen = screen;
							info.containerId = container;


							AppItemInfo appItemInfo = new AppItemInfo();

							String title = info.title.toString();
							// An empty title falls back to the package's trimmed label; an unknown
							// package throws NameNotFoundException, which the per-row catch logs
							// and skips.
							if ("".equals(title)) {
								title = packageManager
										.getPackageInfo(info.component.getPackageName(),
												PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo
										.loadLabel(packageManager).toString()
										.trim();
							}

							info.title = title;
							// The pattern strips only leading whitespace: "  Maps " becomes "Maps
							// ".
							appItemInfo.setTitle(title.replaceFirst("\\s*", ""));
							appItemInfo.icon = info;
							appItemInfo.launchIntent = info.intent;
							appItemInfos.add(appItemInfo);
						}

						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// c is non-null here, since a null cursor returned early.
			c.close();
		}

		// Each new package is compared with loaded entries by component package name; the first
		// match becomes a featured copy.
		String[] pkgs = NewInstalledStore.getInstance().getNewPackages();

		int count = 0;
		for (String pkg : pkgs) {
			count++;
			for (Object obj : appItemInfos) {
				AppItemInfo info = (AppItemInfo) obj;
				if (info.icon != null && info.icon.component != null) {
					if (pkg.equals(info.icon.component.getPackageName())) {
						AppItemInfo featuredItem = new AppItemInfo();
						featuredItem.setTitle(info.icon.title.toString().replaceFirst(
								"\\s*", ""));
						featuredItem.icon = info.icon;
						featuredItem.launchIntent = info.icon.intent;
						featuredItem.newlyInstalled = true;

						featuredItems.add(featuredItem);
						break;
					}
				}
			}
			// count rises per package whether or not it matched, so only the first four packages
			// are checked; with six packages where only the third matches, one featured item
			// results.
			if (count >= 4) {
				break;
			}
		}
		return appItemInfos;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without adding any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Defaults used only until onCreate replaces them.
	 */
	public static int horizontalSpacing = 20;
	public static int verticalSpacing = 2;
	public static int topPadding = 40;
}
