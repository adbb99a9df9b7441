/*
 * Launcher data model that reacts to package broadcasts by queueing bind tasks or restarting the
 * loader. It also offers static helpers that read and write the launcher item table directly.
 * handlePackageChange runs under a private lock and hands work to taskQueue together with the
 * current callbacks. sortAndBindItems orders folder items by position into a list owned by the
 * launcher. The static helpers use either a fresh LauncherDatabaseHelper with raw SQL, closed in
 * finally, or the content resolver on LauncherItemImpl's URI. All of them except deleteByComponent
 * catch exceptions and report failure through their return value.
 */
package com.minodex.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.StringUtils;
import com.britedor.weather.util.ToastUtils;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.loader.Callbacks;
import com.minodex.launcher.support.AppFilter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LauncherModel extends BaseLauncherModel {
    /**
     * Per-instance monitor, so concurrent handlePackageChange calls on the same model are handled
     * one after another.
     */
    private Object lock = new Object();
    public LauncherModel(LauncherApplication application, AppFilter filter) {
        super(application, filter);
    }

    /**
     * Does nothing until the workspace has been bound (ready cleared). All handling runs under
     * lock, so broadcasts are processed one at a time.
     */
    public void handlePackageChange(Context context, Intent intent, List apps) {
        BaseLauncherApplication app = this.app;
        if (!ready) {
            synchronized (lock) {
                String action = intent.getAction();
                if (android.content.Intent.ACTION_PACKAGE_CHANGED.equals(action)
                        || android.content.Intent.ACTION_PACKAGE_REMOVED
                        .equals(action)
                        || android.content.Intent.ACTION_PACKAGE_ADDED
                        .equals(action)) {
                    // Package broadcasts carry a package:<name> data URI, so the scheme-specific
                    // part is the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // The queued task is chosen by this extra, not by the broadcast action. For
                    // example, ACTION_PACKAGE_ADDED with actionType "removed" queues a
                    // BindStringTask. Any other value, or a missing extra, queues nothing.
                    String actionType = intent.getStringExtra("actionType");

                    final Callbacks cb = callbacks;
                    // Without callbacks the change is only logged and dropped. It is not kept for
                    // a later bind.
                    if (cb == null) {
                        Log.w("LauncherModel", "Nobody to tell about the new app.  Launcher is probably loading.");
                    } else {
                        if ("added".equals(actionType)) {
                            taskQueue.enqueue(new BindItemsTask(this, cb,
                                    apps, packageName));
                        } else if ("removed".equals(actionType)) {
                            taskQueue.enqueue(new BindStringTask(this, cb,
                                    packageName));
                        } else if ("modified".equals(actionType)) {
                            taskQueue.enqueue(new UpdateItemsTask(this, cb,
                                    apps, packageName));
                        }
                    }

                } else if (android.content.Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE
                        .equals(action)) {
                    String[] packages = intent
                            .getStringArrayExtra(android.content.Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    // A null or empty package list does nothing. Otherwise model loading is paused
                    // and the loader restarted with all three flags false. Only the available case
                    // calls onExternalAppsAvailable first and shows the toast.
                    if (packages != null && packages.length != 0) {
                        onExternalAppsAvailable(app);
                        launcher.setModelLoadPaused(true);
                        startLoader(app, false, false, false);
                        ToastUtils.showToast(app, R.string.external_storage_on_tip);

                    }
                } else if (android.content.Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE
                        .equals(action)) {
                    String[] packages = intent
                            .getStringArrayExtra(android.content.Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    if (packages != null && packages.length != 0) {
                        launcher.setModelLoadPaused(true);
                        startLoader(app, false, false, false);
                    }
                }
            }
        }
    }

    @Override
    public FolderItem getOrCreateFolderInfo(
            HashMap folderList, long containerId) {
        // The map is keyed by the boxed id. A first call with containerId 5 stores a new
        // FolderItemInfo under Long 5, and a second call with 5 returns that same instance.
        Long longContainer = Long.valueOf(containerId);
        FolderItemInfo folderItem = (FolderItemInfo) folderList.get(longContainer);
        if (folderItem == null || !(folderItem instanceof FolderItem)) {
            folderItem = new FolderItemInfo();
            folderList.put(longContainer, folderItem);
        }
        return folderItem;
    }

    public static boolean incrementLaunchCount(final Context context,long id) {
        SQLiteDatabase db = null;
        boolean success = false;
        try {
            LauncherDatabaseHelper helper = new LauncherDatabaseHelper(context);
            db = helper.getWritableDatabase();
            if (db != null) {
                // For id 42 this builds "update <TABLE_NAME> set launchcount = launchcount + 1
                // where _id = 42". The id is a long, so it is appended as digits.
                StringBuffer sb = new StringBuffer();
                sb.append("update ");
                sb.append(LauncherProvider.TABLE_NAME);
                sb.append(" set ");
                sb.append("launchcount");
                sb.append(" = ");
                sb.append("launchcount");
                sb.append(" + " + 1);
                sb.append(" where ");
                sb.append("_id");
                sb.append(" = ");
                sb.append(id);

                db.execSQL(sb.toString());
            }
            // Reached even when getWritableDatabase returned null or no row matched. The result is
            // false only when an exception was caught.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return success;
    }

    public static boolean incrementLaunchCountForIntent(Context context, Intent intent) {

        boolean success = false;
        if(intent == null){
            return success;
        }
        // The bounds are saved here and restored in finally, so the caller's intent ends unchanged
        // even when the update fails.
        Rect oriSource = intent.getSourceBounds();
        String searchURI = intent.getAction();
        // With a component, the search key is its short flattened form, URI-encoded except for
        // '/', for example "com.foo/.Main". Without a component the action string is the key. An
        // empty key returns false before the database is opened.
        if(intent.getComponent() != null){
            searchURI = Uri.encode(intent.getComponent().flattenToShortString(), "/");
        }
        if(StringUtils.isEmpty(searchURI)){
            return success;
        }

        SQLiteDatabase db = null;
        try {
            LauncherDatabaseHelper helper = new LauncherDatabaseHelper(context);
            db = helper.getWritableDatabase();
            if (db != null) {
                intent.setSourceBounds(null);
                StringBuffer sb = new StringBuffer();
                sb.append("update ");
                sb.append(LauncherProvider.TABLE_NAME);
                sb.append(" set ");
                sb.append("launchcount");
                sb.append(" = ");
                sb.append("launchcount");
                sb.append(" + " + 1);
                sb.append(" where ");
                sb.append("intent");
                sb.append(" like ?");
                // The key is bound as an argument and wrapped in %, so every row whose stored
                // intent text contains the key anywhere gets its launchcount raised by one.
                db.execSQL(sb.toString(), new Object[]{"%" + searchURI + "%"});
            }

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            intent.setSourceBounds(oriSource);
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return success;
    }

    public static FolderItem loadItemById(Context context,long id){
        FolderItemInfo item = null;
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        try {
            // Columns are looked up by name, so a missing column throws. That exception is caught,
            // and the method then returns null.
            c  = cr.query(LauncherItemImpl.getUri(), null ,"_id="+id,null, null);
            int idIndex = c.getColumnIndexOrThrow("_id");
            int titleIndex = c.getColumnIndexOrThrow("title");
            int screenIndex = c.getColumnIndexOrThrow("screen");
            int cellXIndex = c.getColumnIndexOrThrow("cellX");
            int cellYIndex = c.getColumnIndexOrThrow("cellY");
            int spanXIndex = c.getColumnIndexOrThrow("spanX");
            int spanYIndex = c.getColumnIndexOrThrow("spanY");
            int containerIndex = c.getColumnIndexOrThrow("container");
            // moveToFirst followed by break reads only the first row. With no rows the body never
            // runs and null is returned.
            while (c.moveToFirst()){
                item = new FolderItemInfo();
                item.itemId = c.getLong(idIndex);
                item.title = c.getString(titleIndex);
                item.screen = c.getInt(screenIndex);
                item.cellX = c.getInt(cellXIndex);
                item.cellY = c.getInt(cellYIndex);
                item.spanX = c.getInt(spanXIndex);
                item.spanY = c.getInt(spanYIndex);
                item.containerId = c.getLong(containerIndex);
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(c != null){
                c.close();
            }
        }
        return item;
    }

    // Returns Integer.MAX_VALUE when the database can't be opened or queried.
    public static int countValidShortcuts(Context context) {
        // Only rows with itemType 0 are read. invalids grows for each row whose intent parses, has
        // a component, and whose package IntentUtils reports as installed. Null, unparseable or
        // component-less intents are skipped. Integer.MAX_VALUE is also returned when
        // getReadableDatabase gives null.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int invalids = 0;
        try {
            LauncherDatabaseHelper helper = new LauncherDatabaseHelper(context);
            db = helper.getReadableDatabase();
            if (db != null) {
                StringBuffer sb = new StringBuffer();
                sb.append("SELECT ");
                sb.append("intent");
                sb.append(" from ");
                sb.append(LauncherProvider.TABLE_NAME);
                sb.append(" where ");
                sb.append("itemType");
                sb.append(" = ");
                sb.append(0);
                cursor = db.rawQuery(sb.toString(), null);
                while (cursor.moveToNext()) {
                    String intent = cursor.getString(0);
                    Intent appIntent;
                    try {
                        if (intent == null) {
                            continue;
                        }
                        appIntent = Intent.parseUri(intent, 0);
                        if (appIntent.getComponent() == null)
                            continue;
                        if (IntentUtils.isPackageInstalled(context,appIntent.getComponent().getPackageName())) {
                            invalids++;
                        }
                    } catch (URISyntaxException e) {
                        continue;
                    } catch (Exception e) {
                        continue;
                    }
                }
                // Returning from inside try still runs finally, so the cursor and database are
                // closed before the count reaches the caller.
                return invalids;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return Integer.MAX_VALUE;
    }

    public static void deleteByComponent(Context context,String packageName){
        if(StringUtils.isEmpty(packageName)){
            return;
        }
        ContentResolver cr = context.getContentResolver();
        // With "com.foo" the pattern is "%component=com.foo%", which matches a stored intent
        // containing "component=com.foo/.Main". Nothing is caught here, so resolver errors reach
        // the caller. A null or empty name returns before any delete.
        String[] args = new String[]{"%component="+packageName+"%"};
        cr.delete(LauncherItemImpl.getUri(),"intent like ?",args);
    }

    public static List<AppItem> loadItemsForComponent(Context context, String component) {
        List<AppItem> apps = new ArrayList<AppItem>();
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        try {
            // The same substring match as deleteByComponent, limited to itemType 0. A row whose
            // intent fails to parse is skipped. Any other exception ends the loop, and the items
            // gathered so far are returned. The result is never null.
            c  = cr.query(LauncherItemImpl.getUri(), null ,"itemType=0 and intent like ?",
                    new String[]{"%component="+component+"%"}, null);
           int idIndex =  c.getColumnIndexOrThrow("_id");
           int intentIndex =  c.getColumnIndexOrThrow("intent");
            while (c.moveToNext()){
                String intentStr = c.getString(intentIndex);
                Intent intent;
                try {
                    intent  = Intent.parseUri(intentStr,0);
                }catch (URISyntaxException e){
                    e.printStackTrace();
                    continue;
                }
                AppItem item  = new AppItem();
                item.setComponent(intent.getComponent());
                item.intent = intent;
                item.itemId = c.getLong(idIndex);
                apps.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(c != null){
                c.close();
            }
        }
        return apps;
    }

    public void sortAndBindItems(HashMap mAllApps) {
        Launcher launcher = (Launcher)this.launcher;
        List<FolderItemInfo> apps = new ArrayList<FolderItemInfo>();
        Iterator it =  mAllApps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry m = (Map.Entry) it.next();
            // Every value is cast to FolderItemInfo. Null values are left out of the list.
            FolderItemInfo app =  (FolderItemInfo)m.getValue();
            if(app != null){
                apps.add(app);
            }
        }
        // The list is sorted by ItemPositionComparator, then the launcher's list is cleared and
        // refilled, so it ends holding exactly these items in that order.
        Collections.sort(apps, new ItemPositionComparator(this));
        launcher.shouldUseShortcutHandler().clear();
        launcher.shouldUseShortcutHandler().addAll(apps);
    }

}
