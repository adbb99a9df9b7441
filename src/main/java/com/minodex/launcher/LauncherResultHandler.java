/*
 * Routes activity results back into the launcher: widget pick and configure results, cancellations
 * that release an allocated widget id, and the app selection returned for an open folder.
 * handleActivityResult first lets handleResultCode consume cancelled requests 1 and 2 and any
 * non-cancelled request 15. Only unconsumed RESULT_OK results reach the widget flow. There, code 1
 * may start a configure activity whose result comes back as code 2, and code 2 ends in addWidget.
 * The folder flows (addResultItems and addItemsFromTag) work out which items leave a folder, check
 * with findScreenForItems that the last screen plus new screens can hold them, and place them
 * through placeItems and placeItem. A failure is thrown as an exception carrying a string-resource
 * message, which applyFolderResult shows as a toast.
 */
package com.minodex.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.minodex.app.SerializableAppInfo;
import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.integratefoler.IntegrateFolderManager;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.support.GridUtils;
import com.minodex.launcher.support.ViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * Handles activity results delivered to the Launcher: picking and creating widgets and the app selection of a folder.
 */
public class LauncherResultHandler {


    /**
     * Request code 14 is ignored apart from clearing the transitioning flag. Every other result
     * goes to handleResultCode first. The switch runs only when that call reports the result
     * unhandled and the result is RESULT_OK, so a cancelled pick or configure never reaches
     * addWidget.
     */
    public static void handleActivityResult(final int requestCode, final int resultCode, final Intent data, final Launcher launcher) {
        launcher.setTransitioning(false);
        if (requestCode != 14) {
            if (!handleResultCode(launcher, data, requestCode, resultCode)) {
                Workspace workspace = launcher.recordLaunchTime();
                // True exactly when resultCode is RESULT_OK.
                final boolean internalStateAlreadySet = !(resultCode != Activity.RESULT_OK);
                if (internalStateAlreadySet) {
                    switch (requestCode) {
                        // 已选择小部件
                        case 1:
                            // Code 1 means a widget was picked. This may start its configure
                            // activity, whose result returns here as code 2.
                            configureWidget(data, launcher);
                            break;
                        // 创建小部件
                        case 2:
                            // In edit mode the add is deferred: edit mode is left first, and
                            // DelayedWidgetAdd runs addWidget with the same intent 500 ms later on
                            // the workspace's queue.
                            if (workspace.isEditMode()) {
                                // 延迟添加小部件
                                workspace.exitEditMode();
                                workspace.postDelayed(new DelayedWidgetAdd(data, launcher), 500);
                            } else {
                                addWidget(data, launcher);
                            }

                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns true when the result was consumed. RESULT_CANCELED goes to the cancel handler, and
     * any other result code, not only RESULT_OK, goes to handleCustomRequest.
     */
    public static boolean handleResultCode(Launcher launcher, Intent data, int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return handleCancelledRequest(launcher, data, requestCode);
        } else {
            return handleCustomRequest(launcher, data, requestCode);
        }
    }

    private static boolean handleCancelledRequest(Launcher launcher, Intent data, int requestCode) {
        boolean isHandleAccomplished = false;
        switch (requestCode) {
            case 1:
            case 2:
                // For a cancelled pick (1) or configure (2), the widget id allocated for it is
                // deleted. The result always counts as handled, so handleActivityResult stops
                // here.
                isHandleAccomplished = deleteWidgetId(launcher, data);
                break;
        }
        return isHandleAccomplished;
    }

    private static boolean handleCustomRequest(Launcher launcher, Intent data, int requestCode) {
        boolean isHandleAccomplished = false;
        switch (requestCode) {
            // 文件夹选择应用的结果
            case 15:
                // Code 15 is the folder's app selection and its outcome is passed back. A false
                // outcome still matches no case later in handleActivityResult.
                isHandleAccomplished = applyFolderResult(launcher, data);
                break;
        }
        return isHandleAccomplished;
    }

    /**
     * Failures thrown from addResultItems, such as the string-resource message raised when there
     * is no room, are caught here. They are shown as a short toast and reported as unhandled. The
     * folder view is refreshed only while a folder is in progress.
     */
    private static boolean applyFolderResult(Launcher launcher, Intent data) {
        boolean isHandleAccomplished;
        try {
            //添加新的图标
            isHandleAccomplished = addResultItems(launcher, data);
            //刷新整屏
            IntegrateFolderManager integateFolderManager = launcher.initSingleScreen();
            if (integateFolderManager.isFolderInProgress()) {
                integateFolderManager.refreshFolder();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isHandleAccomplished = false;
            Toast.makeText(launcher, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return isHandleAccomplished;
    }

    /**
     * 根据选择结果更新文件夹，未被选中的应用移到桌面上
     *
     * @return 是否已处理
     */
    @SneakyThrows
    protected static boolean addResultItems(Launcher launcher, Intent data) {
        boolean isHandleAccomplished = false;
        //需要移出文件夹的应用
        ArrayList<AppItem> filteredItems = null;
        // The "result" extra is the list of selected apps. filterUnmatchedItems removes from it
        // every entry already in the folder, so afterwards it holds only newly chosen apps, which
        // applyFolderSelection adds below.
        ArrayList appInfos = (ArrayList) data.getSerializableExtra("result");
        if (appInfos != null) {
            IntegrateFolderManager mSinglePageManager = launcher.initSingleScreen();

            FolderItemInfo folderInfo = mSinglePageManager.getCurrentItem();

            // With no current folder nothing is changed and false is returned.
            if (folderInfo != null) {
                Workspace mWorkSpace = launcher.recordLaunchTime();
                //全部删除文件夹里的应用
                if (appInfos.size() == 0) {
                    // With an empty selection, every folder item that is not skipped as
                    // uninstalled is returned for removal. The folder is dismissed here only if it
                    // already holds nothing.
                    filteredItems = filterUnmatchedItems(launcher, folderInfo, appInfos);
                    //文件夹为空时删除文件夹
                    if (folderInfo.contentCount() < 1) {
                        folderInfo.dismissIfEmpty();
                    }
                } else {
                    filteredItems = filterUnmatchedItems(launcher, folderInfo, appInfos);
                }
                if (filteredItems != null) {
                    // Room is checked before the folder is touched, so when the items cannot fit,
                    // the exception leaves the folder contents unchanged.
                    int carrierScreen = findScreenForItems(launcher, filteredItems);
                    if (carrierScreen == -1) {
                        String error = launcher.getString(2131165581);
                        throw new Exception(error);
                    }

                    folderInfo.removeContents(filteredItems);
                    //更新文件夹内各图标的序号并写入数据库
                    for (int i = 0; i < folderInfo.contents.size(); i++) {
                        AppItem item = (AppItem) folderInfo.contents.get(i);
                        item.screen = i;
                        LauncherModel.updateItem(launcher, item);
                    }

                    // 将移出文件夹的图标放到桌面上
                    placeItems(launcher, filteredItems, mWorkSpace);

                    //初始化新增应用的布局
                    mWorkSpace.applyFolderSelection(appInfos, folderInfo);

                    //刷新文件夹显示
                    folderInfo.refreshIcon();

                    // The workspace jumps to the last-screen index found above, and only when at
                    // least one item moved out.
                    if (filteredItems.size() > 0) {
                        mWorkSpace.snapToScreen(carrierScreen);
                    }
                    mWorkSpace.refreshScreens();
                }
                // True once a current folder existed, even if nothing moved.
                isHandleAccomplished = true;

            }
        }
        return isHandleAccomplished;
    }


    /**
     * 解散按下的文件夹，把其中的应用放到桌面上
     *
     * @return 是否已处理
     */
    @SneakyThrows
    public static boolean addItemsFromTag(Launcher launcher) {
        // Returns true only when the pressed view's folder had items and they were all placed. A
        // null pressed view, a null tag or an empty folder returns false. The tag is cast to
        // FolderItemInfo, so the pressed view must carry one.
        boolean isJumpOut = false;

        View pressedView = launcher.pressedView;
        if (pressedView == null) {
            isJumpOut = false;
        } else {
            FolderItemInfo info = (FolderItemInfo) pressedView.getTag();
            if (info != null) {
                //获取所有应用
                ArrayList<AppItem> items = new ArrayList<AppItem>();
                // Contents are copied before clearContents so the list to place survives the
                // clearing.
                items.addAll(info.contents);
                Workspace workspace = launcher.recordLaunchTime();
                if (items != null && items.size() > 0) {
                    // Room is checked before the folder is cleared, so on -1 the exception leaves
                    // the folder intact.
                    int screen = findScreenForItems(launcher, items);
                    if (screen == -1) {
                        String error = launcher.getString(2131165581);
                        throw new Exception(error);
                    }
                    //清空文件夹中的应用
                    info.clearContents();
                    if (info.contentCount() < 1) {
                        info.dismissIfEmpty();
                    }
                    placeItems(launcher, items, workspace);

                    // Snaps to the last-screen index found above, where placement starts.
                    launcher.recordLaunchTime().snapToScreen(screen);
                    isJumpOut = true;
                } else {
                    isJumpOut = false;
                }
            }
        }

        return isJumpOut;
    }

    /**
     * make sure it will be in the screen
     *
     * @param appInfos all appInfos to be placed as icons on screen
     * @return the screen to start placing on, or -1 if there are not enough screens for all items
     */
    @SneakyThrows
    private static int findScreenForItems(Launcher launcher, ArrayList<AppItem> appInfos) {
        // Returns the last screen index when its vacant cells plus enough new screens stay within
        // Workspace.maxScreenCount, and -1 otherwise. Null arguments also give -1. A missing
        // layout for the last screen throws with the string-resource message.
        int carrierScreen = -1;
        if (launcher != null && appInfos != null) {
            Workspace mWorkspace = launcher.recordLaunchTime();
            carrierScreen = GridUtils.getLastScreenIndex(launcher);

            CellLayout screen = mWorkspace.getCellLayout(carrierScreen);
            if (screen == null) {
                Log.e("应用", "最后一个屏幕空：" + carrierScreen);
                String error = launcher.getString(2131165581);
                throw new Exception(error);
            }

            // Each entry is a vacant 1x1 cell of the last screen.
            ArrayList<int[]> occupiedCells = screen.findAllVacantCells(1, 1, null);
            int needCellCount = appInfos.size();
            if (occupiedCells.size() < needCellCount) {
                int screenSize = occupiedCells.size();
                int needCellLeft = needCellCount - screenSize;
                //计算需要开启几个屏幕
                int cellsPerScreen = CellPlacer.getColumnCount() * CellPlacer.getRowCount();
                // Ceiling division: with a 4x4 grid (16 cells), 7 cells left need 6/16 + 1 = 1
                // screen, and 17 need 16/16 + 1 = 2. A zero cell count divides by
                // Integer.MAX_VALUE, giving 1 screen.
                int newScreenCount = (needCellLeft - 1) / (cellsPerScreen == 0 ? Integer.MAX_VALUE : cellsPerScreen) + 1;

                // Example: with last index 2 and 1 new screen, index 3 is needed, that is 4
                // screens. If that exceeds maxScreenCount the result is -1.
                if (newScreenCount + carrierScreen + 1 > Workspace.maxScreenCount) {
                    carrierScreen = -1;
                }

            }
        }
        return carrierScreen;
    }

    /**
     * place items on the last screen, adding new screens when they do not fit
     *
     * @param appInfos all appInfos to be placed as icons on screen
     */
    private static void placeItems(Launcher launcher, ArrayList<AppItem> appInfos, Workspace mWorkspace) {
        // Placement starts on the last screen and takes its vacant cells in the order
        // findAllVacantCells returns them. No maxScreenCount check is made here, so callers run
        // findScreenForItems first. A missing layout for that screen places nothing.
        if (appInfos != null && appInfos.size() > 0) {
            //get which screen to display

            int screen = GridUtils.getLastScreenIndex(launcher);

            ScreenManager screenManager = mWorkspace.getScreenManager();

            CellLayout layout = mWorkspace.getCellLayout(screen);

            if (layout != null) {
                ArrayList<int[]> occupiedCells = layout.findAllVacantCells(1, 1, null);

                int needCellCount = appInfos.size();

                // When every item fits, item i goes into vacant cell i.
                if (occupiedCells.size() >= needCellCount) {
                    for (int i = 0; i < needCellCount; i++) {
                        int[] cellXY = occupiedCells.get(i);
                        placeItem(launcher, appInfos.get(i), screen, cellXY[0], cellXY[1]);
                    }
                } else {
                    //fill the vacant cells of the current screen first
                    for (int i = 0; i < occupiedCells.size(); i++) {
                        int[] cellXY = occupiedCells.get(i);
                        placeItem(launcher, appInfos.get(i), screen, cellXY[0], cellXY[1]);
                    }

                    //lets create new screens to fit those items not placed on the current screen.
                    //如果还不能完全容纳，那么需要更多的屏幕
                    int needCellLeft = appInfos.size() - occupiedCells.size();
                    //计算需要开启几个屏幕
                    int cellsPerScreen = CellPlacer.getColumnCount() * CellPlacer.getRowCount();
                    int newScreenCount = (needCellLeft - 1) / (cellsPerScreen == 0 ? Integer.MAX_VALUE : cellsPerScreen) + 1;

                    boolean isoutOfScreen = false;
                    // initIndex is the next item to place, continuing after those put in the
                    // vacant cells.
                    int initIndex = occupiedCells.size();
                    for (int i = 0; i < newScreenCount; i++) {
                        // New screens are inserted right after the last screen, at screen + 1,
                        // screen + 2 and so on. Each screen's view and info are then moved using
                        // the workspace's last child index.
                        int screenId = screen + 1 + i;
                        //add new screen to screen queue
                        screenManager.addScreenAt(screenId);
                        //set screen to its new order in workspace
                        mWorkspace.moveScreenView(screenId, mWorkspace.getChildCount() - 1);
                        mWorkspace.moveScreenInfo(screenId, mWorkspace.getChildCount() - 1);

                        // Each new screen is filled from cell (0, 0) row by row, left to right, so
                        // it is treated as empty.
                        for (int row = 0; row < CellPlacer.getRowCount(); row++) {
                            for (int col = 0; col < CellPlacer.getColumnCount(); col++) {

                                //check if we ran out of apps to place
                                if (initIndex >= appInfos.size()) {
                                    //jump out of these two for loops
                                    isoutOfScreen = true;
                                    break;
                                }
                                AppItem appInfo = appInfos.get(initIndex);
                                placeItem(launcher, appInfo, screenId, col, row);
                                initIndex++;
                            }
                            // isoutOfScreen carries the stop from the column loop out through the
                            // row and screen loops once every item is placed, so no further
                            // screens are added.
                            if (isoutOfScreen == true) {
                                //jump out of the for loop
                                break;
                            }
                        }

                        if (isoutOfScreen == true) {
                            //jump out of the for loop
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Places a single item on the desktop at the given cell.
     */
    protected static void placeItem(Launcher launcher,AppItem item, int screen, int cellX, int cellY) {
        // Every item becomes a 1x1 desktop item (container -100). Only types 0, 1 and 2015 get a
        // view and have their row moved; others keep the new fields but are neither shown nor stored.
        Workspace workspace = launcher.recordLaunchTime();
        item.cellX = cellX;
        item.cellY = cellY;
        item.spanX = 1;
        item.spanY = 1;
        item.containerId = -100L;
        item.screen = screen;
        View view = null;
        switch (item.itemType) {
            case 0:
                view = ViewFactory.createLauncherIcon(launcher, item);
                break;
            case 1:
            case 2015:
                view = ViewFactory.createLauncherIcon(launcher, item);
                break;
        }

        if (view != null) {
            workspace.addInScreen(view, screen, item.cellX, item.cellY, item.spanX, item.spanY, false, false);
            // the item leaves a folder: its row moves to the desktop rather than being stored twice
            LauncherModel.updateItemPosition(launcher, item);
        }
    }

    /**
     * 数据处理，过滤掉已被卸载的应用，以及仍被选中的图标。
     *
     * @return 需要移出文件夹的图标集合
     */
    private static ArrayList<AppItem> filterUnmatchedItems(Launcher launcher, FolderItemInfo folderInfo, ArrayList addItems) {
        // Returns the folder items not found in the selection, compared by SerializableAppInfo
        // equality. For example, folder [A, B, C] and selection [B, D] return [A, C] and leave the
        // selection as [D]. A null selection is treated as empty, so every kept item is returned.
        ArrayList<AppItem> hasAddItems = new ArrayList<AppItem>();
        if (addItems == null) {
            addItems = new ArrayList<SerializableAppInfo>(0);
        }
        for (AppItem item : (List<AppItem>) folderInfo.contents) {
            //只检查应用类型的图标
            if (item.itemType == 0) {
                //应用在包管理中已经被删除，不会被添加新的快捷方式
                if (item.intent != null && item.intent.getComponent() != null && !IntentUtils.isPackageInstalled(launcher, item.intent.getComponent().getPackageName())) {
                    continue;
                }
            }
            SerializableAppInfo info = new SerializableAppInfo(item);
            if (addItems.contains(info)) {
                // Removing the match lets each selection entry match only one folder item. What
                // remains are apps not yet in the folder.
                addItems.remove(info);
            } else {
                //未被选中的图标需要移出文件夹
                hasAddItems.add(item);
            }
        }
        return hasAddItems;
    }

    private static void configureWidget(Intent data, Launcher launcher) {
        // The picked widget's id comes from the result intent, and is -1 when absent.
        int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetManager appWidgetManager = launcher.getAppWidgetManager();
        AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(appWidgetId);

        // A provider with a configure activity gets it started under request code 2 with the same
        // widget id. Otherwise the result is replayed as a successful code 2, so addWidget runs at
        // once with this intent.
        if (appWidget.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidget.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            ActivityLauncher.startActivityForResult(launcher, intent, 2);
        } else {
            // Plunk in our own view, the user will never configure.
            handleActivityResult(2, Activity.RESULT_OK, data, launcher);
        }
    }

    /**
     * 销毁小部件id
     */
    private static boolean deleteWidgetId(Launcher launcher, Intent data) {
        // The widget was not created, delete the new ID if one was allocated
        if (data != null) {
            int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1) {
                launcher.getWidgetHost().deleteAppWidgetId(appWidgetId);
            }
        }

        // Always true, even with null data or no id, so the cancelled request counts as handled.
        return true;
    }

    /**
     * Reads a size such as "(3x4)" from a widget label and returns {3, 4}, parsing characters 1
     * and 3 of the match as digits. A match without the leading parenthesis, such as "3x4", puts
     * 'x' at index 1, so parsing fails. That case, a null label or no match all yield null.
     */
    public static int[] parseSpanSize(String label) {
        try {
            String pattern = "\\(*[0-9]x[0-9]\\)*";
            Matcher matcher = Pattern.compile(pattern).matcher(label);
            //如果用户设置了 Row*Col 的大小，那么就返回
            if (matcher.find()) {
                String row = matcher.group().substring(1, 2);
                String col = matcher.group().substring(3, 4);
                int width = Integer.parseInt(row);
                int height = Integer.parseInt(col);
                int[] spans = new int[]{width, height};
                return spans;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the widget whose id is in the intent extras at a free area found by CellFinder,
     * recording the current screen. Spans are worked out first, then clamped: spans[0] to the
     * column count and spans[1] to the row count.
     */
    static void addWidget(Intent data, Launcher launcher) {
        Workspace workspace = launcher.recordLaunchTime();
        workspace.prepareForWidget();
        Bundle extras = data.getExtras();
        int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetManager widgetManager = launcher.getAppWidgetManager();

        AppWidgetProviderInfo appWidget = widgetManager.getAppWidgetInfo(appWidgetId);
        //如果用户设置了 Row*Col 的大小，那么就返回
        int[] spans = parseSpanSize(appWidget.label);
        // With no size in the label, each axis takes the smaller of the widget span and the
        // minimum widget span.
        if (spans == null) {
            //我们需要检测是否是设置的值过大了，然后缩小
            int[] spanSize = CellPlacer.getWidgetSpan(launcher, appWidget);
            int[] minSpanSize = CellPlacer.getMinWidgetSpan(launcher, appWidget);
            spans = new int[2];
            //取可容纳的最小值
            spans[0] = Math.min(spanSize[0], minSpanSize[0]);
            spans[1] = Math.min(spanSize[1], minSpanSize[1]);
        } else {
            // A label size is oriented by the provider's minimum size. If it is wider than tall,
            // the larger number goes first, so "(1x3)" becomes {3, 1}. Otherwise the smaller goes
            // first, giving {1, 3}.
            if (appWidget.minWidth > appWidget.minHeight) {
                int row = Math.max(spans[0], spans[1]);
                int col = Math.min(spans[0], spans[1]);
                spans[0] = row;
                spans[1] = col;
            } else {
                int row = Math.min(spans[0], spans[1]);
                int col = Math.max(spans[0], spans[1]);
                spans[0] = row;
                spans[1] = col;
            }
        }
        if (spans[0] > CellPlacer.getColumnCount()) {
            spans[0] = CellPlacer.getColumnCount();
        }
        if (spans[1] > CellPlacer.getRowCount()) {
            spans[1] = CellPlacer.getRowCount();
        }

        //搜索可以容纳widget的区域
        int[] cellXY = CellFinder.findFreeCellAt(launcher, spans[0], spans[1], null);
        // When there is no room, the allocated widget id is deleted so no unused id stays
        // allocated.
        if (cellXY == null) {
            // Does not fit(没有合适的位置容纳这个小部件)
            if (appWidgetId != -1) {
                launcher.getWidgetHost().deleteAppWidgetId(appWidgetId);
            }
        } else {
            //add appWidget extend its class appInfo
            WidgetItem widget = new WidgetItem(appWidgetId);
            widget.cellX = cellXY[0];
            widget.cellY = cellXY[1];
            // The stored span comes from CellPlacer.calculateSpan applied to the clamped spans.
            int[] sizeXY = CellPlacer.calculateSpan(spans[0], spans[1], null);
            widget.spanX = sizeXY[0];
            widget.spanY = sizeXY[1];
            widget.containerId = -100L;
            widget.screen = workspace.getCurrentScreen();
            //database
            BaseLauncherModel.insertItem(launcher, widget, false);
            if (!launcher.isModelLoaded()) {
                widget.hostView = launcher.getWidgetHost().createView(launcher, appWidgetId, appWidget);
                widget.hostView.setAppWidget(appWidgetId, appWidget);
                widget.hostView.setTag(widget);
                workspace.addInCurrentScreen(widget.hostView, cellXY[0], cellXY[1], widget.spanX, widget.spanY, launcher.isTransitioning(), false);
            }
            launcher.scrollToScreen(500);
        }
    }
}
