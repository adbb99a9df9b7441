/*
 * Gives a root view its data and its title, and a hook for when it is shown.
 */
package com.minodex.launcher.wallpaper.main.widget;

/**
 * A root view held by a TabPageContainerView.
 */
public interface TabPageListener {

    void setData(Object data);

    String getTitle();

    void onShow();
}
