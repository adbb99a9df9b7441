/*
 * Callback pair for a component reporting that it was shown or hidden.
 */
package com.minodex.launcher.screens;

public interface ScreenVisibilityListener {
    void onShow();
    void onHide();

}
