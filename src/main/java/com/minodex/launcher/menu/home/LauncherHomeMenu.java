/*
 * Provides the launcher's home menu layer, wrapping a LauncherHomeMenuItems child that owns the
 * reveal and hide state. show makes the menu visible over the launcher overlay and schedules the
 * items' reveal. dismiss asks the items to hide, and they collapse the menu through
 * hideImmediately. Tapping the menu's own background dismisses it. It also answers the
 * page-controller calls as a single page at index 0.
 */
package com.minodex.launcher.menu.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.launcher.OverlayUtils;
import com.minodex.launcher.PageController;
import com.minodex.launcher.R;
import com.minodex.launcher.menu.LauncherBaseMenu;
import com.minodex.storage.StorageUtils;

public class LauncherHomeMenu extends LauncherBaseMenu implements View.OnClickListener, PageController {
    private boolean active = true;
    private Context context;
    private LauncherHomeMenuItems menuItems;

    public LauncherHomeMenu(Context context) {
        super(context);
        this.context = context;
    }

    public LauncherHomeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain a LauncherHomeMenuItems with id menu_items, and it gets a
        // back-reference so it can hide this menu.
        menuItems = (LauncherHomeMenuItems) findViewById(R.id.menu_items);
        menuItems.setParentMenu(this);

        setOnClickListener(this);
    }

    /**
     * Each branch is refused while the opposite transition is still running, so a toggle during a
     * reveal or hide does nothing.
     */
    public void toggle() {
        if (getVisibility() == GONE && !menuItems.isHiding()) {
            show();
        } else if (getVisibility() == VISIBLE && !menuItems.isRevealing()) {
            dismiss();
        }
    }

    public boolean isMenuVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setActive(true);
            // The overlay is shown before the menu is made visible and brought to the front, so
            // the menu sits above it.
            OverlayUtils.showOverlay(StorageUtils.getLauncher(), true, false);
            this.setVisibility(VISIBLE);
            this.bringToFront();
            menuItems.scheduleReveal();

            if (StorageUtils.getLauncher() != null && StorageUtils.getLauncher().topMenuView != null) {
                StorageUtils.getLauncher().topMenuView.refresh();
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setLocked(boolean locked) {
        // Locking hides the menu at once and returns all items to invisible; unlocking changes
        // nothing.
        if (locked) {
            menuItems.resetChildren();
            hideImmediately();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing is ignored while the menu is already gone or while a reveal or hide is in
        // progress.
        if (getVisibility() != GONE && !menuItems.isRevealing() && !menuItems.isHiding()) {
            menuItems.hideAll();
            if (StorageUtils.getLauncher() != null && StorageUtils.getLauncher().topMenuView != null) {
                StorageUtils.getLauncher().topMenuView.getPageCount();
            }
        }
    }

    /**
     * Clears the items' transition flags, then removes the menu and its overlay without any
     * animation.
     */
    public void hideImmediately() {
        menuItems.reset();
        setVisibility(GONE);
        OverlayUtils.hideOverlay(StorageUtils.getLauncher(), true, false);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the menu's own background reach here, since each item has its own
        // listener.
        dismiss();
    }

    public void onShow() {
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void refresh() {

    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getPageCount() {
        return 1;
    }
}
