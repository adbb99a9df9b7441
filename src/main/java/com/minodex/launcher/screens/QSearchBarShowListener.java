/*
 * Animator listener for showing a search bar: the bar becomes VISIBLE when the animation starts,
 * so the whole animation is seen; the other callbacks do nothing.
 */
package com.minodex.launcher.screens;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class QSearchBarShowListener implements Animator.AnimatorListener {

    final QSearchBar bar;

    QSearchBarShowListener( QSearchBar bar ) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
