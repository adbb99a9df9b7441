/*
 * Animation listener that acts only when the edit view's hide animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.minodex.launcher.edit;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the edit view's fade-out: the view goes away and the dock and light bar come back.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final LauncherEditView editView;

    HideAnimationListener(LauncherEditView editView) {
        this.editView = editView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Runs after the last frame, so the view stays visible through the whole fade and is set to
     * GONE only afterwards.
     */
    public void onAnimationEnd(Animation animation) {
        editView.setVisibility(View.GONE);
        // Now hidden, toggleVisibility shows the dock and the light bar again.
        editView.toggleVisibility();
    }
}
