package com.minodex.launcher.drag.animation;

import com.b.a.a_2;
import com.b.a.an;
import com.b.a.c;

class HideAnimatorListener extends c {

    final CellFadeHost owner;

    final CellFadeAnimator animator;

    HideAnimatorListener(CellFadeHost owner, CellFadeAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void a(a_2 animation) {
        final an valueAnimator = (an) animation;
        if (((Float) valueAnimator.n()) == 0f) {
            animator.setTag(null);
            if (animator.getCellLayout() == null)
                return;
            animator.getCellLayout().onScreenEnd();
            animator.getCellLayout().invalidate();
            animator.setCellLayout(null);
        }
    }
}
