/*
 * Listens to the slide-back animation and, when it ends, makes the dragged icon's original view
 * visible again.
 */
package com.minodex.launcher;

import android.view.View;
import android.view.animation.Animation;


/**
 * End of the slide that brings a dropped icon back into its cell: the icon stays shown.
 */
class DropBackAnimationListener implements Animation.AnimationListener {

    final View originView;

    DropBackAnimationListener(IntegrateFolderDragController controller) {
        // The view is read at construction, so later changes to controller.originView do not
        // change which view is shown.
        this.originView = controller.originView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        originView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
