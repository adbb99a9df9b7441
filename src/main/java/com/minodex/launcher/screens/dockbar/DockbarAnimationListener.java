/*
 * Makes the dockbar layout visible as soon as an attached animation starts, so it is shown from
 * the first frame. Repeat and end events do nothing, so the layout stays visible afterwards.
 */
package com.minodex.launcher.screens.dockbar;

import android.view.View;
import android.view.animation.Animation;

class DockbarAnimationListener implements Animation.AnimationListener {
    final MagicDockbarRelativeLayout layout;

    DockbarAnimationListener(final MagicDockbarRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
    }
}
