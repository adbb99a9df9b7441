/*
 * Reacts to package added, removed and changed broadcasts for packages other than the launcher's
 * own, bringing the launcher's stored grid items and the new-install store in line with the
 * package manager. Each broadcast is reduced to at most one outcome, added, removed or modified;
 * the matching branch edits the database, writes an "actionType" extra onto the same intent, and
 * leaves in appList the items the model should see. The intent and that list are then handed to
 * the application's model through handlePackageChange.
 */
package com.minodex.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.minodex.app.BaseAppDataFactory;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.applist.AppListManager;
import com.minodex.launcher.appslist.data.NewInstalledStore;
import com.minodex.launcher.broadcast.HiBroadcastStaticReceiver;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.support.GridUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicationChangeReceiver extends HiBroadcastStaticReceiver {

    @Override
    public void handleReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // At most one flag is set per broadcast; a removal that is part of an update sets
            // none, so that intent reaches the model with no actionType extra and a null list.
            boolean removed = false;
            boolean added = false;
            boolean modified = false;

            ArrayList<AppItem> appList = null;
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                    || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Package broadcasts carry a package URI whose scheme-specific part is the bare
                // package name; getData() is assumed present for these three actions.
                String packageName = intent.getData().getSchemeSpecificPart();
                // During an update the system sends a removal and an addition both marked
                // replacing; the removal is ignored and the addition is handled as a modification
                // rather than a fresh install.
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                PackageManager manager = context.getPackageManager();
                // Empty names and the launcher's own package are skipped entirely, including the
                // model notification.
                if (packageName != null && packageName.length() != 0 && !context.getPackageName().equals(packageName)) {
                    if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                        modified = true;
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                        if (!replacing) {
                            removed = true;
                        }
                    } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                        if (!replacing) {
                            added = true;
                        } else {
                            modified = true;
                        }
                    }

                    if (added) {
                        // 1. create appItem
                        appList = (ArrayList<AppItem>) BaseAppDataFactory.loadAppsForPackage(context, packageName);
                        // 2. check app category
                        if (!AppListManager.getInstance(context).persistCategories(appList, manager)) {
                            for (AppItem appItem : appList) {
                                // 3. find empty cell (screen, column, row)
                                int[] targetGridCell = GridUtils.findEmptyCell(context);
                                // 4. place appItem on the screen
                                if (targetGridCell == null) {
                                    // With no free cell, placement is left to
                                    // DefaultShortcutInstaller and no container id is set here;
                                    // the single-cell span below applies either way.
                                    new DefaultShortcutInstaller(context).placeShortcut(appItem);
                                } else {
                                    appItem.screen = targetGridCell[0];
                                    appItem.cellX = targetGridCell[1];
                                    appItem.cellY = targetGridCell[2];
                                    appItem.containerId = -100L;
                                }
                                appItem.spanX = 1;
                                appItem.spanY = 1;
                                // A missing title falls back to the application label; if the
                                // package can no longer be found the title stays as it was and the
                                // item is inserted anyway.
                                if (StringUtils.isEmpty(appItem.title)) {
                                    try {
                                        ApplicationInfo appInfo = manager.getPackageInfo(appItem.component.getPackageName(), 0).applicationInfo;
                                        appItem.title = appInfo.loadLabel(manager).toString();
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                BaseLauncherModel.insertItem(context, appItem, false);
                            }
                        }
                        // The package is marked newly installed whether or not any item went onto
                        // the grid.
                        NewInstalledStore.getInstance().addNewPackage(packageName);
                        // 5. update launcher
                        intent.putExtra("actionType", "added");
                    } else if (removed) {
                        // 1. remove from db
                        LauncherModel.deleteByComponent(context, packageName);
                        // Removal clears both the stored items and the new-install mark; appList
                        // stays null so the model gets no items.
                        NewInstalledStore.getInstance().removeNewPackage(packageName);
                        // 2. update launcher
                        intent.putExtra("actionType", "removed");
                        appList = null;
                    } else if (modified) {
                        // 1. load new app info from PM
                        appList = (ArrayList<AppItem>) BaseAppDataFactory.loadAppsForPackage(context, packageName);
                        // 2. load the stored items for this package
                        List<AppItem> appItemsFromDB = LauncherModel.loadItemsForComponent(context, packageName);
                        // 3. if changed, re-arrange app on grid
                        if (anyPackageMatches(appList)) {
                            // If any loaded item's package is already on screen, stored rows are
                            // left untouched and only the in-memory items get -1 for screen,
                            // column and row.
                            for (int i = 0; i < appList.size(); i++) {
                                AppItem appItem = appList.get(i);
                                appItem.screen = -1;
                                appItem.cellX = -1;
                                appItem.cellY = -1;
                            }
                        } else {
                            // Otherwise stored and loaded lists must agree item by item, in order,
                            // on component and title for the rows to be kept. For example stored
                            // [A "Mail"] and loaded [A "Mail"] match; loaded [A "Mail", B
                            // "Calendar"] fails the size check, the flag stays false and the
                            // package is deleted and re-placed.
                            boolean appItemsFromDBMatches = false;
                            if (appList != null && appItemsFromDB != null && appList.size() == appItemsFromDB.size()) {
                                for (int i = 0; i < appList.size(); i++) {
                                    AppItem appItemDB = appItemsFromDB.get(i);
                                    AppItem appItem = appList.get(i);
                                    if (!appItemDB.component.equals(appItem.component)) {
                                        appItemsFromDBMatches = false;
                                        break;
                                    }
                                    if (!appItemDB.title.equals(appItem.title)) {
                                        appItemsFromDBMatches = false;
                                        break;
                                    }
                                    appItemsFromDBMatches = true;
                                    // Positions are reset only for pairs checked before any
                                    // mismatch breaks the loop.
                                    appItem.screen = -1;
                                    appItem.cellX = -1;
                                    appItem.cellY = -1;
                                }
                            }
                            if (!appItemsFromDBMatches) {
                                // Re-placement deletes every stored item of the package first;
                                // items that then find no free cell are only logged and skipped,
                                // so unlike the added branch they are not stored.
                                LauncherModel.deleteByComponent(context, packageName);
                                for (AppItem appItem : appList) {
                                    int[] targetGridCell = GridUtils.findEmptyCell(context);
                                    if (targetGridCell == null) {
                                        Log.e("minodex", "can't find cell for new app");
                                        continue;
                                    }

                                    appItem.screen = targetGridCell[0];
                                    appItem.cellX = targetGridCell[1];
                                    appItem.cellY = targetGridCell[2];
                                    appItem.spanX = 1;
                                    appItem.spanY = 1;
                                    appItem.containerId = -100L;

                                    // A missing title is taken from the label of the activity the
                                    // item's intent resolves to; a title still missing after that
                                    // lookup becomes an empty string.
                                    if (StringUtils.isEmpty(appItem.title)) {
                                        try {
                                            ResolveInfo resolveInfo = IntentUtils.resolveActivity(appItem.intent, context.getPackageManager());
                                            if (resolveInfo != null) {
                                                appItem.title = resolveInfo.loadLabel(context.getPackageManager());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (appItem.title == null) {
                                            appItem.title = "";
                                        }
                                    }
                                    BaseLauncherModel.insertItem(context, appItem, false);
                                }
                            }
                        }
                        // 4. update launcher
                        intent.putExtra("actionType", "modified");
                    } else {
                        appList = null;
                    }

                    // The database changes stand even when the application has no model yet;
                    // nothing is notified then.
                    LauncherApplication context2 = (LauncherApplication) context.getApplicationContext();
                    if (context2.model != null) {
                        ((LauncherModel) context2.model).handlePackageChange(context, intent, appList);
                    }
                }
            }
        }
    }

    /**
     * True as soon as GridUtils reports one item's package on screen; a null or empty list gives
     * false.
     */
    private boolean anyPackageMatches(ArrayList<AppItem> appList) {
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppItem appItem = appList.get(i);
                if (GridUtils.isPackageOnScreen(appItem.component.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
