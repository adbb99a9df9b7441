package com.minodex.launcher.screens;

/**
 * Runnable that calls updateScreens on its screen group.
 */
class ScreenUpdateRunnable implements Runnable {

    final ScreenViewGroup screen;

    ScreenUpdateRunnable( ScreenViewGroup screen ) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.updateScreens();
    }

}
