/*
 * Static helpers for the launcher's edit mode. They classify sliding-list entries, preview a
 * transition effect by moving to a neighbouring screen and back, and animate a chosen widget or
 * shortcut from its preview icon onto a free workspace cell. animateDropToCell sets the item's
 * target cell and starts a translate animation; its DropAnimationListener later runs the
 * DropCallback. ShortcutDropCallback uses addShortcutToScreen to turn a dropped drawer shortcut
 * into a real workspace icon and store it.
 */
package com.minodex.launcher.edit;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.CellFinder;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherModel;
import com.minodex.launcher.LauncherViewFactory;
import com.minodex.launcher.R;
import com.minodex.launcher.SystemShortcuts;
import com.minodex.launcher.Workspace;
import com.minodex.launcher.edit.menu.MenuItem2;
import com.minodex.launcher.edit.shortcut.DrawerShortcutItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.settings.SettingsManager;
import com.minodex.widget.BuiltinWidget;

public class EditHelper {

    /**
     * True only for a BuiltinWidget whose kind is 1000; any other item, including null, gives
     * false.
     */
    public static boolean isFixedWidget(SlidingItem slidingItem) {
        boolean result;
        if(slidingItem instanceof BuiltinWidget) {
            BuiltinWidget widgetItem = (BuiltinWidget)slidingItem;
            if(widgetItem.getKind() == 1000) {
               result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * True when the entry is an effect menu item (MenuItem2); null gives false.
     */
    public static boolean isMenuItem(SlidingItem slidingItem) {
        boolean result;
        if(slidingItem instanceof MenuItem2) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Snaps one screen away from the current one, then 800 ms later posts a task that sets the
     * current effect and snaps back to the starting screen.
     */
    public static void moveToAdjacentScreen(Launcher launcher) {
        Workspace workspace = launcher.recordLaunchTime();
        int screen = workspace.getCurrentScreen();
        int effect = SettingsManager.getInstance().getCurrentEffect();
        // Screen 0 has no screen to its left, so it goes right to screen 1. For example, from
        // screen 3 it goes to 2 and then back to 3.
        if(screen == 0) {
            workspace.snapToScreen(screen + 1, 500, false, false, false);
            // 800 ms is longer than the 500 passed as the snap duration, so the return starts
            // after the first snap.
            launcher.handler.postDelayed(new ScreenNextTask(effect, workspace, screen), 800L);
        } else {
            workspace.snapToScreen(screen - 1, 500, false, false, false);
            launcher.handler.postDelayed(new ScreenPrevTask(effect, workspace, screen), 800L);
        }

    }

    /**
     * Finds a free cell for a widget or drawer shortcut and stores it in the item. It then
     * animates a preview of the drag icon from its on-screen position to that cell's pixel
     * position, and the DropAnimationListener runs the callback at the end. When the item is
     * another type, when no free cell is found, or when the drag view has no popup_icon, no
     * animation starts and the callback is not run.
     */
    public static void animateDropToCell(Launcher launcher, LauncherEditView edit, View dragView, LauncherItem item, DropCallback callback) {
        int[] freeCell = null;
        // Both branches make the same call; for any other item type freeCell stays null.
        if(item instanceof WidgetItem) {
            freeCell = CellFinder.findFreeCellAt(launcher, item.spanX, item.spanY, item);
        } else if(item instanceof DrawerShortcutItem) {
            freeCell = CellFinder.findFreeCellAt(launcher, item.spanX, item.spanY, item);
        }

        if(freeCell != null) {
            // DropAnimationListener turns clicks back on when the animation ends.
            edit.setClickEnabled(false);
            item.cellX = freeCell[0];
            item.cellY = freeCell[1];
            // cell coordinates to screen pixels
            freeCell[0] *= CellPlacer.getCellWidth();
            // For example, cell (2, 1) with 80 x 100 pixel cells and a Y offset of 40 becomes
            // (160, 140).
            freeCell[1] *= CellPlacer.getCellHeight();
            freeCell[1] += CellPlacer.getOffsetY();

            // The pixel target goes through CellFinder.clampCell before it is used; item.cellX and
            // cellY were already set from the cell indices.
            CellFinder.clampCell(freeCell);
            ImageView icon = (ImageView)dragView.findViewById(R.id.popup_icon);
            if (icon != null) {
                int[] location = new int[2];
                icon.getLocationOnScreen(location);
                int dropCellX = location[0];
                int dropCellY = location[1];
                // The preview is sized to the item's span in the current cell layout; for example,
                // a 2 x 1 widget with 80 x 100 cells gets 160 x 100.
                int[] displaySize = new int[]{launcher.workspace.getCurrentCellLayout().getCellWidth() * item.spanX,
                        launcher.workspace.getCurrentCellLayout().getCellHeight() * item.spanY};
                View dataObj = LauncherViewFactory.addDragPreview(launcher, icon.getDrawable(), location, icon, displaySize);
                // The movement is the target pixel minus the icon's current screen position, so
                // the preview ends over the target cell. For example, an icon at (300, 900) with
                // target (160, 140) moves by (-140, -760).
                TranslateAnimation animation1 = new TranslateAnimation((float) 0, (float) (freeCell[0] - dropCellX), (float) 0, (float) (freeCell[1] - dropCellY));
                animation1.setInterpolator(new LinearInterpolator());
                animation1.setDuration(300L);
                // Fill-after keeps the preview at its end position until the listener removes it
                // from the drag layer.
                animation1.setFillAfter(true);
                animation1.setFillEnabled(true);
                animation1.setAnimationListener(new DropAnimationListener(launcher, callback, dataObj, edit));
                dataObj.startAnimation(animation1);
            }
        }

    }

    /**
     * Delegates directly to animateDropToCell with the same arguments.
     */
    public static void animateDropPreview(Launcher launcher, LauncherEditView edit, View dragView, LauncherItem item, DropCallback callback) {
        animateDropToCell(launcher, edit, dragView, item, callback);
    }

    /**
     * Builds a system shortcut AppItem from the drawer shortcut's label and copies over its cell,
     * span, container and screen. It then adds the icon view to the workspace at that spot and
     * stores the item through LauncherModel.
     */
    public static void addShortcutToScreen(Launcher launcher, DrawerShortcutItem shortcutItem) {
        AppItem item = SystemShortcuts.createShortcut(launcher, shortcutItem.getLabel());
        item.cellX = shortcutItem.cellX;
        item.cellY = shortcutItem.cellY;
        item.spanX = shortcutItem.spanX;
        item.spanY = shortcutItem.spanY;
        item.containerId = shortcutItem.containerId;
        item.screen = shortcutItem.screen;
        View view = ViewFactory.createLauncherIcon(launcher, item);
        launcher.workspace.addInScreen(view, item.screen, item.cellX, item.cellY, item.spanX, item.spanY, false, false);
        // Stored after the view is on screen; ShortcutDropCallback sets containerId and screen
        // before calling in.
        LauncherModel.insertItem(launcher, item, false);
    }
}
