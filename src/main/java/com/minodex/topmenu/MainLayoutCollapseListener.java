package com.minodex.topmenu;

import com.b.a.an;
import com.b.a.au;

/**
 * 顶部菜单收起的动画监听事件<br>
 */
class MainLayoutCollapseListener implements au {

    final TopMenuMainLayout layout;

    MainLayoutCollapseListener(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    /**
     * Each animated value becomes the top padding. Reaching exactly 0 shrinks the window to zero
     * height and resets state.
     */
    @Override
    public void a(an animation) {
        int value = (Integer) animation.n();
        layout.drawStringView.setTopPadding(value);
        if (value == 0) {
            layout.drawStringView.setWindowHeight(value);
            layout.resetState();
        }
    }
}
