/*
 * Animator listener for hiding a search bar: the bar is set INVISIBLE, which keeps its layout
 * space, only when the animation ends, so it stays drawn while animating.
 */
package com.minodex.launcher.screens;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class QSearchBarHideListener implements Animator.AnimatorListener {

    final QSearchBar bar;

    QSearchBarHideListener( QSearchBar bar ) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
