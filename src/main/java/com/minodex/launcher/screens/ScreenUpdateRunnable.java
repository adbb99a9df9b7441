package com.minodex.launcher.screens;

/**
 * Runnable that calls refreshScreens on its screen group.
 */
class ScreenUpdateRunnable implements Runnable {

    final ScreenViewGroup screen;

    ScreenUpdateRunnable( ScreenViewGroup screen ) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.refreshScreens();
    }

}
