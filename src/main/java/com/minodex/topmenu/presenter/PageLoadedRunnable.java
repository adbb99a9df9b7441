/*
 * On the main thread, hides the loading state and appends the page's items to the view when the
 * result holds a NewsPage.
 */
package com.minodex.topmenu.presenter;

import com.minodex.network.ApiResult;
import com.minodex.topmenu.model.NewsPage;

/**
 * On the main thread: a page that came back is added to the view; a failed request adds nothing,
 * so the same page is asked for again on the next scroll to the end.
 */
class PageLoadedRunnable implements Runnable {

    final MenuPresenterImpl presenter;
    final ApiResult result;

    PageLoadedRunnable(MenuPresenterImpl presenter, ApiResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        presenter.view.hideLoading();
        // instanceof also rejects a null payload, so for a failed request only the loading state
        // is hidden.
        if (result.payload instanceof NewsPage) {
            presenter.view.addItems(((NewsPage) result.payload).items);
        }
    }
}
