/*
 * Receives single-item additions and removals made through FolderItemInfo.
 */
package com.minodex.launcher.integratefoler.data;

import com.minodex.launcher.item.AppItem;

public interface FolderItemListener {
   void onItemAdded(AppItem item);
   
   void onItemRemoved(AppItem oldItem);
}
