/*
 * Animator update listener that dims the folder's foreground on each frame: the animated value is
 * scaled by 150 and used as the alpha for color 0.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.kitset.util.ColorUtils;

class FolderBackgroundUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final IntegrateFolder folder;

    FolderBackgroundUpdater(IntegrateFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        // For example, an animated value of 0.5 gives an alpha of 75, and 0.33 gives 49 because
        // the cast truncates.
        int dim = (int)(((Float) animator.getAnimatedValue())*150);
        folder.foreground.setBackgroundColor(ColorUtils.withAlpha(0, dim));
    }
}
