/*
 * Runnable that calls finishUpdate on its screen group, so the call can be deferred.
 */
package com.minodex.launcher.screens;

class ScreenFinishRunnable implements Runnable {

    final ScreenViewGroup screen;

    ScreenFinishRunnable( ScreenViewGroup screen ) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.finishUpdate();
    }

}
