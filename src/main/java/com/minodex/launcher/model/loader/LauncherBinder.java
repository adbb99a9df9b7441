/*
 * Applies loaded launcher items to the views. startBinding empties every workspace screen and
 * dockbar cell, bindRange and bindItem lay items and widgets into them, and finishBinding restores
 * focus, closes the loading dialog and queues deferred binders. Package events go through
 * removeItems and onPackageChanged, which call launcher hooks and the dockbar; onPackageChanged
 * also posts one RemovePackageTask per workspace screen. The loading flag, set through setLoading
 * before a pass, decides whether a progress dialog stays up from startBinding until finishBinding.
 */
package com.minodex.launcher.model.loader;

import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.core.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;

import java.util.ArrayList;
import java.util.List;

public class LauncherBinder implements Callbacks {

    protected BaseLauncher launcher;
    /**
     * Deferred binders collected by addPendingItem; finishBinding queues each one in list order.
     */
    List pendingItems = new ArrayList();

    private boolean loading = false;
    private AppWidgetManager widgetManager;
    private ProgressDialog loadingDialog;

    public LauncherBinder(BaseLauncher launcher) {
        this.launcher = launcher;
        this.widgetManager = AppWidgetManager.getInstance(launcher);
    }

    @Override
    public void startBinding() {
        // A dialog still showing from an earlier pass is dismissed before the new one appears, so
        // at most one is on screen.
        if (loading) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadingDialog = new ProgressDialog(launcher);
            loadingDialog.setMessage(launcher.getString(R.string.common_loading));
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
        ScreenViewGroup workspace = launcher.getWorkspace();
        int count = workspace.getChildCount();
        // Every child of the workspace and the dockbar must be a ViewGroup, or the cast throws;
        // removeAllViewsInLayout clears them without requesting a layout.
        for (int i = 0; i < count; i++) {
            ((ViewGroup) workspace.getChildAt(i)).removeAllViewsInLayout();
        }
        BaseMagicDockbar hotseat = launcher.getQuickStartBar();
        for (int i = 0, hotseatChildCount = hotseat.getChildCount(); i < hotseatChildCount; i++) {
            ((ViewGroup) hotseat.getChildAt(i)).removeAllViewsInLayout();
        }
    }

    @Override
    public void finishBinding() {
        // Saved state marks a restore: focus goes to the current screen's view unless the
        // workspace already holds focus, and the state is then cleared so this runs once.
        if (launcher.getSavedState() != null) {
            ScreenViewGroup workspace = launcher.getWorkspace();
            if (workspace != null && !workspace.hasFocus()) {
                View view = workspace.getChildAt(workspace.getCurrentScreen());
                if (view != null) {
                    view.requestFocus();
                }
            }
            launcher.setSavedState((Bundle) null);
        }
        launcher.setInteractive(false);
        // The dismiss is skipped while the activity is finishing, and dismiss errors are only
        // printed.
        if (loading
                && !launcher.isFinishing()
                && loadingDialog != null
                && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loading = false;
        launcher.setDockbarFixEnabled(true);
        // Each binder becomes a BindTask on a new queue tied to this thread's looper, and each
        // runs in its own message after this method returns.
        TaskQueue queue = new TaskQueue();
        for (ItemBinder itemBinder : (List<ItemBinder>) pendingItems) {
            queue.enqueue(new BindTask(this, itemBinder));
        }
    }

    public void addPendingItem(ItemBinder binder) {
        if (binder != null) {
            pendingItems.add(binder);
        }
    }

    @Override
    public void bindRange(List list, int start, int end) {
        // For example, with a list of 10, an end of 11 or a start of -1 drops the call; a start
        // above the end is not checked here.
        if (list == null || start < 0 || end > list.size()) {
            return;
        }
        DockbarPolicy
                .getStrategy()
                .layoutScreens(list,
                        start,
                        end,
                        launcher,
                        launcher.getWorkspace(),
                        launcher.getQuickStartBar());
    }

    @Override
    public void bindPackageItems(List list, String packageName) {
        launcher.onPackagesAdded(list, packageName);
    }

    @Override
    public void removeItems(List list, String packageName) {
        // Blank names and the launcher's own package are ignored; otherwise onItemRemoved still
        // runs even when the list is empty.
        if (StringUtils.isEmpty(packageName) || launcher.getPackageName().equals(packageName)) {
            return;
        }
        if (list != null && list.size() != 0) {
            DockbarPolicy.getStrategy().loadItems(list, launcher);
            launcher.onPackagesRemoved(list, packageName);
            if (launcher.quickStartBar != null) {
                launcher.quickStartBar.removeItems(list);
            }
        }
        launcher.onItemRemoved(packageName);
    }

    @Override
    public void onPackageChanged(String packageName) {
        if (IntentUtils.shouldIgnorePackage(launcher, packageName)) {
            return;
        }
        // An active drag is cancelled first; widget mode is left only when no drag is in progress.
        if (launcher.getDragController().isDragging()) {
            launcher.getDragController().cancelDrag();
        } else {
            if (launcher.isInWidgetMode()) {
                launcher.onWidgetModeExit();
            }
        }
        // The order is add, then post the per-screen cleanup, then update, then the dockbar.
        launcher.onItemAdded(packageName);
        updateWidgetsForPackage(packageName);
        launcher.onItemUpdated(packageName);
        launcher.quickStartBar.updatePackage(packageName);
    }

    @Override
    public void bindItem(WidgetItem itemInfo) {
        View view = launcher.createWidgetView(itemInfo);
        // A null view means there is no custom view, so the item falls back to an app widget host
        // view.
        if (view == null) {
            bindWidget(itemInfo);
        } else {
            launcher.getWorkspace().addInScreen(view,
                    itemInfo.screen,
                    itemInfo.cellX, itemInfo.cellY,
                    itemInfo.spanX, itemInfo.spanY);
            launcher.addWidgetView(itemInfo, view);
        }
    }

    private void bindWidget(WidgetItem item) {
        // item type 4 is a system app widget
        if (item.itemType == 4) {
            int appWidgetId = item.appWidgetId;
            AppWidgetProviderInfo appWidgetInfo = widgetManager.getAppWidgetInfo(appWidgetId);
            item.hostView = launcher.getWidgetHost().createView(launcher, appWidgetId, appWidgetInfo);
            item.hostView.setAppWidget(appWidgetId, appWidgetInfo);
            // The tag lets RemovePackageTask find this item from its view later.
            item.hostView.setTag(item);
            launcher.getWorkspace().addInScreen(item.hostView, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
        }
    }

    @Override
    public boolean isReady() {
        return launcher.isFirstRunSupported();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public static void updateWidgetsForPackage(String packageName) {
        // Uses the globally held launcher rather than this instance, and does nothing if none is
        // set.
        BaseLauncher launcher = AppContextHolder.getLauncher();
        if (launcher != null) {
            ScreenViewGroup workspace = launcher.getWorkspace();
            int count = workspace.getChildCount();

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(launcher);

            for (int i = 0; i < count; i++) {
                CellLayout cellLayout = (CellLayout) workspace.getChildAt(i);
                // Posting defers each screen's cleanup to the workspace's UI thread, one task per
                // screen.
                workspace.post(new RemovePackageTask(cellLayout, packageName, launcher, widgetManager, workspace));
            }
        }
    }

    public static boolean isWidgetOfPackage(AppItem item, String packageName) {
        // packageName must not be null. A match on the icon resource name wins first; otherwise
        // the intent's component package decides, except when packageName is the launcher's own,
        // so com.example.app/.Main matches com.example.app.
        if (item.iconResource != null && packageName.equals(item.iconResource.resourceName)) {
            return true;
        }
        if (AppContextHolder.getLauncher() != null
                && item.intent != null
                && !packageName.equals(AppContextHolder.getLauncher().getPackageName())) {
            ComponentName componentName = item.intent.getComponent();
            return (componentName != null) && packageName.equals(componentName.getPackageName());
        }
        return false;
    }

}
