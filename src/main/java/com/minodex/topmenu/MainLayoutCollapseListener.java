/*
 * Feeds each collapse-animation value into the pull-string view's top padding; once the value
 * reaches 0 it also zeroes the window height and resets the main layout's state.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 顶部菜单收起的动画监听事件<br>
 */
class MainLayoutCollapseListener implements ValueAnimator.AnimatorUpdateListener {

    final TopMenuMainLayout layout;

    MainLayoutCollapseListener(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        layout.drawStringView.setTopPadding(value);
        if (value == 0) {
            layout.drawStringView.setWindowHeight(value);
            layout.resetState();
        }
    }
}
