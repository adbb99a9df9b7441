/*
 * Listener for a view animation on the folder. It keeps the folder's locked flag set while the
 * animation runs, and at the end hides the folder, clears the drag layer background, unregisters
 * the folder as a drop target and shows the launcher views again.
 */
package com.minodex.launcher.integratefoler;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.minodex.launcher.drag.DropTarget;

class FolderAnimationListener implements Animation.AnimationListener {

    final IntegrateFolder folder;

    FolderAnimationListener(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        folder.locked = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        folder.setVisibility(View.GONE);
        folder.launcher.getDragLayer().setBackgroundColor(Color.TRANSPARENT);
        folder.dragController.removeDropTarget((DropTarget) folder);
        folder.launcher.showLauncherViews();
        // The flag is cleared last, so the folder stays locked until every teardown step above has
        // run.
        folder.locked = false;
    }
}
