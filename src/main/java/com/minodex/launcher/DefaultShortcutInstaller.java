/*
 * Adds launcher shortcuts for launchable activities that do not have one yet. addDefaultShortcuts
 * gets the missing apps from findMissingApps, which checks queryLaunchableApps against
 * loadExistingShortcuts and a fixed component list. Each missing app gets a free grid cell or,
 * when none is left, a slot inside a named folder through placeShortcut. Each app is then
 * inserted, and one ShortcutBindTask is queued to pass the whole list to the callbacks. Only the
 * Callbacks/TaskQueue constructor lets addDefaultShortcuts do work; the Context constructor only
 * prepares placeShortcut.
 */
package com.minodex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.loader.Callbacks;
import com.minodex.launcher.model.loader.TaskQueue;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.support.GridUtils;
import com.minodex.launcher.support.AppFilter;
import com.minodex.storage.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultShortcutInstaller
{
private TaskQueue executor;
/**
 * Package-private so that ShortcutBindTask can call bindPackageItems on it once the inserts are
 * done.
 */
Callbacks callbacks;
private Context context;
	
	/**
	 * Leaves context null; addDefaultShortcuts sets it before placeShortcut can run.
	 */
	public DefaultShortcutInstaller(Callbacks c, TaskQueue loader)
	{
		callbacks = c;
		executor = loader;
	}

	/**
	 * placeShortcut reads the context field, which this constructor and addDefaultShortcuts set.
	 */
	public DefaultShortcutInstaller(Context context2)
	{
		context = context2;
	}

	/**
	 * Does nothing unless the instance was built with callbacks and a queue. It stores the context
	 * before the loop because placeShortcut reads the field, not a parameter.
	 */
	public void addDefaultShortcuts(Context context)
	{
		if (null == callbacks || null == executor) return;
		this.context = context;
		List<AppItem> findMissingApps = findMissingApps(context);
		if (null == findMissingApps || findMissingApps.isEmpty()) return;
		for (AppItem appItem : findMissingApps)
		{
			// Looked up again for each app, after the previous app's insert, and read as screen,
			// cellX, cellY.
			int[] findEmptyCell = GridUtils.findEmptyCell(context);
			if (null == findEmptyCell )
			{
				//need to add to a folder
				placeShortcut(appItem);
			}
			else
			{
				appItem.screen = findEmptyCell[0];
				appItem.cellX = findEmptyCell[1];
				appItem.cellY = findEmptyCell[2];
				appItem.containerId = -100L;
			}
			// Both paths force a one-by-one span, folder placement included.
			appItem.spanX = 1;
			appItem.spanY = 1;
			BaseLauncherModel.insertItem(context, appItem, false);
		}		
		// A single task binds every inserted app after the loop, so the callbacks receive the
		// whole batch at once.
		executor.enqueue(new ShortcutBindTask(this, findMissingApps));	
		
	}

	/**
	 * Places the app in the folder named by default_shortcuts_folder_name on the last default
	 * screen, creating that folder if needed. It sets only appItem's container, screen and cell;
	 * the caller inserts the item. If no folder or candidate item is found, or an exception is
	 * printed, appItem is left unchanged.
	 */
	public void placeShortcut(AppItem appItem)
	{
		if (null == appItem) return;
		long folderId = -1;
		int targeScreen = ScreenViewGroup.defaultScreenCount - 1; //the default folder goes on the last screen
		Cursor query = null;
		Cursor query2 = null;
		SQLiteDatabase readableDatabase = null;
		try
		{
			String targetFolderName = context.getString(R.string.default_shortcuts_folder_name);
			LauncherDatabaseHelper openHelper = new LauncherDatabaseHelper( context );
			readableDatabase = openHelper.getReadableDatabase();
			StringBuffer strBuffer = new StringBuffer();
			strBuffer.append("select ").append("_id").append(" from ").append(LauncherItemImpl.tableName).append(" where ");
			strBuffer.append("container").append("=").append(-100);
			strBuffer.append(" and ");
			strBuffer.append("screen").append("=").append(targeScreen);
			strBuffer.append(" and ");
			strBuffer.append("itemType").append("=").append(2);
			strBuffer.append(" and ");
			strBuffer.append("title").append("=").append("\"" + targetFolderName + "\"");

			query = readableDatabase.rawQuery(strBuffer.toString(), null);
			// A folder matches on container -100, the target screen, itemType 2 (the type given to
			// folders created below) and its title. If several rows match, the first one wins.
			if( query != null && query.moveToFirst() )
			{
				folderId = query.getLong(query.getColumnIndex("_id"));
			}
			if( folderId != -1 )
			{
				strBuffer.setLength(0);
				strBuffer.append("select ").append("max(screen)").append(" from ").append(LauncherItemImpl.tableName).append(" where ");
				strBuffer.append("container").append("=").append(folderId);
				query2 = readableDatabase.rawQuery(strBuffer.toString(), null);

				// Inside a folder, screen is the item's position, so the app goes after the
				// highest one. For example, items reaching screen 4 put the app at 5. With no row,
				// maxScreen stays 0 and the app gets screen 1.
				int maxScreen = 0;
				if( query2 != null && query2.moveToFirst() )
				{
					maxScreen = query2.getInt(0);
				}
				appItem.cellX = 0;
				appItem.cellY = 0;
				appItem.containerId = folderId;
				appItem.screen = (maxScreen+1);
				return;
			}
			//if the folder isn't there, create it at the last occupied cell of the target screen and move that cell's item into it
			strBuffer.setLength(0);
			strBuffer.append("select ").append("_id").append(",").append("cellX").append(",").append("cellY");
			strBuffer.append(" from ").append(LauncherItemImpl.tableName).append(" where ");
			strBuffer.append("container").append("=").append(-100);
			strBuffer.append(" and ");
			strBuffer.append("screen").append("=").append(targeScreen);
			strBuffer.append(" and (");
			strBuffer.append("itemType").append("=").append(2012);
			strBuffer.append(" or ");
			strBuffer.append("itemType").append("=").append(0);
			strBuffer.append(" or ");
			strBuffer.append("itemType").append("=").append(2015);
			strBuffer.append(") order by ");
			strBuffer.append("cellX").append(" desc,");
			strBuffer.append("cellY").append(" desc");
			// Sorting by cellX and then cellY, both descending, puts the right-most item first.
			// Items at (2,4), (3,1) and (3,2) yield (3,2) as the spot for the new folder.
			query2  = readableDatabase.rawQuery(strBuffer.toString(), null);

			if( query2 != null && query2.moveToFirst() )
			{
				long existingItemId = query2.getLong(0);
				int cellX = query2.getInt(1);
				int cellY = query2.getInt(2);
				FolderItem folder = new FolderItem();
				folder.itemId = -1L;
				folder.title = context.getString(R.string.default_shortcuts_folder_name);
				folder.containerId = -100L;
				folder.screen = targeScreen;
				folder.cellX = cellX;
				folder.cellY = cellY;
				folder.spanX = 1;
				folder.spanY = 1;
				folder.itemType = 2;
				// insertItem is expected to fill in folder.itemId. If it stays -1, the existing
				// item is not moved.
				LauncherModel.insertItem(context, folder, true);

				if (folder.itemId != -1L)
				{
					// The displaced item keeps its id but moves into the new folder at position 0,
					// so the new app takes position 1 behind it.
					LauncherItem item = new LauncherItem();
					item.itemId = existingItemId;
					item.containerId = folder.itemId;
					item.cellX = cellX;
					item.cellY = cellY;
					item.spanX = 1;
					item.spanY = 1;
					item.screen = 0;					
					LauncherModel.updateItemPosition(context, item);
					appItem.cellX = 0;
					appItem.cellY = 0;
					appItem.containerId = folder.itemId;
					appItem.screen = 1;
					return;
				}
			}

		}catch ( Exception e )
		{
			e.printStackTrace();
		}finally
		{
			// Closes the cursors and the database here on every exit, including both early
			// returns.
			if (query != null)query.close();
			if (query2 != null)query2.close();
			if( readableDatabase != null && readableDatabase.isOpen() )readableDatabase.close();
		}

	}

	private List<AppItem> findMissingApps(Context context)
	{		
		List<AppItem> list = new ArrayList();		

		// With 30 valid shortcuts and 28 launcher activities, for example, nothing counts as
		// missing, so the method returns an empty list before any lookup.
		int countValidShortcuts = LauncherModel.countValidShortcuts(context);
		int size = IntentUtils.queryLauncherActivities(context.getPackageManager()).size();
		if (countValidShortcuts >= size) return list;

		String[] array = { "com.android.contacts|com.android.contacts.dialtactsactivity", "com.android.mms|com.android.mms.ui.conversationlist", 
				"com.android.contacts|com.android.contacts.dialtactscontactsentryactivity", "com.android.browser|com.android.browser.browseractivity"};
		AppLookup lookup = AppLookup.getInstance();
		List<AppItem> loadExistingShortcuts = loadExistingShortcuts(context);
		// Used as a set. Any component found here, whether from a shortcut or a fixed entry
		// resolved by the lookup, keeps that app out of the result.
		Map<ComponentName, String> hashMap = new HashMap();		
		for (AppItem item : loadExistingShortcuts)
		{
			ComponentName component = item.component;
			hashMap.put(component,"");
		}
		for (String string : array)
		{
			ComponentName c = lookup.findComponent(string);
			if (c != null)hashMap.put(c,"");
		}

		for (AppItem appItem : queryLaunchableApps(context, StorageUtils.getAppFilter()))
		{
			ComponentName component = appItem.component;
			if (hashMap.get(component) == null)list.add(appItem);
		}
		
		hashMap.clear();
		loadExistingShortcuts.clear();
		
		return list;
	}
  
	/**
	 * Reads rows with itemType 0 through the content provider. It keeps a row only if its intent
	 * parses and names a component; a bad intent skips just that row, and a null or empty cursor
	 * gives an empty list.
	 */
	private List<AppItem> loadExistingShortcuts(Context context)
	{
		ArrayList shortcuts = new ArrayList();
		Cursor query = context.getContentResolver().query(LauncherItemImpl.getUri(), null, "itemType = ? ", new String[]{String.valueOf(0)}, null);
		if ((query != null) && (query.getCount() != 0))
		{
			try
			{
				while (query.moveToNext())
				{
					Intent intent;
					String intentStr = query.getString(query.getColumnIndexOrThrow("intent"));
					
					try
					{
						intent = Intent.parseUri(intentStr, 0);
					}
					catch (Exception parseException)
					{
						parseException.printStackTrace();
						continue;
					}
					AppItem appShortcutInfo = new AppItem();
					appShortcutInfo.intent = intent;
					appShortcutInfo.component = intent.getComponent();
					
					if (appShortcutInfo.component != null)shortcuts.add(appShortcutInfo);
				}
			}
			catch (Exception e){e.printStackTrace();}
			finally{if (query != null)query.close();	}
		}
		return shortcuts;
	}

	/**
	 * Wraps each launcher activity in an AppItem built with the given filter, keeping the package
	 * manager's order.
	 */
	private List<AppItem> queryLaunchableApps(Context context, AppFilter appFilter)
	{	
		List resolveInfos = IntentUtils.queryLauncherActivities(context.getPackageManager());
		ArrayList apps = new ArrayList();
		Iterator iterator = resolveInfos.iterator();
		while (true)
		{
			if (!iterator.hasNext()) return apps;
			ResolveInfo resolveInfo = (ResolveInfo)iterator.next();
			apps.add(new AppItem(resolveInfo, appFilter));
		}
	}

}
