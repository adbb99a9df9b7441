/*
 * Gathers the folder info of every folder icon on the workspace screens and the dock bar into one
 * list, sorted by screen, row and column. It walks each workspace CellLayout and then each
 * DockbarCellLayout, keeping only FolderIconTextView children. Dock folders also get their child
 * index stored as their position. IntegrateFolderManager uses the result to refill the launcher's
 * folder list.
 */
package com.minodex.launcher.integratefoler.data;

import android.view.View;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.MagicDockbar;
import com.minodex.launcher.Workspace;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.dockbar.DockbarCellLayout;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderItemCollector {
   public static List collectFolderItems(Launcher launcher) {
      List list = new ArrayList();
      // The list is never null: it stays empty when the launcher, workspace or dock bar is
      // missing.
      if (launcher != null) {
         Workspace workspace = launcher.recordLaunchTime();
         MagicDockbar dockbar = (MagicDockbar) launcher.getQuickStartBar();
         if (workspace != null && dockbar != null) {
            int index;
            for (index = 0; index < workspace.getChildCount(); index++) {
               CellLayout layout = workspace.getCellLayout(index);

               for (int i = 0; i < layout.getChildCount(); i++) {
                  View view = layout.getChildAt(i);
                  if (view instanceof FolderIconTextView) {
                     FolderIconTextView textView = (FolderIconTextView) view;
                     list.add((FolderItemInfo) textView.getFolderInfo());
                  }
               }
            }

            for (index = 0; index < dockbar.getChildCount(); index++) {
               // Every dock bar child is cast to DockbarCellLayout, so any other child type throws
               // a ClassCastException.
               DockbarCellLayout layout = (DockbarCellLayout) dockbar.getChildAt(index);

               for (int i = 0; i < layout.getChildCount(); i++) {
                  View view = layout.getChildAt(i);
                  if (view instanceof FolderIconTextView) {
                     FolderIconTextView textView = (FolderIconTextView) view;
                     FolderItemInfo itemInfo = (FolderItemInfo) textView.getFolderInfo();
                     // The position is the index inside its own dock layout, so folders in
                     // different dock layouts can share the same position.
                     itemInfo.setPosition(i);
                     list.add(itemInfo);
                  }
               }
            }
            // Dock items are sorted together with workspace items by their screen and cell fields,
            // so they interleave by those values rather than trailing at the end.
            sortFolderItems(list);
         }
      }
      return list;
   }
   
   private static void sortFolderItems(List items) {
      if (items != null && items.size() != 0) {
         Collections.sort(items, new WorkspaceOrderComparator());
      }
   }
}
