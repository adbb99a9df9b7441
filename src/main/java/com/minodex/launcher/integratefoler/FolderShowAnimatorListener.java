/*
 * Animator listener that puts the folder's foreground on screen as soon as an animation starts, so
 * the layer is visible and on top for every frame the animation draws. This listener never hides
 * it again, whether the animation ends or is cancelled.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

/**
 * In onAnimationStart(), brings the foreground above its siblings and makes it visible. The other callbacks do
 * nothing.
 */
class FolderShowAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final IntegrateFolder folder;

    FolderShowAnimatorListener(IntegrateFolder folder) {
        this.folder = folder;
    }
    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        this.folder.foreground.bringToFront();
        this.folder.foreground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
