/*
 * Applies each value of an expand or collapse animator as the pull-string view's top padding. At 0
 * it also zeroes the window height and resets the layout's state. At the screen height it sets the
 * content layout's scrolling to the expanded flag given at construction.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.kitset.util.DisplayUtils;

/**
 * 顶部菜单展开或收起的动画监听事件<br>
 */
class MainLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final boolean expanded;
    final TopMenuMainLayout layout;

    MainLayoutAnimationListener(TopMenuMainLayout layout, boolean expanded) {
        this.layout = layout;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        layout.drawStringView.setTopPadding(value);
        if (value == 0) {
            layout.drawStringView.setWindowHeight(value);
            layout.resetState();
        }
        if (value == DisplayUtils.getScreenSize()[1]) {
            layout.contentLayout.setScrollable(expanded);
        }
    }
}
