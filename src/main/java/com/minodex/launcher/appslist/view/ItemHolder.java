package com.minodex.launcher.appslist.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Click on a search result: the icon shrinks briefly, and when that ends IconAnimationListener
 * launches the app tagged on the view.
 */
class ItemHolder implements View.OnClickListener {
    final AllappsListview listView;

    ItemHolder(AllappsListview listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        Animation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setAnimationListener(new IconAnimationListener(this, v));
        v.startAnimation(animation);
    }
}
