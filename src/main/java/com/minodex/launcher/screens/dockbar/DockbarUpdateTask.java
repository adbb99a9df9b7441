/*
 * Reconciles dockbar cells with a list of AppItems whose components changed. For each child whose
 * item launches an ACTION_MAIN intent with a component, every list entry is compared. An exact
 * component match reloads the icon from the dockbar's iconCache. A same-package match either
 * retargets the item, when the list has exactly one entry, or deletes it, when its component is
 * absent from the list. Apps inside folders get the same checks, and deleted ones are removed from
 * the folder. Views are detached only after the scan, and any failure is printed and shown as a
 * toast.
 */
package com.minodex.launcher.screens.dockbar;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.view.icon.ui.impl.DockbarCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that walks the dockbar cells and refreshes, updates or removes the
 * items whose components match the given list of apps.
 */
class DockbarUpdateTask implements Runnable {

    final BaseMagicDockbar dockbar;
    final DockbarCellLayout layout;
    /**
     * Every element is cast to AppItem, so an element of another type throws and ends the run in
     * the catch block.
     */
    final List cells;

    DockbarUpdateTask(BaseMagicDockbar dockbar, DockbarCellLayout layout, List cells) {
        this.dockbar = dockbar;
        this.layout = layout;
        this.cells = cells;
    }

    private boolean containsComponent(ComponentName cn) {
        for (int i = 0; i < cells.size(); i++) {
            if (((AppItem) cells.get(i)).component.equals(cn)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        try {
            int childCount = layout.getChildCount();
            // updated counts refreshed dockbar icons. toRemove collects views so that children are
            // not removed while the loop indexes them by childCount.
            int updated = 0;
            ArrayList toRemove = new ArrayList();
            for (int c = 0; c < childCount; c++) {
                View child = layout.getChildAt(c);
                Object tag = child.getTag();
                if (tag == null) continue;
                if (tag instanceof AppItem) {
                    AppItem appItem = (AppItem) tag;
                    if (appItem.intent != null && appItem.intent.getComponent() != null) {
                        ComponentName cn = appItem.intent.getComponent();
                        if (Intent.ACTION_MAIN.equals(appItem.intent.getAction()) && cn != null) {
                            int cellCount = cells.size();
                            for (int i = 0; i < cellCount; i++) {
                                AppItem candidate = (AppItem) cells.get(i);
                                // The child is cast to DockbarCell. A cell of another view type
                                // throws, and the whole update stops in the catch block.
                                if (candidate.component.equals(cn)) {
                                    appItem.icon = dockbar.iconCache.getIcon(appItem);
                                    ((DockbarCell) child).setBitmap(appItem.icon);
                                    child.invalidate();
                                    updated++;
                                } else if (candidate.component.getPackageName().equals(cn.getPackageName())) {
                                    if (1 == cellCount) {
                                        appItem.setComponent(candidate.component);
                                        appItem.icon = dockbar.iconCache.loadIcon(appItem);
                                        ((DockbarCell) child).setBitmap(appItem.icon);
                                        child.invalidate();
                                        BaseLauncherModel.updateItem(dockbar.launcher, appItem);
                                        updated++;
                                    } else if (!containsComponent(cn)) {
                                        BaseLauncherModel.deleteItem(dockbar.launcher, appItem);
                                        toRemove.add(child);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (tag instanceof FolderItem) {
                    // Folder apps follow the same rules, but only the folder view is invalidated.
                    // These refreshes are not counted in updated. Deleted apps are collected and
                    // removed from the folder after its loop, so folder.contents is not changed
                    // while it is being indexed.
                    FolderItem folder = (FolderItem) tag;
                    ArrayList contentsToDrop = null;
                    List folderCells = folder.contents;
                    int folderCount = folderCells.size();
                    for (int i = 0; i < folderCount; i++) {
                        AppItem fi = (AppItem) folderCells.get(i);
                        if (fi.intent != null && fi.intent.getComponent() != null) {
                            ComponentName cn = fi.intent.getComponent();
                            if (Intent.ACTION_MAIN.equals(fi.intent.getAction()) && cn != null) {
                                int cellCount = cells.size();
                                for (int j = 0; j < cellCount; j++) {
                                    AppItem candidate = (AppItem) cells.get(j);
                                    if (candidate.component.equals(cn)) {
                                        fi.icon = dockbar.iconCache.getIcon(fi);
                                        child.invalidate();
                                    } else if (candidate.component.getPackageName().equals(cn.getPackageName())) {
                                        if (1 == cellCount) {
                                            fi.setComponent(candidate.component);
                                            fi.icon = dockbar.iconCache.loadIcon(fi);
                                            child.invalidate();
                                            BaseLauncherModel.updateItem(dockbar.launcher, fi);
                                        } else if (!containsComponent(cn)) {
                                            BaseLauncherModel.deleteItem(dockbar.launcher, fi);
                                            if (contentsToDrop == null) {
                                                contentsToDrop = new ArrayList();
                                            }
                                            contentsToDrop.add(fi);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (contentsToDrop != null) {
                        folder.removeContents(contentsToDrop);
                    }
                }
            }
            // removeViewInLayout skips an immediate layout pass. A single requestLayout and
            // invalidate at the end then covers every removal and icon refresh. Removed views that
            // are DropTargets are also unregistered from the drag controller.
            int removeSize = toRemove.size();
            for (int i = 0; i < removeSize; i++) {
                View view = (View) toRemove.get(i);
                layout.removeViewInLayout(view);
                if (view instanceof DropTarget) {
                    dockbar.dragController.removeDropTarget((DropTarget) view);
                }
            }
            if (removeSize > 0 || updated > 0) {
                layout.requestLayout();
                layout.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(dockbar.launcher, "Updating workspace is someting wrong:)", Toast.LENGTH_SHORT).show();
        }
    }
}
