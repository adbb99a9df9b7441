/*
 * A page is given its callback by setCallback, named by getTitle and let go by release. The
 * callback is typed Object, so any object may be passed.
 */
package com.minodex.launcher.wallpaper.main.widget;

/**
 * One page of the wallpaper shop's pager. A page loads its first data on refresh() and reports
 * through isLoaded() whether that has happened, so the pager loads each page once.
 */
public interface TabPage {

    void setCallback(Object callback);

    void release();

    String getTitle();

    boolean isLoaded();

    /**
     * Loads the page from its first page of data.
     */
    void refresh();
}
