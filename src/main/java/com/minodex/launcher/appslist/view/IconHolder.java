/*
 * One click listener serves every icon. It scales the clicked view to 80% about its centre over
 * 100 ms, with the listener from endListener attached, so subclasses only override endListener to
 * change what runs when the shrink ends.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Click on an icon of the A-Z grid: the icon shrinks briefly, and when that ends
 * ItemAnimationListener launches the app tagged on the view. ItemHolder does the same with its
 * own listener.
 */
class IconHolder implements View.OnClickListener {
    /**
     * Kept for the end listeners, which are given this holder.
     */
    final AllappsListview listView;

    IconHolder(AllappsListview listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        Animation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setAnimationListener(endListener(v));
        v.startAnimation(animation);
    }

    /** Listener that launches the app once the shrink ends. */
    Animation.AnimationListener endListener(View v) {
        return new ItemAnimationListener(this, v);
    }
}
