/*
 * Reuses IconHolder's shrink and overrides only endListener, so search results finish with
 * IconAnimationListener instead.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Click on a search result: the icon shrinks briefly, and when that ends IconAnimationListener
 * launches the app tagged on the view.
 */
class ItemHolder extends IconHolder {

    ItemHolder(AllappsListview listView) {
        super(listView);
    }

    @Override
    Animation.AnimationListener endListener(View v) {
        return new IconAnimationListener(this, v);
    }
}
