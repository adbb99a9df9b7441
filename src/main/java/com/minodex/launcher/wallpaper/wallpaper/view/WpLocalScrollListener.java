/*
 * Asks WpLocalView for another page when scrolling stops with the last adapter position visible
 * and the adapter still reports loading more.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.widget.AbsListView;

class WpLocalScrollListener implements AbsListView.OnScrollListener {
    final WpLocalView localView;

    private int lastVisibleIndex;

    WpLocalScrollListener(WpLocalView localView) {
        this.localView = localView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && this.lastVisibleIndex + 1 == this.localView.adapter.getCount()){
            // There is no last-page or pending-request guard here: each idle stop at the end calls
            // loadPage while isLoadingMore returns true.
            if (this.localView.adapter.isLoadingMore()) {
                this.localView.loadPage(this.localView.currentPage);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible position 3 with 5 visible gives 7, which matches the end when
        // getCount is 8.
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }
}
