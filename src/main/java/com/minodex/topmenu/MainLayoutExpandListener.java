/*
 * Feeds each expand-animation value into the main layout's clip height; once the value equals the
 * screen height, it turns scrolling of the content layout off.
 */
package com.minodex.topmenu;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.kitset.util.DisplayUtils;

/**
 * 主界面展开时的动画监听事件<br>
 */

class MainLayoutExpandListener implements ValueAnimator.AnimatorUpdateListener {

    final TopMenuMainLayout layout;

    MainLayoutExpandListener(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        layout.setClipHeight(value);
        if (value == DisplayUtils.getScreenSize()[1]) {
            layout.contentLayout.setScrollable(false);
        }
    }
}
