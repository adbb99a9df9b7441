/*
 * Listener for the folder's closing view animation. At the start it locks the folder and schedules
 * an update. At the end it hides the folder, refreshes its pages, unregisters it as a drop target,
 * clears the drag layer background and shows the launcher views. The folder is unlocked only after
 * all of these steps.
 */
package com.minodex.launcher.integratefoler;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.minodex.launcher.drag.DropTarget;

class FolderCloseAnimationListener implements Animation.AnimationListener {

    final IntegrateFolder folder;

    FolderCloseAnimationListener(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        folder.locked = true;
        folder.scheduleUpdate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        folder.setVisibility(View.GONE);
        folder.refreshPages();
        folder.dragController.removeDropTarget((DropTarget) folder);
        folder.launcher.getDragLayer().setBackgroundColor(Color.TRANSPARENT);
        folder.launcher.showLauncherViews();
        folder.locked = false;
    }
}
