/*
 * Orders folder items in reading order across the workspace: by screen, then row (cellY), then
 * column (cellX); FolderItemCollector sorts with it.
 */
package com.minodex.launcher.integratefoler.data;

import android.annotation.SuppressLint;

import com.minodex.launcher.item.FolderItem;

import java.util.Comparator;

final class WorkspaceOrderComparator implements Comparator {
   @Override
   @SuppressLint("UseValueOf")
   public int compare(Object x, Object y) {
      return compareItems((FolderItem) x, (FolderItem) y);
   }

   @SuppressLint("UseValueOf")
   public int compareItems(FolderItem x, FolderItem y) {
      // Row wins over column: on the same screen, cell (x 3, y 1) sorts before cell (x 0, y 2),
      // because row 1 comes before row 2.
      return x.screen == y.screen
         ? (
            x.cellY == y.cellY
               ? (new Integer(x.cellX)).compareTo(new Integer(y.cellX))
               : (new Integer(x.cellY)).compareTo(new Integer(y.cellY))
         )
         : (new Integer(x.screen)).compareTo(new Integer(y.screen));
   }
}
