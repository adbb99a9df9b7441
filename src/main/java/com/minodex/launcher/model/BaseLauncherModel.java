/*
 * Turns package and external-storage broadcasts into work on a shared TaskQueue and restarts the
 * loader when storage changes. It also writes launcher items to the favorites content provider
 * through static helpers, and builds items and icons from cursor rows of that provider. The
 * callbacks, launcher and taskQueue fields are shared with LoaderManager and LoaderThread;
 * callbacks is guarded by lock. setLauncher and setCallbacks must both be called before
 * startLoader: LoaderManager returns early without callbacks, and LoaderThread's constructor
 * dereferences launcher. Broadcasts are ignored until a loader pass clears the ready flag.
 */
package com.minodex.launcher.model;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.minodex.app.BaseAppDataFactory;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.StringUtils;
import com.britedor.weather.util.ToastUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.BaseLauncherApplication;
import com.minodex.launcher.core.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.item.LiveFolderItem;
import com.minodex.launcher.item.ShortcutResourceItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.model.loader.Callbacks;
import com.minodex.launcher.model.loader.TaskQueue;
import com.minodex.launcher.support.AppFilter;
import com.minodex.launcher.support.BackgroundCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 必须要设置以下参数：
 *  1. 要调用setLauncher()；
 *  2. setCallbacks()。
 */
public class BaseLauncherModel extends BroadcastReceiver {
	/**
	 * Holds the current LoaderThread; startLoader forwards to it, and it reads callbacks and lock
	 * from this model.
	 */
	private LoaderManager loader = new LoaderManager(this);
	/**
	 * Starts true, so onReceive drops every broadcast until LoaderThread.bindWorkspaceItems sets
	 * it to false (only when binding is not skipped).
	 */
	protected boolean ready = true;
	

	/** 
	 * 运行在主线程和Loader线程的锁对象。
	 */
	final Object lock = new Object();

	/**
	 * Used as the Context for loading package apps, the package manager, the default icon, loader
	 * restarts and toasts.
	 */
	protected BaseLauncherApplication app;
	
	/*
	 * 构造器。
	 */
	public BaseLauncherModel(BaseLauncherApplication app, AppFilter iconCache) {
		this.app = app;
		this.iconCache = iconCache;
	}


	/**
	 * Written and read under lock by setCallbacks and getCallbacks, but onReceive and LoaderThread
	 * read the field directly.
	 */
	protected Callbacks callbacks;
	/**
	 * Needed by LoaderThread's constructor (getModelCallbacks), by its initial-load check, and by
	 * onReceive to pause loading on storage events.
	 */
	protected BaseLauncher launcher;
	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}
	
	/**
	 * Arguments pass positionally: upgrade becomes the thread's lowPriority, intoWorkspace its
	 * skipBinding, and loadWallpaperInfo its loadWorkspace flag, so all-false means a full load
	 * followed by binding.
	 */
	public void startLoader(Context context, boolean upgrade, boolean intoWorkspace, boolean loadWallpaperInfo) {
		loader.startLoader(context, upgrade, intoWorkspace, loadWallpaperInfo);
	}

	/**
	 * 设置回调。
	 * 
	 * @param callbacks 新的回调函数。
	 */
	public void setCallbacks(Callbacks callbacks) {
		// Same monitor LoaderManager.startLoader holds while checking callbacks, so a loader start
		// never sees a half-set value.
		synchronized (lock) {
			this.callbacks = callbacks;
		}
	}

	public Callbacks getCallbacks() {
		synchronized (lock) {
			return callbacks;
		}
	}

	public TaskQueue getTaskQueue() {
		return taskQueue;
	}

	/*
	 * 接收广播。
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Snapshots the fields so the whole handling uses one queue and one application object.
		final TaskQueue taskQueue = this.taskQueue;
		final BaseLauncherApplication app = this.app;

		// Only handled once the workspace has been bound.
		if (ready)
			return;

		// Serializes broadcast handling so two broadcasts cannot interleave their task enqueueing
		// or loader restarts.
		synchronized (receiverLock) {
			final String action = intent.getAction();

			if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)
					|| Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				// Package broadcasts carry a package: URI whose scheme-specific part is the
				// package name; an empty name stops handling below.
				final String pkgName = intent.getData().getSchemeSpecificPart();
				// During an app update the system sends REMOVED and then ADDED, both with
				// EXTRA_REPLACING set to true.
				final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

				boolean addApp = false;
				boolean updateApp = false;
				boolean removeApp = false;

				if (pkgName == null || pkgName.length() == 0) {
					return;
				}

				// CHANGED triggers an update if shouldRebindPackage agrees; REMOVED triggers a
				// removal only if not replacing; ADDED triggers an add when new and an update when
				// replacing. Example: updating an installed app yields REMOVED(replacing) that
				// does nothing, then ADDED(replacing) that queues one AppsUpdatedTask.
				if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
					if (shouldRebindPackage(pkgName)) {
						updateApp = true;

					} else {
						// Do nothing
					}
				} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
					if (!replacing) {
						removeApp = true;
					} else {
						// monitor for when ACTION_PACKAGE_ADDED will be sent
					}
				} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
					if (!replacing) {
						addApp = true;
					} else {
						// a replaced package is updated
						updateApp = true;
					}
				}

				// Read without taking lock; a null value means binding has not happened yet, and
				// the broadcast is dropped.
				final Callbacks callbacks = this.callbacks;
				if (callbacks == null) {
					Log.w("BaseLauncherModel", "Nobody to tell about the new app.  Launcher is probably loading.");
					return;
				}

				// Each branch above sets at most one flag, so a broadcast queues at most one task.
				if (addApp) {
					// 安装了一个应用程序。
					final List infos = BaseAppDataFactory.loadAppsForPackage(app, pkgName);
					// Apps are loaded here on the receiving thread; the queued task only carries
					// the resulting list to the callbacks.
					taskQueue.enqueue(new AppsAddedTask(this, callbacks, infos, pkgName));
				}

				if (updateApp) {
					// Same lookup as for an add; the task hands the fresh list and package name to
					// the callbacks.
					final List infos = BaseAppDataFactory.loadAppsForPackage(app, pkgName);
					taskQueue.enqueue(new AppsUpdatedTask(this, callbacks, infos, pkgName));
				}

				if (removeApp) {
					taskQueue.enqueue(new AppRemovedTask(this, callbacks, pkgName));
				}
			} else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
				// A missing or empty changed-package list means there is nothing to reload.
				String packages[] = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
				if (packages == null || packages.length == 0) {
					return;
				}
				// Subclass hook, run before loading is paused and restarted.
				onExternalAppsAvailable(app);

				// Pauses model loading in the launcher, then restarts the loader with all flags
				// false for a full reload and bind.
				launcher.setModelLoadPaused(true);

				startLoader(app, false, false, false);
				ToastUtils.showToast(app, R.string.hint_sdcard_available);
				
			} else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
				String packages[] = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
				if (packages == null || packages.length == 0) {
					return;
				}

				// Same reload as the available case, without calling the hook and without the
				// toast.
				launcher.setModelLoadPaused(true);

				startLoader(app, false, false, false);
			}
		}
	}
	
	/**
	 * Defaults to true, so every PACKAGE_CHANGED broadcast becomes an update; subclasses can
	 * narrow this.
	 */
	public boolean shouldRebindPackage(String packageName) {
		return true;
	}
	
	/**
	 * Empty by default; called only from the external-apps-available branch of onReceive.
	 */
	public void onExternalAppsAvailable(Context context) {
		// Do nothing
	}
	
	/**
	 * Shared with LoaderThread, which queues its binding work and the final GcTask on it.
	 */
	protected TaskQueue taskQueue = new TaskQueue();
	
	// 接收广播时使用的锁对象。
	private final Object receiverLock = new Object();
	
	
	/**
	 * 保存一个item。
	 * 
	 * 还没有container的item会被插入数据库，否则只更新其位置。
	 * @param context
	 * @param item 要保存的LauncherItem
	 * @param container 该LauncherItem对应的container(容器)
	 */
	public static void saveItemInContainer(Context context, LauncherItem item, long container) {
		// A containerId of -1 marks an item not yet stored. Example: a new item with containerId
		// -1 saved into container 5 gets containerId 5 and is inserted, taking its new itemId; an
		// item already in container 3 moved to 5 only has its row's position columns updated.
		if (item.containerId == -1L) {
			item.containerId = container;
			insertItem(context, item, false);
		} else {
			item.containerId = container;
			updateItemPosition(context, item);
		}
	}
	
	/**
	 * 更新数据库中的item。
	 * Update an item to the database in a specified container. 
	 */
	public static void updateItemPosition(Context context, LauncherItem item) {
		// Only the container, cell, span and screen columns are written; the title, intent and
		// icon columns keep their stored values.
		ContentValues values = new ContentValues();
		ContentResolver resolver = context.getContentResolver();
		values.put("container", item.containerId);
		values.put("cellX", item.cellX);
		values.put("cellY", item.cellY);
		values.put("spanX", item.spanX);
		values.put("spanY", item.spanY);
		values.put("screen", item.screen);

		resolver.update(FavoritesContract.getItemUri(item.itemId, false), values, null, null);
	}
	
	/**
	 * 插入一个item。
	 * Insert an item in the database.
	 */
	public static void insertItem(Context context, LauncherItem item, boolean notify) {
		ContentValues values = new ContentValues();
		ContentResolver resolver = context.getContentResolver();
		item.writeToValues(values);

		// The provider sends a change notification only when the URI's notify query parameter is
		// absent or equal to "true".
		Uri result = resolver.insert(notify ? FavoritesContract.getUri() : FavoritesContract.getUriNoNotify(), values);

		if (result != null) {
			// The provider returns the insert URI with the row id appended, so the third path
			// segment is the new id. This holds when the insert URI has two segments, e.g.
			// segments [a, b, 42] give 42. A null result leaves itemId unchanged.
			item.itemId = Integer.parseInt(result.getPathSegments().get(2));
		}
	}
	
	/**
	 * 更新一个item。
	 */
	public static void updateItem(Context context, LauncherItem item) {
		// Unlike updateItemPosition, this writes every column the item puts into writeToValues,
		// including its icon.
		ContentValues values = new ContentValues();
		ContentResolver resolver = context.getContentResolver();
		item.writeToValues(values);

		resolver.update(FavoritesContract.getItemUri(item.itemId, false), values, null, null);
	}
	
	/**
	 * 删除一个item。
	 */
	public static void deleteItem(Context context, LauncherItem item) {
		final ContentResolver resolver = context.getContentResolver();
		resolver.delete(FavoritesContract.getItemUri(item.itemId, false), null, null);
	}
	
	/**
	 * Changes only the intent column of the row with this id.
	 */
	public static void updateItemIntent(Context context, long id, String intentUri) {
		ContentValues values = new ContentValues();
		ContentResolver resolver = context.getContentResolver();

		values.put("intent", intentUri);
		resolver.update(FavoritesContract.getItemUri(id, false), values, null, null);
	}

	/**
	 * 添加一些item到数据库中。
	 * Also assigns an ID to each item.
	 */
	@SuppressWarnings("unchecked")
	public static void addItemsToDatabase(Context context, ArrayList items) {
		// Operations are added in list order, so results[i] of the batch belongs to items.get(i).
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		Uri uri = FavoritesContract.getUriNoNotify();
		for (Object o : items) {
			// Every element must be an AppItem; other types fail this cast.
			final AppItem item = (AppItem) o;

			ContentProviderOperation.Builder b = ContentProviderOperation.newInsert(uri);
			item.writeToOperation(b);
			b.withValue("cellX", item.cellX);
			b.withValue("cellY", item.cellY);
			
			// Stored spans come from CellPlacer.calculateSpan rather than straight from the item,
			// and the item's own spanX and spanY fields are not changed.
			int[] spans = CellPlacer.calculateSpan(item.spanX, item.spanY, item);
			b.withValue("spanX", spans[0]);
			b.withValue("spanY", spans[1]);
			
			ops.add(b.build());
		}


		try {
			// An empty list skips applyBatch entirely.
			if (items != null && items.size() > 0) {
				ContentProviderResult[] results = context.getContentResolver().applyBatch(FavoritesContract.authority, ops);
				for (int i = 0; i < results.length; i++) {
					LauncherItem item = (LauncherItem) items.get(i);
					Uri newUri = results[i].uri;
					if (newUri != null) {
						// Same third-segment id parsing as insertItem; results without a URI leave
						// that item's id unchanged.
						item.itemId = Integer.parseInt(newUri.getPathSegments().get(2));
					}
				}
			}
		} catch (RemoteException e) {
			// Batch failures are only logged; no exception reaches the caller, and item ids keep
			// their previous values.
			Log.e("BaseLauncherModel", "add to database failed");
		} catch (OperationApplicationException e) {
			Log.e("BaseLauncherModel", "add to database failed");
		}
	}
	
	/**
	 * Deletes the folder's own row, then every row whose container column equals the folder id;
	 * only the second delete uses the notifying URI.
	 */
	public static void deleteFolderAndContents(Context context, FolderItem info) {
		final ContentResolver cr = context.getContentResolver();
		// Remove the folder
		cr.delete(FavoritesContract.getItemUri(info.itemId, false), null, null);
		// Remove any strays
		cr.delete(FavoritesContract.getUri(), "container=" + info.itemId, null);
	}

	/**
	 * 获取默认图标。
	 */
	public Bitmap getDefaultIcon() {
		final BaseLauncherApplication app = this.app;
		// The default activity icon is converted once and cached, and rebuilt only after the
		// cached bitmap has been recycled.
		if (defaultIcon == null || defaultIcon.isRecycled()) {
			Drawable defaultDrawable = app.getPackageManager().getDefaultActivityIcon();
			defaultIcon = BitmapUtils.toBitmap(defaultDrawable, app);
		}

		return Bitmap.createBitmap(defaultIcon);
	}

	private Bitmap defaultIcon;
	
	/**
	 * 从Map中获取一个FolderItem，如果没有则创建一个新的。
	 */
	@SuppressWarnings("unchecked")
	public FolderItem getOrCreateFolderInfo(HashMap folders, long id) {
		// An id with no entry gets a new empty FolderItem stored under it, so later calls with the
		// same id return that same folder.
		FolderItem folderInfo = (FolderItem) folders.get(id);

		if (folderInfo == null || !(folderInfo instanceof FolderItem)) {
			folderInfo = new FolderItem();
			folders.put(id, folderInfo);
		}

		return folderInfo;
	}

	/**
	 * Passed to AppItem.loadIcon when saveIconIfChanged compares stored and current icons.
	 */
	protected AppFilter iconCache;

	/**
	 * Returns null when the column holds no blob or the bytes cannot be decoded; decode exceptions
	 * are swallowed.
	 */
	public Bitmap readBitmap(Cursor c, int iconIndex) {
		Bitmap icon = null;
		final byte[] data = c.getBlob(iconIndex);
		try {
			if (data != null) {
				icon = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		} catch (Exception e) {
		}
		return icon;
	}
	

	/**
	 *  修改掉的图标。
	 * @param context
	 * @param info 应用信息。
	 * @param c 数据库查询的游标。
	 * @param iconIndex 图标Index。
	 */
	public void saveIconIfChanged(Context context, AppItem info, Cursor c, int iconIndex) {
		// Items that don't use the icon cache, that have a custom icon, or that were restored with
		// a fallback icon are never rewritten.
		if (!info.useIconCache || info.customIcon || info.restored) {
			return;
		}
		// Defaults to saving: a null blob, an undecodable blob (saved is null and sameAs throws,
		// which is caught) or a pixel mismatch all lead to updateItem.
		boolean commit = true;

		byte[] data = c.getBlob(iconIndex);
		try {
			if (data != null) {
				Bitmap saved = BitmapFactory.decodeByteArray(data, 0, data.length);
				Bitmap loaded = info.loadIcon(iconCache);
				// Only an identical stored bitmap skips the database write.
				if (saved.sameAs(loaded)) {
					commit = false;
				}
			}
		} catch (Exception e) {
		}

		if (commit) {
			Log.d("BaseLauncherModel", "going to save icon bitmap for info=" + info);
			// Rewrites the whole row via writeToValues, which stores the item's current icon.
			updateItem(context, info);
		}
	}
	
	/**
	 * 检测不同的AppWidget并创建。
	 */
	public WidgetItem createItemFromCursor(int itemType, Cursor c, int appWidgetIdIndex, int packageIndex, int resourceIndex, int iconTypeIndex, int titleIndex) {
		final int appWidgetId = c.getInt(appWidgetIdIndex);
		final WidgetItem info;
		// 10000 gives a ShortcutResourceItem and 1012 a LiveFolderItem. Any other type gives a
		// plain WidgetItem with only appWidgetId set.
		if (itemType == 10000) {
			ShortcutResourceItem resourceInfo = new ShortcutResourceItem();
			info = resourceInfo;
			// All field values come from the caller's column indexes on the current cursor row.
			resourceInfo.appWidgetId = appWidgetId;
			resourceInfo.iconResource = c.getString(resourceIndex);
			resourceInfo.title = c.getString(titleIndex);
			resourceInfo.iconPackage = c.getString(packageIndex);
		} else if (itemType == 1012) {
			LiveFolderItem iconInfo = new LiveFolderItem();
			info = iconInfo;
			iconInfo.appWidgetId = appWidgetId;
			// Live folders additionally read iconType; the shortcut resource type does not.
			iconInfo.iconType = c.getInt(iconTypeIndex);
			iconInfo.title = c.getString(titleIndex);
			iconInfo.iconResource = c.getString(resourceIndex);
			iconInfo.iconPackage = c.getString(packageIndex);
		} else {
			// Only appWidgetId is set; the resource, title and package columns are ignored for
			// this type.
			info = new WidgetItem(appWidgetId);
		}
		return info;
	}
	
	/**
	 * 分析一个用于显示在Workspace中的app(应用的图标，名称)。
	 * @param c 数据库查询结果游标。
	 * @param context 上下文。
	 * @param typeIndex 类型的索引。
	 * @param packageIndex 包的索引。
	 * @param iconResourceIndex 图标资源的索引。
	 * @param iconIndex 图标的索引。
	 * @param titleIndex 标题的索引。
	 * @param itemType item的类型。
	 */
	public AppItem createAppItemFromCursor(Cursor c, Context context, int typeIndex, int packageIndex, int iconResourceIndex, int iconIndex, int titleIndex, int itemType) {
		final AppItem info = new AppItem();
		info.itemType = itemType;
		info.title = c.getString(titleIndex);
		
		// 图标的来源类型。
		final int intentInfoType = c.getInt(typeIndex);
		
		Bitmap icon = null;
		// Icon type 0 loads an icon resource from another package, 1 reads an icon stored in the
		// database, and any other value uses the default icon.
		switch (intentInfoType) {
			case 0:
				final String packageName = c.getString(packageIndex);
				final String resourceName = c.getString(iconResourceIndex);
				PackageManager packageManager = context.getPackageManager();
				info.customIcon = false;
				
				// the resource
				try {
					// Any failure in this resource lookup is caught, and the code falls through to
					// the stored blob and then to the default icon.
					Resources resources = packageManager.getResourcesForApplication(packageName);
					if (resources != null) {
						// With null type and package, getIdentifier needs a fully qualified name
						// such as pkg:drawable/name; an unknown name gives 0, and getDrawable(0)
						// then throws into the catch.
						final int id = resources.getIdentifier(resourceName, null, null);
						icon = BitmapUtils.toBitmap(resources.getDrawable(id), context);
					}
				} catch (Exception e) {
					// drop this.  we have other places to look for icons
				}
				// the db
				if (icon == null) {
					icon = readBitmap(c, iconIndex);
				}
				// the fallback icon
				if (icon == null) {
					icon = getDefaultIcon();
					// Marking the item as restored makes saveIconIfChanged skip it, so the
					// fallback icon is not written over the stored one.
					info.restored = true;
				}
				break;
				
			case 1:
				icon = readBitmap(c, iconIndex);

				if (icon == null) {
					icon = getDefaultIcon();
					info.customIcon = false;
					info.restored = true;
				} else {
					// A decoded database icon counts as custom, which also keeps saveIconIfChanged
					// from rewriting it.
					info.customIcon = true;
				}
				break;
				
			//其他类型.
			default:
				// Unknown icon types always end with the default icon and the same flags as a
				// failed lookup.
				icon = getDefaultIcon();
				info.restored = true;
				info.customIcon = false;
				break;
		}
		info.icon = icon;
		return info;
	}
	

	/**
	 * Returns null when the intent has no explicit component. Otherwise the icon comes from the
	 * cursor blob when a cursor is given, and from BackgroundCache when it is not.
	 */
	public AppItem createAppInfo(PackageManager manager, Intent intent, Context context, Cursor c, int iconIndex, int titleIndex) {
		Bitmap icon = null;
		Resources resources = context.getResources();
		AppItem info = new AppItem();
		ComponentName componentName = intent.getComponent();
		if (componentName == null) {
			return null;
		}
		info.component = componentName;
		
		if (icon == null && c != null) {
			icon = readBitmap(c, iconIndex);
		}
		if (icon == null) {
			// The fallback bitmap marks the item restored, while a blob icon marks it custom; one
			// of the two flags is always set here.
			icon = BackgroundCache.getInstance().getBitmap(resources);
			info.restored = true;
		} else {
			info.customIcon = true;
		}

		info.icon = icon;
		
		// A freshly created AppItem is not given a title before this point, so with a cursor the
		// title comes from titleIndex, and without one it stays unset.
		if (StringUtils.isEmpty(info.title)) {
			if (c != null) {
				info.title = c.getString(titleIndex);
			}
		}

		info.itemType = 0;
		return info;
	}
}
