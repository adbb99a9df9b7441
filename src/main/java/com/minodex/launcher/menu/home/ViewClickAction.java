/*
 * Forwards the clicked view to onAddClicked once the menu's fade-out ends.
 */
package com.minodex.launcher.menu.home;

import android.view.View;

class ViewClickAction extends MenuAction {

    final LauncherHomeMenuItems items;
    final View view;

    ViewClickAction(LauncherHomeMenuItems items, View v) {
        this.items = items;
        this.view = v;
    }

    @Override
    public void onEnd() {
        items.onAddClicked(view);
    }
}
