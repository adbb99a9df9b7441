package com.minodex.launcher.integratefoler.pulltorefresh;

/**
 * Simple Listener to listen for any callbacks to Refresh.
 */
public interface OnRefreshListener {
    /**
     * Called each time a refresh is requested; ScrollRefreshListener reloads the scroll view's
     * content.
     */
    void onRefresh();
}
