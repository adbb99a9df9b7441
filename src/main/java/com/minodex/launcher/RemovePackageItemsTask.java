/*
 * Removes from one CellLayout every view that belongs to a given package. These are app shortcuts
 * whose intent is a MAIN action with a component in that package, folders left with no contents
 * after matching items are dropped, and widgets whose provider is in that package. Matching views
 * are gathered first and removed afterwards, so the child list is not changed while it is being
 * indexed. DesktopLoader.loadItems posts one of these for each workspace screen.
 */
package com.minodex.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;

import java.util.ArrayList;
import java.util.List;

class RemovePackageItemsTask implements Runnable {
    final DesktopLoader outer;
    final CellLayout screen;
    final String str;
    final AppWidgetManager aw;
    final ScreenViewGroup workspace;

    RemovePackageItemsTask(DesktopLoader outer, CellLayout screen, String str,
                            AppWidgetManager aw, ScreenViewGroup workspace) {
        this.outer = outer;
        this.screen = screen;
        this.str = str;
        this.aw = aw;
        this.workspace = workspace;
    }

    @Override
    public void run() {
        ArrayList<View> childrenToRemove = new ArrayList<View>();
        childrenToRemove.clear();

        int childCount = screen.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View child = screen.getChildAt(j);
            Object tag = child.getTag();

            if (tag instanceof AppItem) {
                AppItem info = (AppItem) tag;
                Intent intent = info.intent;
                ComponentName name = intent.getComponent();
                // Shortcuts with no component or a non-MAIN action are kept even if they point at
                // the package. The intent must not be null, or this throws.
                if (Intent.ACTION_MAIN.equals(intent.getAction()) && name != null) {
                    final String packageName = name.getPackageName();
                    if (str.equals(packageName)) {
                        childrenToRemove.add(child);
                    }
                }
            } else if (tag instanceof FolderItem) {
                FolderItem info = (FolderItem) tag;
                List<AppItem> contents = info
                        .contents;
                // Folder contents are filtered in place, so the removed items are gone from the
                // folder object itself and not only from its view.
                ArrayList<AppItem> toRemove = new ArrayList<AppItem>(1);
                final int contentsCount = contents.size();
                boolean removedFromFolder = false;

                for (int k = 0; k < contentsCount; k++) {
                    AppItem appInfo = contents.get(k);
                    Intent intent = appInfo.intent;
                    ComponentName name = intent.getComponent();
                    if (Intent.ACTION_MAIN.equals(intent.getAction()) && name != null) {
                        final String packageName = name.getPackageName();
                        if (str.equals(packageName)) {
                            toRemove.add(appInfo);
                            removedFromFolder = true;
                        }
                    }
                }
                contents.removeAll(toRemove);
                // Only a folder that actually lost items is redrawn.
                if (removedFromFolder && toRemove.size() > 0) {
                    child.invalidate();
                }
                // A folder whose content count is zero or less is removed as a whole, including
                // one that was already empty before this run.
                if (info.contentCount() <= 0) {// no shortcut in folder
                    childrenToRemove.add(child);
                }
            } else if (tag instanceof WidgetItem) {
                WidgetItem widgetInfo = (WidgetItem) tag;
                // A widget id with no provider info does not match and is left in place.
                final AppWidgetProviderInfo provider = aw.getAppWidgetInfo(widgetInfo.appWidgetId);
                if (provider != null && str.equals(provider.provider.getPackageName())) {
                    childrenToRemove.add(child);
                }
            }
        }
        // Remove all the things
        int removeCount = childrenToRemove.size();
        for (int j = 0; j < removeCount; j++) {
            View child = childrenToRemove.get(j);
            screen.removeViewInLayout(child);
            // Views that were drop targets are also unregistered from the drag controller, so
            // drags no longer aim at detached views.
            if (child instanceof DropTarget) {
                workspace.getDragController().removeDropTarget(
                        (DropTarget) child);
            }
        }

        // removeViewInLayout does not request layout or redraw by itself, so both are requested
        // once here, and only when something was removed.
        if (removeCount > 0) {
            screen.requestLayout();
            screen.invalidate();
        }
    }
}
