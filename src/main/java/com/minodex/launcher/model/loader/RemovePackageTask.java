/*
 * Removes from one workspace screen every item tied to a package. That covers shortcuts whose icon
 * or intent match, matching folder entries along with folders left empty, and widgets whose
 * provider belongs to the package. Each match is deleted through BaseLauncherModel. Views are
 * collected first and detached after the loop, so removal does not shift the child indices being
 * walked. LauncherBinder.updateWidgetsForPackage posts one instance of this task per screen.
 */
package com.minodex.launcher.model.loader;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;

import java.util.ArrayList;
import java.util.List;

final class RemovePackageTask implements Runnable {

    final CellLayout layout;
    final String packageName;
    final BaseLauncher launcher;
    final AppWidgetManager widgetManager;
    final ScreenViewGroup group;

    RemovePackageTask(CellLayout layout, String packageName, BaseLauncher launcher, AppWidgetManager widgetManager, ScreenViewGroup group) {
        this.layout = layout;
        this.packageName = packageName;
        this.launcher = launcher;
        this.widgetManager = widgetManager;
        this.group = group;
    }

    @Override
    public void run() {
        final ArrayList<View> childrenToRemove = new ArrayList<View>();

        final int count = layout.getChildCount();
        for (int childCount = 0; childCount < count; childCount++) {
            final View view = layout.getChildAt(childCount);
            if (view == null) {
                continue;
            }
            // Views without a tag are not launcher items and are left in place.
            final Object tag = view.getTag();
            if (tag == null) {
                continue;
            }
            if (tag instanceof AppItem) {
                AppItem appItem = (AppItem) tag;
                if (LauncherBinder.isWidgetOfPackage(appItem, packageName)) {
                    BaseLauncherModel.deleteItem(launcher, appItem);
                    childrenToRemove.add(view);
                }

            } else if (tag instanceof FolderItem) {
                final FolderItem folderItem = (FolderItem) tag;

                List contents = folderItem.contents;
                // Matches are gathered first and taken out of the folder in one call after the
                // walk over its contents.
                ArrayList<AppItem> appItems = new ArrayList<AppItem>(1);
                int size = contents.size();
                for (int i = 0; i < size; i++) {
                    // Every folder entry must be an AppItem, or this cast throws.
                    AppItem appItem = (AppItem) contents.get(i);
                    if (LauncherBinder.isWidgetOfPackage(appItem, packageName)) {
                        appItems.add(appItem);
                        BaseLauncherModel.deleteItem(launcher, appItem);
                    }
                }
                folderItem.removeContents(appItems);
                if (appItems.size() > 0) {
                    //icon contents, need redrawn
                    view.invalidate();
                }
                // A folder emptied here, or one that was already empty, is deleted and its view
                // removed.
                if (folderItem.contentCount() <= 0) {
                    BaseLauncherModel.deleteItem(launcher, folderItem);
                    childrenToRemove.add(view);
                }

            } else if (tag instanceof WidgetItem) {
                final WidgetItem widgetItem = (WidgetItem) tag;
                final AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(widgetItem.appWidgetId);
                // The manager's current provider info is preferred, and the host view's copy
                // covers ids the manager no longer reports; with neither, the widget is kept.
                AppWidgetProviderInfo hostInfo = info != null ? info : widgetItem.hostView != null ? widgetItem.hostView.getAppWidgetInfo() : null;
                if (hostInfo != null && packageName.equals(hostInfo.provider.getPackageName())) {
                    BaseLauncherModel.deleteItem(launcher, widgetItem);
                    childrenToRemove.add(view);
                }
            }
        }

        // Detached views that are drop targets are also unregistered from the drag controller, and
        // one layout pass and redraw cover all removals.
        final int childrenToRemoveCount = childrenToRemove.size();
        if (childrenToRemoveCount > 0) {
            for (int j = 0; j < childrenToRemoveCount; j++) {
                View remove = childrenToRemove.get(j);
                layout.removeViewInLayout(remove);
                if (remove instanceof DropTarget) {
                    group.getDragController().removeDropTarget((DropTarget) remove);
                }
            }
            layout.requestLayout();
            layout.invalidate();
        }
    }

}
