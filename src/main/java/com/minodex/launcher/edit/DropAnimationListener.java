/*
 * Listens to the drop animation that EditHelper starts. On start it marks the launcher as
 * transitioning. On end it clears that flag, runs the drop callback, resets the workspace and
 * scrolls it, removes the animated preview from the drag layer, and turns clicks on the edit view
 * back on.
 */
package com.minodex.launcher.edit;

import android.view.View;
import android.view.animation.Animation;

import com.minodex.launcher.Launcher;

final class DropAnimationListener implements Animation.AnimationListener {

    final Launcher launcher;
    final DropCallback callback;
    final View dragView;
    final LauncherEditView editView;

    DropAnimationListener(Launcher launcher, DropCallback callback, View dragView, LauncherEditView editView) {
        this.launcher = launcher;
        this.callback = callback;
        this.dragView = dragView;
        this.editView = editView;
    }

    public void onAnimationEnd(Animation animation) {
        launcher.setTransitioning(false);
        // A null callback is allowed; the rest of the cleanup still runs.
        if (this.callback != null) {
            this.callback.onComplete();
        }
        launcher.resetWorkspace();
        launcher.scrollToScreen(500);
        launcher.dragLayer.removeView(this.dragView);
        this.editView.setClickEnabled(true);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        launcher.setTransitioning(true);
    }
}
