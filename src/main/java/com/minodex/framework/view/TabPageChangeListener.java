/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager by storing the position, offset and
 * selection, scrolling the tab row and redrawing. Each callback updates the strip first and then
 * forwards to the strip's optional pageChangeListener.
 */
package com.minodex.framework.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip pagerslidingtabstrip) {
        this.strip = pagerslidingtabstrip;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        strip.currentPosition = i;
        strip.positionOffset = f;
        // Scrolls by the same fraction of the current tab's width; a 200px tab at offset 0.25
        // gives 50px.
        strip.scrollToTab(i, (int) ((float) strip.tabsContainer.getChildAt(i).getWidth() * f));
        strip.invalidate();
        if (strip.pageChangeListener != null) {
            strip.pageChangeListener.onPageScrolled(i, f, j);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Only for argument 0, it snaps to the pager's getCurrentItem() position with no offset.
        if (i == 0) {
            strip.scrollToTab(strip.pager.getCurrentItem(), 0);
        }
        if (strip.pageChangeListener != null) {
            strip.pageChangeListener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Stores the selection before updateTabs, which runs right after it.
        strip.selectedPosition = i;
        strip.updateTabs();
        if (strip.pageChangeListener != null) {
            strip.pageChangeListener.onPageSelected(i);
        }
    }
}
