/*
 * Interpolates a view's pixel position between fixed start and end points on each frame and asks
 * the owner's host view to relayout.
 */
package com.minodex.launcher.support;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.launcher.screens.CellLayout;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CellLayoutHelper owner;
    final CellLayout.LayoutParams params;
    final int startX, endX, startY, endY;

    ScaleUpdateListener(CellLayoutHelper owner,
                        CellLayout.LayoutParams params, int startX,
                        int endX,
                        int startY,
                        int endY) {
        this.owner = owner;
        this.params = params;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float f = ((Float)animation.getAnimatedValue()).floatValue();
        // Uses end minus start as the delta; startX 40, endX 120 and fraction 0.25 give pixelX 60,
        // with the int cast truncating any fraction.
        params.pixelX =
                (int) (startX + f * (endX - startX));
        params.pixelY =
                (int) (startY + f * (endY - startY));
        // Layout is requested on the whole host rather than on the moved view.
        owner.hostView.requestLayout();
    }

}
