/*
 * Moves a view frame by frame by writing an interpolated pixel position into its cell layout
 * params and requesting layout.
 */
package com.minodex.launcher.support;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.launcher.screens.CellLayout;

class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CellLayoutHelper owner;
    final CellLayout.LayoutParams params;
    final int startX, deltaX, startY, deltaY;
    final View view;

    MoveUpdateListener(CellLayoutHelper owner,
                       CellLayout.LayoutParams params, int startX,
                       int deltaX,
                       int startY,
                       int deltaY,
                       View view) {
        this.owner = owner;
        this.params = params;
        this.startX = startX;
        this.deltaX = deltaX;
        this.startY = startY;
        this.deltaY = deltaY;
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float f = ((Float) animation.getAnimatedValue()).floatValue();
        // The position is start plus fraction times delta, cast to int; startX 100, deltaX 50 and
        // fraction 0.5 give pixelX 125, and a negative delta moves back.
        params.pixelX = (int) (startX + f * deltaX);
        params.pixelY = (int) (startY + f * deltaY);
        // Only the moved view is asked to relayout, not the host.
        view.requestLayout();
    }
}
