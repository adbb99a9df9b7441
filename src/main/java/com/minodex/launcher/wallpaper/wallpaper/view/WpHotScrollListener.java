/*
 * Requests the next page of the hot wallpaper list when scrolling stops at the last row. onScroll
 * records the last visible position, and once the list is idle onScrollStateChanged compares it
 * with the adapter count. A request needs the adapter's footer flag, currentPage not past
 * lastPage, and no pending request.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.widget.AbsListView;

class WpHotScrollListener implements AbsListView.OnScrollListener {
    final WpHotView hotView;

    //ListView最后一个可见条目的index
    private int lastVisibleIndex;

    WpHotScrollListener(WpHotView hotView) {
        this.hotView = hotView;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        //加载更多
        if(i == SCROLL_STATE_IDLE && lastVisibleIndex + 1 == hotView.adapter.getCount()){
            // loadRequested is set here and cleared by WpHotLoadRunnable when a page comes back
            // empty.
            if (hotView.adapter.isLoadingMore()&&hotView.currentPage<=hotView.lastPage&&!hotView.loadRequested) {
                // The flag is set before loadPage, so further idle events at the end start no
                // second request while one is pending.
                hotView.loadRequested = true;
                hotView.loadPage(hotView.currentPage);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with first visible position 5 and 4 visible rows the index is 8, which counts
        // as the end when getCount is 9.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }
}
