/*
 * Receiver interface that the bind tasks call through LoadSession.tryGetCallbacks; LauncherBinder
 * implements it to clear, fill and update the workspace and dockbar.
 */
package com.minodex.launcher.model.loader;

import com.minodex.launcher.item.WidgetItem;

import java.util.List;

public interface Callbacks {

   boolean isReady();

   void startBinding();

   void bindItem(WidgetItem widgetItem);

   void bindRange(List list, int start, int end);

   void bindPackageItems(List list, String packageName);

   void finishBinding();

   void removeItems(List item, String packageName);

   void onPackageChanged(String packageName);

}
