/*
 * Runnable that starts the screen group's animation controller when run, so the start can be
 * deferred.
 */
package com.minodex.launcher.screens;

class ScreenAnimationRunnable implements Runnable {

    final ScreenViewGroup screen;

    ScreenAnimationRunnable( ScreenViewGroup screen ) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.animationController.start();
    }

}
