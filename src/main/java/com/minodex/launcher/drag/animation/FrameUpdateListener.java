/*
 * Per-frame callback for one fading cell. It copies the current animated value into the host's
 * cellAlphas slot at index and redraws only that cell's rectangle. The animator's tag must hold
 * the Bitmap snapshot, and without one the animation is cancelled.
 */
package com.minodex.launcher.drag.animation;

import android.graphics.Bitmap;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.launcher.screens.CellLayout;

class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final int index;
    final CellFadeHost owner;
    final CellFadeAnimator animator;

    FrameUpdateListener(CellFadeHost owner, CellFadeAnimator animator, int index) {
        this.owner = owner;
        this.animator = animator;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The snapshot's size defines the dirty area, so a missing snapshot leaves nothing to
        // draw.
        final Bitmap snapShot = (Bitmap) animator.getTag();
        if (snapShot == null) {
            animation.cancel();
        } else {
            // The alpha is stored even when no layout is attached. In that case only the redraw is
            // skipped.
            owner.cellAlphas[index] = (Float) animation.getAnimatedValue();
            final CellLayout cellLayout = animator.getCellLayout();
            if (cellLayout == null)
                return;
            // For example, a position of (40, 120) with a 64x64 snapshot invalidates the region
            // from (40, 120) to (104, 184).
            int tempX = owner.cellPositions[index].x;
            int tempY = owner.cellPositions[index].y;
            animator.getCellLayout().onScreenStart();
            animator.getCellLayout().invalidate(tempX, tempY, tempX + snapShot.getWidth(),
                    tempY + snapShot.getHeight());
        }
    }
}
