/*
 * Owns the launcher's single integrated folder view: it inflates the folder once, registers it as
 * a launcher layer, and forwards open, close, rename, item and page operations to it. The
 * initialized flag guards inflation, so createFolder or showFolderTemporarily must run before any
 * method that dereferences folder without a null check. animateFromView opens the folder with a
 * scale-in animation whose listener locks closing until the animation ends. showFolderTemporarily
 * shows the folder, then posts HideFolderRunnable to hide it a second later.
 */
package com.minodex.launcher.integratefoler;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.minodex.framework.LauncherLayer;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.IntegrateFolderDragController;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.integratefoler.data.FolderItemCollector;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.model.BaseLauncherModel;

public class IntegrateFolderManager {
   IntegrateFolder folder;
   private View.OnClickListener clickListener;
   private View.OnLongClickListener longClickListener;
   Launcher launcher;
   private boolean initialized = false;
   
   public IntegrateFolderManager(Launcher l) {
      launcher = l;
   }
   
   /**
    * Repeat calls do nothing once the folder exists; the folder starts hidden until opened.
    */
   public void createFolder() {
      if (!initialized) {
         folder = IntegrateFolder.inflateInto(launcher);
         folder.setVisibility(View.GONE);
         new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
         launcher.addListener((LauncherLayer) folder);
         initialized = true;
      }
   }
   
   /**
    * The launcher's list is cleared and then refilled from the workspace and dock bar, so it
    * always mirrors the folders currently placed there.
    */
   public void reloadFolderItems() {
      launcher.shouldUseShortcutHandler().clear();
      launcher.shouldUseShortcutHandler().addAll(FolderItemCollector.collectFolderItems(launcher));
   }
   
   public View.OnLongClickListener getLongClickListener() {
      return longClickListener;
   }
   
   public void setLongClickListener(View.OnLongClickListener longClickListener) {
      this.longClickListener = longClickListener;
   }
   
   public View.OnClickListener getClickListener() {
      return clickListener;
   }
   
   public void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
   }
   
   public IntegrateFolderDragController getLauncherModel() {
      return (IntegrateFolderDragController) launcher.getDragController();
   }
   
   public IntegrateFolder getFolder() {
      return folder;
   }
   
   public void openFolder() {
      if (folder != null) {
         folder.closeIfUnlocked();
      }
   }
   
   public void closeFolder() {
      if (folder != null) {
         folder.close();
      }
   }
   
   public void animateFromView(View from, final FolderItemInfo item) {
      // The instanceof test also rejects a null item, and folder is used unchecked here, so the
      // folder must already be created.
      if (from != null && !folder.getLocked() && item instanceof FolderItemInfo) {
         folder.open(from, item);
         
         // Pivot the scale-in on the centre of the source view, relative to the screen size.
         final int[] touchXY = new int[2];
         from.getLocationOnScreen(touchXY);
         touchXY[0] += from.getWidth() / 2;
         touchXY[1] += from.getHeight() / 2;
         // Holds the screen width and height; dividing the centre by them turns it into a 0..1
         // fraction, e.g. a centre at x=540 on a 1080-wide screen gives 0.5.
         int[] scroll = DisplayUtils.getScreenSize();
         final float xx = ((float) touchXY[0]) * 1f / ((float) scroll[0]);
         final float yy = ((float) touchXY[1]) * 1f / ((float) scroll[1]);
         
         // Grows from 20% to full size on both axes; because the pivot is RELATIVE_TO_SELF, the
         // screen fractions line up with the source view only while the folder spans the screen.
         ScaleAnimation animation = new ScaleAnimation(
            0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF ,
            xx, Animation.RELATIVE_TO_SELF, yy);
         animation.setDuration(150);
         animation.setInterpolator(new DecelerateInterpolator());
         animation.setAnimationListener(new FolderAnimationListener2(this));
         
         // Cancels any animation still running, so a quick second open restarts cleanly from 20%
         // scale.
         folder.clearAnimation();
         folder.startAnimation(animation);
      }
   }
   
   public boolean isFolderInProgress() {
      // Returns false before the folder is created instead of failing.
      return folder != null ? folder.getOpen() : false;
   }
   
   public void renameItem(FolderItem item, String title) {
      if (item != null) {
         // An empty title is accepted only for an item that already has a stored id (itemId not
         // -1), so an unsaved item is never renamed to blank.
         if (!TextUtils.isEmpty(title) || item.itemId != -1L) {
            item.title = title;
            item.iconView.setTitle(item.title);
            // The new title is persisted through the model before the icon is redrawn.
            BaseLauncherModel.updateItem(launcher, item);
            item.iconView.invalidate();
         }
      }
   }

   /**
    * Unlike createFolder, this inflates the folder visible; the one-second hide is posted on every
    * call, even when the folder already exists.
    */
   public void showFolderTemporarily() {
      if (!initialized) {
         folder = IntegrateFolder.inflateInto(launcher);
         folder.setVisibility(View.VISIBLE);
         new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
         launcher.addListener((LauncherLayer) folder);
         initialized = true;
      }
      // A Handler made with no Looper binds to the calling thread, so this must run on a thread
      // that has one, normally the UI thread.
      new Handler().postDelayed(new HideFolderRunnable(this), 1000);
   }

   public void setFolderBusy(boolean busy) {
      // Assumes the folder has a current page; otherwise this throws.
      folder.currentPage().getGridView().setAnimateOnDrop(busy);
   }
   
   public void removePackage(String packageName) {
      folder.filterItems(packageName);
   }
   
   public void addItem(FolderItemInfo info, AppItem item) {
      folder.addItemToPage(info, item);
   }
   
   public void refreshFolder() {
      folder.updatePage();
   }
   
   public FolderItemInfo getCurrentItem() {
      IntegrateFolderPage page = folder.currentPage();
      // Returns null while no page is showing.
      return page != null ? page.getFolderInfo() : null;
   }
   
   public void finishCurrentPage() {
      IntegrateFolderPage currentPage = folder.currentPage();
      if (currentPage != null) {
         currentPage.clearGrid();
      }
   }
}
