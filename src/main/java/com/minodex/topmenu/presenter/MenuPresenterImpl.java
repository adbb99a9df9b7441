/*
 * Starts a page load by showing the view's loading state and then running PageLoadRunnable on the
 * thread pool with the application context, so the worker does not hold the view's own context.
 * The main-thread handler is shared with the runnables for posting results.
 */
package com.minodex.topmenu.presenter;

import android.os.Handler;
import android.os.Looper;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.topmenu.view.MenuView;

/**
 * Fetches the news pages from the server (NewsApi action 4003) off the main thread.
 */
public class MenuPresenterImpl implements MenuPresenter {

    /**
     * Number of items asked for per page, passed to the news API.
     */
    static final int PAGE_SIZE = 10;

    final MenuView view;
    final Handler handler = new Handler(Looper.getMainLooper());

    public MenuPresenterImpl(MenuView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int scrollOffset, int page) {
        view.showLoading();
        ThreadPoolUtils.execute(new PageLoadRunnable(this, view.getContext().getApplicationContext(), page));
    }
}
