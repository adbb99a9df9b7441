package com.minodex.launcher.drag.animation;

import android.graphics.Bitmap;

import com.b.a.an;
import com.b.a.au;
import com.minodex.launcher.screens.CellLayout;

class FrameUpdateListener implements au {

    final int index;
    final CellFadeHost owner;
    final CellFadeAnimator animator;

    FrameUpdateListener(CellFadeHost owner, CellFadeAnimator animator, int index) {
        this.owner = owner;
        this.animator = animator;
        this.index = index;
    }

    @Override
    public void a(an animation) {
        final Bitmap snapShot = (Bitmap) animator.getTag();
        if (snapShot == null) {
            animation.b();
        } else {
            owner.cellAlphas[index] = (Float) animation.n();
            final CellLayout cellLayout = animator.getCellLayout();
            if (cellLayout == null)
                return;
            int tempX = owner.cellPositions[index].x;
            int tempY = owner.cellPositions[index].y;
            animator.getCellLayout().onScreenStart();
            animator.getCellLayout().invalidate(tempX, tempY, tempX + snapShot.getWidth(),
                    tempY + snapShot.getHeight());
        }
    }
}
