/*
 * Click handler that moves the strip's pager to the tab index fixed at construction.
 */
package com.minodex.framework.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final int index;
    final PagerSlidingTabStrip strip;

    TabClickListener(PagerSlidingTabStrip strip, int i) {
        this.strip = strip;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(this.index);

    }
}
