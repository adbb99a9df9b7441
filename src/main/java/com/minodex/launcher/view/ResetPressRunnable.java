/*
 * Posted after a release with feedback disabled; clears pressed and redraws, ending the shrunk
 * frame.
 */
package com.minodex.launcher.view;

import android.view.View;

class ResetPressRunnable implements Runnable {
    final PressFeedback owner;
    final View view;

    ResetPressRunnable(PressFeedback owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        owner.pressed = false;
        view.invalidate();
    }
}
