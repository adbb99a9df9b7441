/*
 * Animation callback that acts only when an animation ends. It reads the AppItemInfo stored as the
 * view's tag and passes the view, the list view's context and that item's launch intent to
 * ItemAnimator.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;
import android.view.animation.Animation;

import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.startup.ItemAnimator;

class IconAnimationListener implements Animation.AnimationListener {
    final ItemHolder holder;
    final View view;

    IconAnimationListener(ItemHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppItemInfo item = (AppItemInfo) view.getTag();
        // A null tag, such as the one set on empty grid slots, skips the call.
        if (item != null) {
            ItemAnimator.animate(view, holder.listView.context, item.launchIntent);
        }
    }
}
