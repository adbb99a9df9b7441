/*
 * Callbacks a listener receives when screen scrolling starts and ends.
 */
package com.minodex.launcher.screens;

public interface ScreenScrollCallbacks {
    void onScreenStart();

    void onScreenEnd();

}
