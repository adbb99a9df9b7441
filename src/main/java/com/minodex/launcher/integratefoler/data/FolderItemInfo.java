/*
 * Extends a folder item with a saved position, a modified flag and an optional listener. Content
 * changes go through the superclass and then mark the folder modified. Single adds and removes
 * also notify the listener, and removals drop the folder icon once no content remains. appendItems
 * adds in bulk without notifying the listener.
 */
package com.minodex.launcher.integratefoler.data;

import android.content.ComponentName;
import android.content.ContentValues;

import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;

import java.util.ArrayList;
import java.util.Iterator;

public class FolderItemInfo extends FolderItem {
   private int position;
   public boolean modified;
   public boolean flagged;
   public FolderItemListener listener;
   
   public FolderItemInfo() {
      position = -1;
      modified = false;
      flagged = false;
      listener = null;
   }
   
   public int getPosition() {
      return position;
   }
   
   public void setPosition(int position) {
      this.position = position;
   }
   
   @Override
   public void writeToValues(ContentValues values) {
      super.writeToValues(values);
      // The position is stored as a decimal string in the iconResource column, so the default
      // writes "-1".
      values.put("iconResource", "" + position);
   }
   
   @Override
   public void refreshIcon() {
      super.refreshIcon();
   }
   
   public void dismissIfEmpty() {
      // Does nothing when there is no icon view, so a detached folder survives being emptied.
      if (iconView != null && contentCount() == 0) {
         iconView.removeIfEmpty();
      }
   }
   
   @Override
   public void addContent(AppItem item) {
      super.addContent(item);
      modified = true;
      if (listener != null) {
         listener.onItemAdded(item);
      }
   }
   
   @Override
   public void clearContents() {
      super.clearContents();
      modified = true;
      dismissIfEmpty();
   }
   
   @Override
   public void removeContent(AppItem item) {
      super.removeContent(item);
      modified = true;
      if (listener != null) {
         listener.onItemRemoved(item);
      }
      dismissIfEmpty();
   }
   
   @Override
   public void removeContents(ArrayList items) {
      super.removeContents(items);
      // Modified is set only when something was passed in, but the empty check runs either way.
      if (items != null && items.size() > 0) modified = true;
      dismissIfEmpty();
   }
   
   public void appendItems(ArrayList items) {
      // Going straight to super.addContent skips this class's override, so the listener hears
      // nothing and modified is set only once.
      if (items != null) for (Object item : items) super.addContent((AppItem) item);
      if (items != null && items.size() > 0) modified = true;
   }
   
   public void removeItemsForPackage(String packageName) {
      Iterator iterator = contents.iterator();
      
      while (iterator.hasNext()) {
         AppItem item = (AppItem) iterator.next();
         ComponentName component = item.component;
         if (component != null && component.getPackageName().equals(packageName)) {
            removeContent(item);
            // Stops after the first match, so each call removes at most one item of the package
            // and the iterator is not advanced after removeContent changes contents.
            break;
         }
      }
   }
   
   public void setListener(FolderItemListener listener) {
      this.listener = listener;
   }
}
