package com.minodex.topmenu;

import com.b.a.an;
import com.b.a.au;
import com.minodex.kitset.utils.DisplayUtils;

/**
 * 主界面展开时的动画监听事件<br>
 */

class MainLayoutExpandListener implements au {

    final TopMenuMainLayout layout;

    MainLayoutExpandListener(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    /**
     * The animated value sets the clip height. Expansion is reported, always as false, only when
     * the value equals full screen height exactly.
     */
    @Override
    public void a(an animation) {
        int value = (Integer) animation.n();
        layout.setClipHeight(value);
        if (value == DisplayUtils.getScreenSize()[1]) {
            layout.contentLayout.onExpandFinished(false);
        }
    }
}
