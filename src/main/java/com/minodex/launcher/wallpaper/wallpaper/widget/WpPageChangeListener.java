/*
 * Reacts to the user changing tabs by refreshing the newly selected page while its isLoaded() is
 * false, reading WpMainView's package-private pages list by pager position.
 */
package com.minodex.launcher.wallpaper.wallpaper.widget;

import android.support.v4.view.ViewPager;

import com.minodex.launcher.wallpaper.main.widget.TabPage;

/**
 * Forwards pager callbacks to WpMainView; only onPageSelected(position) does anything.
 */
class WpPageChangeListener implements ViewPager.OnPageChangeListener {
    final WpMainView owner;

    WpPageChangeListener(WpMainView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes pages directly because WpPagerAdapter reports exactly pages.size()
        // items.
        TabPage curPage = owner.pages.get(position);
        if (!curPage.isLoaded()) {
            curPage.refresh();
        }
    }
}
