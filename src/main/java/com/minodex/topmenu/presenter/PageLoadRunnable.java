/*
 * Fetches one news page on a pool thread and posts the result to the presenter's main-thread
 * handler for PageLoadedRunnable to apply.
 */
package com.minodex.topmenu.presenter;

import android.content.Context;

import com.minodex.network.ApiResult;
import com.minodex.network.NewsApi;

/**
 * Runs the blocking news request and posts the result back to the main thread.
 */
class PageLoadRunnable implements Runnable {

    final MenuPresenterImpl presenter;
    final Context context;
    final int page;

    PageLoadRunnable(MenuPresenterImpl presenter, Context context, int page) {
        this.presenter = presenter;
        this.context = context;
        this.page = page;
    }

    @Override
    public void run() {
        // This blocks the pool thread, never the main one. The result is posted whether the
        // request succeeded or not, so hideLoading always runs.
        ApiResult result = NewsApi.fetchNewsList(context, page, MenuPresenterImpl.PAGE_SIZE);
        presenter.handler.post(new PageLoadedRunnable(presenter, result));
    }
}
