/*
 * Delivers one fetched page of ranked wallpapers on the view's handler thread. It first sets
 * lastPage from the reported record total, then passes the items to WpRankView.onDataLoaded.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.network.PagedResult;

import java.util.ArrayList;

class RankLoadResultTask implements Runnable {
    final PagedResult result;

    final RankLoadTask task;

    RankLoadResultTask(RankLoadTask task, PagedResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        int total = this.result.getPageInfo().totalRecords;
        // lastPage is total / pageSize rounded up: 100 records at 30 per page give 3 + 1 = 4, and
        // 90 give 3. A pageSize of 0 would throw ArithmeticException.
        if (total % this.task.view.pageSize == 0) {
            this.task.view.lastPage = total / this.task.view.pageSize;
        } else {
            this.task.view.lastPage = (total / this.task.view.pageSize) + 1;
        }

        ArrayList items = this.result.items;
        this.task.view.onDataLoaded(items);
    }
}
