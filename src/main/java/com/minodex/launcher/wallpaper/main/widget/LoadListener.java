/*
 * Neither callback carries data, so a listener only learns whether a load ended well or badly.
 */
package com.minodex.launcher.wallpaper.main.widget;

/**
 * Told by a page when a load has ended.
 */
public interface LoadListener {

    void onLoadSuccess();

    void onLoadFailure();
}
