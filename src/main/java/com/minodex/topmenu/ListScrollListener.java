/*
 * Watches a TopMenuListView's RecyclerView. Each scroll records the last visible position and
 * reports the list's scroll offset through its listener. When scrolling comes to rest on the final
 * item while the adapter has more, it asks the presenter for the next page.
 */
package com.minodex.topmenu;

import android.support.v7.widget.RecyclerView;

import com.minodex.kitset.util.LogUtils;


/**
 * 列表滚动监听，滑动到底部时加载更多<br>
 */
class ListScrollListener extends RecyclerView.OnScrollListener {

    final TopMenuListView listView;
    /**
     * Last visible adapter position from the latest onScrolled, read when scrolling goes idle.
     */
    private int lastVisiblePosition;

    ListScrollListener(TopMenuListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = listView.layoutManager.findLastVisibleItemPosition();
        if (listView.listener != null) {
            // The scroll offset goes in the position argument and the list view itself as the
            // view.
            listView.listener.onItemClick(listView.getScrollOffset(), listView);
        }
        LogUtils.log("dx:" + dx + ",dy:" + dy + ",:" + recyclerView.getScaleY());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 20 items and last visible position 19, 19 + 1 == 20, so page + 1 is
            // requested; resting at 18 requests nothing.
            if (lastVisiblePosition + 1 == listView.adapter.getItemCount() && listView.adapter.hasMore()) {
                LogUtils.info("loading more data");
                listView.presenter.loadPage(listView.scrollOffset, listView.page + 1);
            }
        }

    }
}
