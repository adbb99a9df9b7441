package com.minodex.launcher.screens;

import android.view.View;

import com.animation.core.Animator2;
import com.animation.core.Animator2Listener;

class QSearchBarShowListener implements Animator2Listener {

    final QSearchBar bar;

    QSearchBarShowListener( QSearchBar bar ) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator2 animation) {
        // Made visible at the start, so the whole animation is seen. A cancel leaves it visible.
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator2 animation) {

    }

    @Override
    public void onAnimationEnd(Animator2 animation) {

    }

    @Override
    public void onAnimationRepeat(Animator2 animation) {

    }
}
