/*
 * Defines the hooks a launcher loading strategy supplies: abstract steps for loading data, screens
 * and items, laying out screens, pre- and post-load work, availability and cell layout params,
 * plus overridable defaults. The defaults return null for padding and reserved cells. Drawing goes
 * straight to WorkspaceLayer.drawChildAt. The bar, label and dim flags are on, while item, view
 * and drag acceptance are off. The cell grid comes from DockbarPolicy.defaultGrid, and screen
 * count and default screen are read under the keys returned here.
 */
package com.minodex.launcher.model.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.WorkspaceLayer;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.List;

public abstract class PreLoadStrategy {
  public abstract boolean loadData(Context context, LoadSession session, BaseLauncherModel model);

  public abstract void loadScreens(Callbacks callbacks, TaskQueue taskQueue, Context context);

  public void onLaunch(Context context) {

  }

  /**
   * A null result means this strategy supplies no dock bar padding.
   */
  public Rect getDockbarPadding(Context context) {
    return null;
  }

  public Rect getWorkspacePadding(Context context) {
    return null;
  }

  public abstract void loadItems(List screenItems, BaseLauncher launcher);

  public String getScreenCountKey() {
    return "screenCount";
  }

  public String getDefaultScreenKey() {
    return "default_screen";
  }

  public abstract void onPostLoad(Context context);

  public abstract void onPreLoad(Context context);

  public abstract void layoutScreens(List screenItems, int left, int top, BaseLauncher launcher,
      ScreenViewGroup workspace, BaseMagicDockbar dockbar);

  public int[] getCellSizes(Context context) {
    return DockbarPolicy.defaultGrid(context);
  }

  public void bindFolderIcon(FolderIconTextView folderIcon, AppItem folder, int[] iconSize) {

  }

  /**
   * The fade flag is ignored here, so every child draws the same way unless a subclass overrides
   * this.
   */
  public void drawLayer(WorkspaceLayer workspaceLayer, Canvas canvas, int child, long l,
      boolean fade) {
    workspaceLayer.drawChildAt(canvas, child, l);
  }

  public abstract CellLayout.LayoutParams createLayoutParams(
      ViewGroup.MarginLayoutParams source);

  /**
   * firstLayer is ignored here, so the background path draws exactly what drawLayer draws.
   */
  public void drawLayerBackground(WorkspaceLayer workspaceLayer, Canvas canvas, int child, long l,
      boolean firstLayer) {
    workspaceLayer.drawChildAt(canvas, child, l);
  }

  /**
   * Null means no cells are reserved by default.
   */
  public int[] getReservedCells() {
    return null;
  }

  /**
   * Defaults to true, so a strategy without its own readiness check counts as ready immediately.
   */
  public boolean isReady() {
    return true;
  }

  /**
   * The dock bar shows its bar area; false takes the spacing off its height.
   */
  public boolean isBarVisible() {
    return true;
  }

  /**
   * Folder icons show their label.
   */
  public boolean isLabelVisible() {
    return true;
  }

  /**
   * The workspace layer dims the wallpaper beside its first page.
   */
  public boolean isDimEnabled() {
    return true;
  }

  public boolean acceptsItem(AppItem item) {
    return false;
  }

  public abstract boolean isAvailable();

  public void prepare(Context context) {

  }

  public boolean canDragView(View view) {
    return false;
  }

  public boolean acceptsView(View view) {
    return false;
  }

  /**
   * Matches one fixed itemType value; every other type returns false.
   */
  public boolean isSpecialItem(LauncherItem item) {
    return item.itemType == 2015;
  }
}
