/*
 * Manages the workspace's screens: it adds and removes CellLayout pages, deletes their items, and
 * keeps screen numbers in the favorites rows and item tags in step. Each add or remove tells the
 * light bar, when there is one, the new page count, and saves that count through
 * LauncherCallbacks. removeScreen detaches the page at once. It then hands item deletion and the
 * renumbering of later screens to a ScreenRemovalTask on the thread pool.
 */
package com.minodex.launcher;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.item.ShortcutResourceItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.support.LauncherAppWidgetHost;
import com.minodex.widget.BuiltinWidget;

/**
 * 桌面屏幕管理：删除、添加屏幕等二级操作
 */

public class ScreenManager {
    BaseLauncher launcher;
    /**
     * screens comes from launcher.getWorkspace and stays null when the launcher is null, so the
     * screen methods need a non-null launcher.
     */
    ScreenViewGroup screens;

    public ScreenManager(BaseLauncher launcher) {
        this.launcher = launcher;
        if (this.launcher != null) {
            screens = this.launcher.getWorkspace();
        }
    }

    /**
     * Items with container id -1 are skipped. A desktop widget (container -100) first releases its
     * widget id and host view, and a folder has its contents deleted, before the item's own record
     * is removed.
     */
    public void removeItem(Object info, View view) {
        // launcher must be a Launcher for this cast, and info must be a LauncherItem.
        Launcher mLauncher = (Launcher) launcher;
        final LauncherItem item = (LauncherItem) info;

        // -1：不属于任何容器
        if (item.containerId == -1L) {
            return;
        }

        // -100：桌面容器
        if (item.containerId == -100L) {
            if (item instanceof WidgetItem) {
                WidgetItem widgetInfo = (WidgetItem) item;

                LauncherAppWidgetHost appWidgetHost = mLauncher.getWidgetHost();
                if (appWidgetHost != null) {
                    appWidgetHost.deleteAppWidgetId(widgetInfo.appWidgetId);
                }
                ((WidgetItem) item).hostView = null;
            }
        }

        if (item instanceof FolderItem) {
            final FolderItem folderInfo = (FolderItem) item;
            BaseLauncherModel.deleteFolderAndContents(mLauncher, folderInfo);
        }

        if (item instanceof AppItem) {
            final AppItem appInfo = (AppItem) item;
            if (appInfo.component != null) {
            }
        }

        BaseLauncherModel.deleteItem(mLauncher, item);
    }

    /**
     * Appends a new empty page with a reset grid. Its screen index is the new last position, for
     * example 3 after a fourth page is added. Occupancy is updated only after the page is
     * attached.
     */
    public CellLayout addScreen() {
        CellLayout cl = new CellLayout(launcher);
        cl.setScreen(screens);
        cl.resetCellGrid();
        screens.addView(cl);
        cl.setScreenIndex(screens.getChildCount() - 1);
        cl.setOnLongClickListener(screens.getLongClickListener());
        if (screens.getLightBar() != null) {
            screens.getLightBar().onItemsChanged(screens.getChildCount());
        }
        cl.updateOccupancy();
        LauncherCallbacks.setScreenCount(launcher, screens.getChildCount());
        return cl;
    }

    // 添加主屏幕于指定位置
    public CellLayout addScreenAt(int pos) {
        CellLayout cl = new CellLayout(launcher);
        cl.setScreen(screens);
        cl.resetCellGrid();

        // A pos of zero or less appends the page at the end rather than inserting it at the front.
        // The page's index is then read from its actual position.
        if (pos > 0) {
            screens.addView(cl, pos);
        } else {
            screens.addView(cl);
        }
        cl.setOnLongClickListener(screens.getLongClickListener());
        LauncherCallbacks.setScreenCount(launcher, screens.getChildCount());
        // Only the new page's index is set; later pages' indexes and stored rows are not
        // renumbered in this method.
        cl.setScreenIndex(screens.indexOfChild(cl));
        if (screens.getLightBar() != null) {
            screens.getLightBar().onItemsChanged(screens.getChildCount());
        }
        cl.updateOccupancy();
        return cl;
    }

    /**
     * 删除指定屏幕
     */
    public void removeScreen(int screenPos) {
        // The page and whether it is the last one are read before removal, since both depend on
        // the current child list.
        CellLayout cl = (CellLayout) screens.getChildAt(screenPos);
        boolean lastRemoved = screenPos == screens.getChildCount() - 1;
        screens.removeViewAt(screenPos);
        cl.updateOccupancy();
        if (screens.getLightBar() != null) {
            screens.getLightBar().onItemsChanged(screens.getChildCount());
        }

        LauncherCallbacks.setScreenCount(launcher, screens.getChildCount());
        screens.invalidate();
        // Item deletion and renumbering run on the thread pool after the page has left the view
        // tree. The flag tells the task whether later screens need shifting.
        ScreenRemovalTask layoutRemoval = new ScreenRemovalTask(this, cl, lastRemoved,
                screenPos);
        ThreadPoolUtils.execute(layoutRemoval);
    }


    /**
     * 删除默认屏幕之后的全部屏幕
     */
    public void removeScreensAfterDefault() {

        int defaultScreen = screens.getDefaultScreen();
        //找到默认屏幕位置
        for (int i = screens.getChildCount() - 1; i > defaultScreen; i--) {
            CellLayout cl = (CellLayout) screens.getChildAt(i);
            screens.removeViewAt(i);
            cl.updateOccupancy();
        }
        if (screens.getLightBar() != null) {
            screens.getLightBar().onItemsChanged(screens.getChildCount());
        }
        LauncherCallbacks.setScreenCount(launcher, screens.getChildCount());
        screens.invalidate();
    }

    /**
     * Renumbers desktop rows (container -100). When start is below end, rows on screens start+1 to
     * end move down one; start 1 and end 4 turn 2, 3, 4 into 1, 2, 3. Otherwise, rows on end to
     * start-1 move up one. SQL errors are only printed, and the database is closed in every case.
     */
    final void shiftScreensInDatabase(int startState, int endState) {

        SQLiteDatabase db = new LauncherDatabaseHelper(launcher).getWritableDatabase();
        final String TABLE_FAVORITES = LauncherProvider.TABLE_NAME;
        try {
            if (startState < endState) {//向前
                db.execSQL("update " + TABLE_FAVORITES + " set screen=screen-1 where screen>" + startState +
                        " and screen<=" + endState + " and container " + "=-100");
            } else {//向后
                db.execSQL("update " + TABLE_FAVORITES + " set screen=screen+1 where screen>=" + endState +
                        " and screen<" + startState + " and container " + "=-100");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }

    }

    /**
     * Applies the same shift to item tags in memory. The bounds are first swapped so start is not
     * above end. Every LauncherItem tag on pages start to end inclusive is then decremented when
     * reverse is true, or incremented otherwise. Missing pages and untagged children are skipped.
     */
    final void adjustItemScreenCounts(int startState, int endState, boolean reverse) {
        int temp;
        if (startState >= endState) {
            temp = startState;
            startState = endState;
            endState = temp;

        }

        for (int i = startState; i <= endState; i++) {
            CellLayout cellLayout = (CellLayout) screens.getChildAt(i);
            if (cellLayout != null) {
                int length = cellLayout.getChildCount();
                for (int j = 0; j < length; j++) {
                    View child = cellLayout.getChildAt(j);
                    Object tag = child.getTag();
                    if (tag != null) {
                        if (tag instanceof LauncherItem) {
                            LauncherItem info = (LauncherItem) tag;
                            if (reverse) {
                                info.screen--;
                            } else {
                                info.screen++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a shortcut-resource item for a built-in widget, allocating a fresh widget id from the
     * launcher's widget host and copying the widget's span.
     */
    public static ShortcutResourceItem createItemFromWidget(BaseLauncher launcher, BuiltinWidget select) {
        ShortcutResourceItem item = new ShortcutResourceItem();
        item.appWidgetId = launcher.getWidgetHost().allocateAppWidgetId();
        // The widget view factory finds the built-in view by this key.
        item.iconResource = select.getProviderKey();
        item.spanX = select.spanX;
        item.spanY = select.spanY;
        return item;
    }

    /**
     * 将桌面上屏幕序号位于 [startIndex, endIndex] 的项目后移一屏
     *
     * @param startIndex start index of screens
     * @param endIndex   end index of screens, inclusive
     */
    public void incrementScreensInDatabase(int startIndex, int endIndex) {
        // A range whose start is above its end leaves the database untouched. Otherwise desktop
        // rows on screens start to end each gain one, so 2 to 4 become 3 to 5.
        if (startIndex <= endIndex) {
            SQLiteDatabase db = new LauncherDatabaseHelper(launcher).getWritableDatabase();
            try {
                db.execSQL("update favorites"
                        + " set screen=screen+1 where screen>="
                        + startIndex
                        + " and screen<="
                        + endIndex
                        + " and container =-100");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }
}
