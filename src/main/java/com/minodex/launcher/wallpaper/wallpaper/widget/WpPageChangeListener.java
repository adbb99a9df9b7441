package com.minodex.launcher.wallpaper.wallpaper.widget;

import android.support.v4.view.eh;

import com.minodex.launcher.wallpaper.main.widget.TabPage;

/**
 * Forwards pager callbacks to WpMainView; only b(position) does anything.
 */
class WpPageChangeListener implements eh {
    final WpMainView owner;

    WpPageChangeListener(WpMainView owner) {
        this.owner = owner;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
        // Loads the page at position once; isLoaded keeps later visits from reloading.
        TabPage curPage = owner.pages.get(position);
        if (!curPage.isLoaded()) {
            curPage.loadData();
        }
    }
}
