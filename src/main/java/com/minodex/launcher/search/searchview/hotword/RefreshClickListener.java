/*
 * Handles the hotword refresh button. It spins the button 1800 degrees, five full turns, over one
 * second. After the same one-second delay it posts HotwordRefreshTask on the view's retryHandler,
 * so the refresh starts as the spin ends.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class RefreshClickListener implements View.OnClickListener {
    final HotwordView hotwordView;

    RefreshClickListener(HotwordView view) {
        this.hotwordView = view;
    }

    @Override
    public void onClick(View v) {
        // Both pivots are half of the button's own size, so it spins about its center.
        RotateAnimation animation = new RotateAnimation(0.0f, 1800.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000L);
        hotwordView.refreshButton.startAnimation(animation);
        hotwordView.retryHandler.postDelayed(new HotwordRefreshTask(this), 1000L);
    }
}
