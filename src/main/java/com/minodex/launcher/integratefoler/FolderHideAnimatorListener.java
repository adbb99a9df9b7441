/*
 * Animator listener that takes the folder's foreground out of the layout only once an animation
 * finishes, so the foreground stays visible for every frame the animation draws.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

/**
 * Hides the foreground in onAnimationEnd(). The other callbacks do nothing.
 */
class FolderHideAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final IntegrateFolder folder;

    FolderHideAnimatorListener(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // GONE rather than INVISIBLE, so the foreground also gives up its space in the layout.
        this.folder.foreground.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
