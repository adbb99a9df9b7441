/*
 * Reveals the home menu items by making each child visible and clearing the reveal state.
 */
package com.minodex.launcher.menu.home;

import android.view.View;

class ShowItemsRunnable implements Runnable {

    final LauncherHomeMenuItems items;

    ShowItemsRunnable(LauncherHomeMenuItems items) {
        this.items = items;
    }

    @Override
    public void run() {
        for (int i = 0; i < items.getChildCount(); i++) {
            final View child = items.getChildAt(i);
            child.setVisibility(View.VISIBLE);
            // The flags are reset and onShow is called inside the loop, so with no children
            // revealing stays true.
            items.revealing = false;
            items.animatedCount = 0;

            items.parentMenu.onShow();
        }
    }
}
