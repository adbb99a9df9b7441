/*
 * Finishes a menu fade-out by clearing all item state, removing the overlay and hiding the menu,
 * then running the chosen action's end hook. The action's start hook runs when the fade begins.
 */
package com.minodex.launcher.menu.home;

import android.view.View;
import android.view.animation.Animation;

import com.minodex.launcher.OverlayUtils;
import com.minodex.storage.StorageUtils;

class MenuAnimationListener implements Animation.AnimationListener {

    final LauncherHomeMenuItems items;
    final MenuAction action;

    MenuAnimationListener(LauncherHomeMenuItems items, MenuAction action) {
        this.items = items;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        items.resetChildren();
        items.reset();

        // The overlay is removed only when the parent menu is marked active.
        if (items.parentMenu.isActive()) {
            OverlayUtils.hideOverlay(StorageUtils.getLauncher(), true, false);
        }

        items.parentMenu.setVisibility(View.GONE);

        // The action runs last, after the menu is already GONE.
        action.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        action.onStart();
    }
}
