/*
 * Adapts OnRefreshListener so that a refresh callback reloads the content of the wrapped
 * PullToRefreshScrollView.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

class ScrollRefreshListener implements OnRefreshListener {
    final PullToRefreshScrollView scrollView;

    ScrollRefreshListener(PullToRefreshScrollView scrollView) {
        this.scrollView = scrollView;
    }
    @Override
    public void onRefresh() {
        scrollView.refreshContent();
    }
}
