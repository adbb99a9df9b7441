/*
 * Tells a RotateLoading its animation has ended by clearing its running flag and invoking its
 * callback's onLoadFinished when one is set.
 */
package com.minodex.launcher.readme;

import android.animation.Animator;

/**
 * Stop the loading when the animator is end.
 */
class LoadingAnimatorListener implements Animator.AnimatorListener {

  final RotateLoading loading;

  LoadingAnimatorListener(RotateLoading loading) {
    this.loading = loading;
  }

  @Override public void onAnimationStart(Animator animator) {
  }

  /**
   * Animator also calls onAnimationEnd after a cancel, so both finish paths clear running.
   */
  @Override public void onAnimationEnd(Animator animator) {
    // Cleared before the callback runs, so the callback sees the loading as stopped.
    loading.running = false;
    if (loading.callback != null) {
      loading.callback.onLoadFinished();
    }
  }

  @Override public void onAnimationCancel(Animator animator) {
  }

  @Override public void onAnimationRepeat(Animator animator) {
  }
}
