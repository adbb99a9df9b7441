package com.minodex.launcher.screens;

import android.view.View;

import com.animation.core.Animator2;
import com.animation.core.Animator2Listener;

class QSearchBarHideListener implements Animator2Listener {

    final QSearchBar bar;

    QSearchBarHideListener( QSearchBar bar ) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator2 animation) {

    }

    @Override
    public void onAnimationCancel(Animator2 animation) {

    }

    /**
     * Hidden only once the animation ends, so a cancel leaves the bar visible. INVISIBLE keeps its
     * layout space.
     */
    @Override
    public void onAnimationEnd(Animator2 animation) {
        bar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator2 animation) {

    }

}
