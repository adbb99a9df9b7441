/*
 * Applies a fetched page to the hot list: it derives lastPage from the total record count, then
 * passes the items to hotView.onDataLoaded.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import com.minodex.network.PagedResult;

import java.util.ArrayList;

class WpHotLoadedRunnable implements Runnable {
    final WpHotLoadRunnable loader;
    final PagedResult result;

    WpHotLoadedRunnable(WpHotLoadRunnable loader, PagedResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public void run() {
        //计算最后一页
        int total = this.result.getPageInfo().totalRecords;
        // lastPage is the ceiling of totalRecords / pageSize: 45 records at 20 per page give 3,
        // and 40 give 2. pageSize must be non-zero because it divides.
        if (total % loader.hotView.pageSize == 0) {
            loader.hotView.lastPage = total / loader.hotView.pageSize;
        } else {
            loader.hotView.lastPage = total / loader.hotView.pageSize + 1;
        }
        ArrayList data = this.result.items;
        // lastPage is set before onDataLoaded, so code reached from that call already sees the new
        // bound.
        loader.hotView.onDataLoaded(data);
    }
}
