package com.minodex.topmenu.presenter;

/**
 * Loads the pages of the top menu's news list.
 */
public interface MenuPresenter {

    /**
     * Fetches page (0 and 1 both mean the first one) in the background and hands its items to the
     * view on the main thread.
     */
    void loadPage(int scrollOffset, int page);
}
