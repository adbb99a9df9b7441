package com.minodex.launcher.drag.animation;

import com.b.a.a_2;
import com.b.a.c;

class ResetStateListener extends c {

    final CellFadeAnimator owner;

    ResetStateListener(CellFadeAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 animation) {
        owner.state = CellFadeAnimator.IDLE;
    }
}
