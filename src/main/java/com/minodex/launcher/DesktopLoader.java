/*
 * Reads launcher items from the content provider into a LoadSession, turns them into views on the
 * workspace and dock, and draws the first workspace child with a wrap-around fade. loadData runs
 * first: it queries rows that are not hidden and sorts each row by itemType into an app item,
 * folder or widget. It routes each one by container into the workspace, dock or folder lists, then
 * asks a LauncherModel to sort and bind the folders. layoutScreens turns a slice of the loaded
 * items into views. loadItems handles one package's items by posting a removal task per screen and
 * then a delayed re-add task.
 */
package com.minodex.launcher;

import android.appwidget.AppWidgetManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.loader.Callbacks;
import com.minodex.launcher.model.loader.LoadSession;
import com.minodex.launcher.model.loader.PreLoadStrategy;
import com.minodex.launcher.model.loader.TaskQueue;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.WorkspaceLayer;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.framework.effect.FilterIds;
import com.minodex.storage.StorageUtils;
import com.minodex.launcher.layout.LauncherCallbacks;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class DesktopLoader extends PreLoadStrategy {

    /**
     * Created on the first getInstance call, together with camera and matrix.
     */
    private static DesktopLoader instance;
    private static Camera camera;
    /**
     * Shared by drawWrappedChild, which resets it to a zero translation before each use.
     */
    private static Matrix matrix;

    private DesktopLoader() {
    }

    /**
     * Returns the single instance and creates it on first call. The static Camera and Matrix are
     * also created only here, so they stay null until this has run once.
     */
    public static DesktopLoader getInstance() {
        if (instance == null) {
            instance = new DesktopLoader();
            camera = new Camera();
            matrix = new Matrix();
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * @return true if the items were read from the database; false if the
     * query failed or returned no cursor.
     */
    @Override
    public boolean loadData(Context context, LoadSession session,
                                BaseLauncherModel model) {
        ContentResolver contentResolver = context.getContentResolver();
        final PackageManager packageManager = context.getPackageManager();
        Cursor c = null;
        try {
            // Only rows whose ishidden is null or not 1 are read. A null cursor, or any exception
            // from the query, ends the load with false before the session is touched.
            c = contentResolver.query(LauncherItemImpl.getUri(), null,
                    "ishidden is null or ishidden <> 1",
                    null, null);
            if (c == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        final ArrayList<Long> itemsToRemove = new ArrayList<Long>();

        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. That
            // exception leaves this method, but the finally block still closes the cursor.
            final int titleIndex = c.getColumnIndexOrThrow("title");
            final int idIndex = c.getColumnIndexOrThrow("_id");
            final int intentIndex = c.getColumnIndexOrThrow("intent");
            final int iconTypeIndex = c.getColumnIndexOrThrow("iconType");
            final int iconIndex = c.getColumnIndexOrThrow("icon");
            final int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
            final int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
            final int containerIndex = c.getColumnIndexOrThrow("container");
            final int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
            final int appWidgetIdIndex = c.getColumnIndexOrThrow("appWidgetId");
            final int screenIndex = c.getColumnIndexOrThrow("screen");
            final int cellXIndex = c.getColumnIndexOrThrow("cellX");
            final int cellYIndex = c.getColumnIndexOrThrow("cellY");
            final int spanXIndex = c.getColumnIndexOrThrow("spanX");
            final int spanYIndex = c.getColumnIndexOrThrow("spanY");
            final int launchcountindex = c.getColumnIndexOrThrow("launchcount");

            // The loop stops early once the session is stopped. Items read so far stay in the
            // session, and the method still binds folders and returns true.
            while (!session.isStopped() && c.moveToNext()) {
                // An exception on one row is logged and the loop goes on with the next row, so one
                // bad row does not end the load.
                try {
                    int itemType = c.getInt(itemTypeIndex);
                    switch (itemType) {
                        // Types 0, 1, 2012, 2015 and 2026 are app items backed by an intent URI.
                        case 0:
                        case 1:
                        case 2012:
                        case 2015:
                        case 2026: {
                            final long id = c.getLong(idIndex);
                            final String intentDescription = c
                                    .getString(intentIndex);

                            // Items without an intent are removed
                            if (intentDescription == null) {
                                contentResolver.delete(LauncherItemImpl.getItemUri(id,
                                        false), null, null);
                                continue;
                            }

                            Intent intent;
                            AppItem info;

                            try {
                                intent = Intent.parseUri(intentDescription, 0);
                                // Types 1, 2015 and 2026 take their icon and title from the
                                // cursor's own columns. Types 0 and 2012 are resolved through the
                                // PackageManager using the parsed intent.
                                if (itemType == 1
                                        || itemType == 2015
                                        || itemType == 2026) {
                                    info = model.createAppItemFromCursor(c, context, iconTypeIndex,
                                            iconPackageIndex, iconResourceIndex,
                                            iconIndex, titleIndex, itemType);
                                } else {
                                    info = model.createAppInfo(packageManager, intent, context, c,
                                            iconIndex, titleIndex);
                                }

                                if (info != null) {
                                    // This runs while the cursor is still on this row, before the
                                    // row's fields are copied onto the item.
                                    model.saveIconIfChanged(context, info, c, iconIndex);
                                    info.intent = intent;
                                    info.itemId = c.getLong(idIndex);
                                    int container = c.getInt(containerIndex);
                                    info.containerId = container;
                                    info.screen = c.getInt(screenIndex);
                                    info.cellX = c.getInt(cellXIndex);
                                    info.cellY = c.getInt(cellYIndex);
                                    info.spanX = c.getInt(spanXIndex);
                                    info.spanY = c.getInt(spanYIndex);
                                    info.usageCount = c.getInt(launchcountindex);

                                    // -100 puts the item on the workspace and -101 in the dock;
                                    // the main dock list is used when screen equals defaultMainScreen.
                                    // Any other value is treated as the id of the folder holding
                                    // the item.
                                    switch (container) {
                                        case -100:
                                            session.addWorkspaceItem(info);
                                            break;
                                        case -101:
                                            if (info.screen == BaseMagicDockbar.defaultMainScreen) {
                                                session.getMainDockItems().add(info);
                                            } else {
                                                session.getDockItems().add(info);
                                            }
                                            break;
                                        // The container value is used as a folder id. The folder
                                        // can be created here, before its own row is read, and the
                                        // folder case fills in its fields later through the same
                                        // lookup.
                                        default:
                                            // Item is in a user folder
                                            model.getOrCreateFolderInfo(session.getFolders(),
                                                    container).addContent(info);
                                            break;
                                    }
                                } else {
                                    // Failed to load the shortcut; delete it
                                    // from the database.
                                    final long shortcutId = c.getLong(idIndex);
                                    Log.e("Loader",
                                            "Error loading shortcut " + shortcutId + ", removing it");
                                    contentResolver.delete(LauncherItemImpl
                                            .getItemUri(shortcutId, false), null, null);
                                }
                            } catch (URISyntaxException e) {
                                // A malformed intent URI skips the row but leaves it in the
                                // database, unlike a null intent or an item that failed to load,
                                // which are both deleted.
                                continue;
                            }

                            break;
                        }
                        // Types 2, 2029 and 2030 are folders. The folder object is fetched or
                        // created by id, so items read earlier that pointed at this id are already
                        // in its contents.
                        case 2:
                        case 2029:
                        case 2030: {
                            final long id = c.getLong(idIndex);
                            // If the lookup returns anything other than a FolderItemInfo, the cast
                            // throws ClassCastException, which the per-row catch logs before
                            // moving to the next row.
                            FolderItemInfo folderInfo = (FolderItemInfo)
                                    model.getOrCreateFolderInfo(session.getFolders(), id);
                            int position;
                            try {
                                // The folder position is stored as text in the iconResource
                                // column. For example "3" gives 3, while null or "" throw
                                // NumberFormatException and give -1.
                                position = Integer.parseInt(c
                                        .getString(iconResourceIndex));
                            } catch (Exception e) {
                                e.printStackTrace();
                                position = -1;
                            }
                            folderInfo.setPosition(position);
                            folderInfo.itemType = c.getInt(itemTypeIndex);
                            folderInfo.title = c.getString(titleIndex);
                            folderInfo.itemId = id;
                            int container = c.getInt(containerIndex);
                            folderInfo.containerId = container;
                            folderInfo.screen = c.getInt(screenIndex);
                            folderInfo.cellX = c.getInt(cellXIndex);
                            folderInfo.cellY = c.getInt(cellYIndex);
                            folderInfo.spanX = c.getInt(spanXIndex);
                            folderInfo.spanY = c.getInt(spanYIndex);

                            // A folder in any container other than -100 or -101 joins no workspace
                            // or dock list, but it is still recorded in the folder map below.
                            switch (container) {
                                case -100:
                                    session.addWorkspaceItem(folderInfo);
                                    break;
                                case -101:
                                    if (folderInfo.screen == BaseMagicDockbar.defaultMainScreen) {
                                        session.getMainDockItems().add(folderInfo);
                                    } else {
                                        session.getDockItems().add(folderInfo);
                                    }
                                    break;
                            }

                            // The folder is kept in the session's map under its id, and that map
                            // is what sortAndBindItems receives at the end.
                            session.getFolders().put(folderInfo.itemId, folderInfo);
                            break;
                        }

                        // Types 4, 1012 and 10000 are widgets built by the model from the cursor.
                        // They are kept only when their container is -100.
                        case 4:
                        case 1012:
                        case 10000: {
                            final WidgetItem widgetInfo = model
                                    .createItemFromCursor(itemType, c,
                                            appWidgetIdIndex,
                                            iconPackageIndex, iconResourceIndex,
                                            iconTypeIndex, titleIndex);
                            widgetInfo.itemId = c.getLong(idIndex);
                            widgetInfo.screen = c.getInt(screenIndex);
                            widgetInfo.cellX = c.getInt(cellXIndex);
                            widgetInfo.cellY = c.getInt(cellYIndex);
                            widgetInfo.spanX = c.getInt(spanXIndex);
                            widgetInfo.spanY = c.getInt(spanYIndex);

                            int containerType = c.getInt(containerIndex);
                            // A widget outside container -100 is built but then dropped by
                            // continue. Its row stays in the database.
                            if (containerType != -100) {
                                Log
                                        .e(
                                                "loadData",
                                                "Widget found where container "
                                                        + "!= CONTAINER_DESKTOP -- ignoring!");
                                continue;
                            }
                            widgetInfo.containerId = c.getInt(containerIndex);

                            session.addWorkspaceItem(widgetInfo);

                            break;
                        }
                        // Any other item type becomes a plain WidgetItem filled straight from the
                        // cursor, again only when its container is -100.
                        default:
                            final WidgetItem aiwidget = new WidgetItem();
                            aiwidget.itemType = itemType;
                            int containertype = c.getInt(containerIndex);
                            if (containertype != -100) {
                                Log
                                        .e(
                                                "loadData",
                                                "Widget found where container "
                                                        + "!= CONTAINER_DESKTOP  ignoring!");
                                continue;
                            }
                            aiwidget.itemId = c.getLong(idIndex);
                            aiwidget.screen = c.getInt(screenIndex);
                            aiwidget.containerId = containertype;
                            aiwidget.cellX = c.getInt(cellXIndex);
                            aiwidget.cellY = c.getInt(cellYIndex);
                            aiwidget.spanX = c.getInt(spanXIndex);
                            aiwidget.spanY = c.getInt(spanYIndex);
                            aiwidget.appWidgetId = c
                                    .getInt(appWidgetIdIndex);
                            session.addWorkspaceItem(aiwidget);
                            break;
                    }
                } catch (Exception e) {
                    Log.w("loadData",
                            "Desktop items loading interrupted:", e);
                }
            }
        } finally {
            c.close();
        }

        if (itemsToRemove.size() > 0) {
            ContentProviderClient client = contentResolver.acquireContentProviderClient(LauncherItemImpl
                    .getUri());
            // Remove dead items
            for (long id : itemsToRemove) {
                try {
                    client.delete(LauncherItemImpl.getItemUri(id, false), null, null);
                } catch (RemoteException e) {
                    Log.w("loadData", "Could not remove id = " + id);
                }
            }
        }
        // Only a LauncherModel gets the folders sorted and bound here. Other model types are left
        // with a filled session and no bind call.
        if (model instanceof LauncherModel) {
            ((LauncherModel) model).sortAndBindItems(session.getFolders());
        }
        return true;
    }

    /**
     * Builds views for shortcuts from start up to, but not including, end, capped at the list
     * size. For example, start 10 and end 30 on a 25-item list handles indices 10 to 24.
     */
    @Override
    public void layoutScreens(List shortcuts, int shortcutsLayoutStart,
                              int shortcutsLayoutEnd, BaseLauncher launcher,
                              ScreenViewGroup workspace, BaseMagicDockbar dockBar) {
        for (int i = shortcutsLayoutStart; i < shortcutsLayoutEnd
                && i < shortcuts.size(); i++) {
            LauncherItem info = (LauncherItem) shortcuts.get(i);
            View view = null;
            // Item types not listed below, such as widgets, get no view here.
            switch (info.itemType) {
                case 0:
                case 2012:
                    // App items go to the workspace for container -100 and to the dock for -101.
                    // An app item in any other container gets no view.
                    if (info.containerId == -100L) {
                        view = launcher.createView(info);
                        workspace
                                .addInScreen(view, info.screen, info.cellX,
                                        info.cellY, info.spanX, info.spanY);
                    } else if (info.containerId == -101L) {
                        // The cast throws ClassCastException if a dock item of these types is not
                        // an AppItem.
                        view = ViewFactory.createDockIcon(launcher, (AppItem) info);
                        dockBar.addInDock(view, info.screen, info.cellX,
                                info.cellY, info.spanX, info.spanY,
                                false);
                    }
                    break;
                case 1:
                case 2015:
                case 2026:
                    if (info.containerId == -100L) {
                        view = launcher.createView(info);
                        workspace
                                .addInScreen(view, info.screen, info.cellX,
                                        info.cellY, info.spanX, info.spanY);
                    } else if (info.containerId == -101L) {
                        view = ViewFactory.createDockIcon(launcher, (AppItem) info);
                        dockBar.addInDock(view, info.screen, info.cellX,
                                info.cellY, info.spanX, info.spanY,
                                false);
                    }
                    break;
                case 2:
                case 2029:
                case 2030:
                    // Folders differ from app items here: every folder whose container is not -100
                    // is added to the dock, whatever its containerId is.
                    if (info.containerId == -100L) {
                        view = ViewFactory.createFolderIconWithLayout(launcher, (FolderItem) info);
                        workspace
                                .addInScreen(view, info.screen, info.cellX,
                                        info.cellY, info.spanX, info.spanY);
                    } else {
                        view = ViewFactory.createFolderIcon(
                                launcher, (FolderItem) info);
                        dockBar.addInDock(view, info.screen, info.cellX,
                                info.cellY, info.spanX, info.spanY, false);
                    }
                    break;
            }
        }
    }

    /**
     * Replaces one package's icons. Every entry is cast to AppItem, and the package is taken from
     * the first item's component, which must not be null.
     */
    @Override
    public void loadItems(List withoutScreenItems, BaseLauncher launcher) {
        if (withoutScreenItems == null || withoutScreenItems.isEmpty()) {
            return;
        }

        // Nothing is done while any item still lacks a position
        for (Object entry : withoutScreenItems) {
            AppItem item = (AppItem) entry;
            // An item counts as unplaced only when screen, cellX and cellY are all -1. For
            // example, screen -1 with cellX 0 does not stop the method.
            if (item.screen == -1 && item.cellX == -1 && item.cellY == -1) {
                return;
            }
        }

        String packageName = ((AppItem) withoutScreenItems.get(0)).component
                .getPackageName();
        ScreenViewGroup workspace = launcher.getWorkspace();
        // Remove all the apps from the screens
        int screenCount = workspace.getChildCount();
        AppWidgetManager widgetManager = AppWidgetManager
                .getInstance(launcher);
        // One removal task per screen is posted to the workspace's queue. The add task below is
        // posted with a 50 ms delay, so it runs after these tasks and the package's icons are not
        // doubled.
        for (int i = 0; i < screenCount; i++) {
            CellLayout screen = (CellLayout) workspace
                    .getChildAt(i);
            workspace.post(new RemovePackageItemsTask(this, screen, packageName,
                    widgetManager, workspace));
        }
        final List<AppItem> items = withoutScreenItems;
        final BaseLauncher finalLauncher = launcher;
        final ScreenViewGroup finalWorkspace = workspace;
        workspace.postDelayed(new AddItemsToScreenTask(this, items, finalLauncher, finalWorkspace), 50);
    }

    @Override
    public void onPreLoad(Context context) {
        // nothing to do.
    }

    @Override
    public CellLayout.LayoutParams createLayoutParams(ViewGroup.MarginLayoutParams source) {
        return new CellLayout.LayoutParams(source);
    }

    @Override
    public boolean isReady() {
        return StorageUtils.isEnabled();
    }

    @Override
    public void onPostLoad(Context context) {
        // nothing to do.
    }

    @Override
    public void loadScreens(Callbacks callback, TaskQueue taskQueue, Context context) {
        // busy is false only on the first launch, so the default shortcuts are installed only
        // then.
        boolean busy = !LauncherCallbacks.isFirstLaunch(context);
        if (!busy) {
            DefaultShortcutInstaller defaultShortcutInstaller = new DefaultShortcutInstaller(callback, taskQueue);
            defaultShortcutInstaller.addDefaultShortcuts(context);
        }
    }

    @Override
    public boolean acceptsItem(AppItem appItem) {
        return false;
    }

    @Override
    public Rect getWorkspacePadding(Context context) {
        // Pads 10 dp on the left and right and 3 dp on the top and bottom, converted to pixels for
        // this context's display density.
        return new Rect(
                ScreenUtils.dipToPx(context, 10),
                ScreenUtils.dipToPx(context, 3),
                ScreenUtils.dipToPx(context, 10),
                ScreenUtils.dipToPx(context, 3)
        );
    }

    @Override
    public Rect getDockbarPadding(Context context) {
        return new Rect(
                ScreenUtils.dipToPx(context, 10),
                0,
                ScreenUtils.dipToPx(context, 10),
                0
        );
    }

    @Override
    public int[] getReservedCells() {
        // Returns the shared static array itself, so any change a caller makes to it is seen by
        // every later call.
        return FilterIds.FILTER_IDS;
    }

    @Override
    public int[] getCellSizes(Context context) {
        // Starts at {4, 4}. The second value becomes 5 on tall, large or extra-large screens, and
        // the first value stays 4 in every case.
        int[] cellSizes = {4, 4};
        if (DisplayUtils.isTallScreen()) {
            cellSizes[0] = 4;
            cellSizes[1] = 5;
        }
        if (DisplayUtils.isLargeScreen() || DisplayUtils.isXLargeScreen()) {
            cellSizes[0] = 4;
            cellSizes[1] = 5;
        }
        return cellSizes;
    }

    @Override
    public void drawLayer(WorkspaceLayer layer, Canvas canvas, int child, long drawingTime, boolean more) {
        // Only child 0 takes the wrap-around path, with after set to true here and false in
        // drawLayerBackground. All other children use the parent class's drawing.
        if (child == 0) {
            drawWrappedChild(canvas, child, drawingTime, layer, true);
        } else {
            super.drawLayer(layer, canvas, child, drawingTime, more);
        }
    }

    /**
     * Fades the child by its wrapped distance from the view: alpha = 1 - |offset| / width. For
     * width 1000 and offset -250, alpha is 0.75. The matrix holds a zero translation, so concat
     * leaves the child at its normal place, and save and restore keep the canvas state balanced.
     */
    private void drawWrappedChild(Canvas canvas, int childAt, long drawingTime, WorkspaceLayer target, boolean after) {
        View v = target.getChildAt(childAt);
        int xOffset = getWrappedOffset(target, childAt, after);
        canvas.save();
        matrix.setTranslate(0, 0);
        canvas.concat(matrix);
        float alphaAmount = Math.abs(xOffset);
        v.setAlpha(1 - alphaAmount * 1.0f / target.getWidth());
        target.drawChildAt(canvas, childAt, drawingTime);
        canvas.restore();
    }

    // Horizontal offset of the child from the visible area, wrapped around the total width of all children
    private int getWrappedOffset(WorkspaceLayer target, int childAt, boolean after) {
        int totalWidth = target.getWidth() * target.getChildCount();
        // For width 1000, 3 children, child 0 and scrollX 2500: with after true, (0 - 2500 - 3000)
        // % 3000 = -2500, because Java's % keeps the sign of the left operand; with after false,
        // (0 - 2500 + 3000) % 3000 = 500. With no children, totalWidth is 0 and % throws
        // ArithmeticException.
        return after ? (target.getWidth() * childAt - target.getScrollX() - totalWidth) % totalWidth
                : (target.getWidth() * childAt - target.getScrollX() + totalWidth) % totalWidth;
    }

    @Override
    public void drawLayerBackground(WorkspaceLayer layer, Canvas canvas, int child, long drawingTime, boolean more) {
        if (child == 0) {
            drawWrappedChild(canvas, child, drawingTime, layer, false);
        } else {
            super.drawLayerBackground(layer, canvas, child, drawingTime, more);
        }
    }
}
