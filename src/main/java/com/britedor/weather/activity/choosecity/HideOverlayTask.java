/*
 * Runs on the activity's handler one second after the last scroll or letter tap, hiding the
 * section overlay.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;

class HideOverlayTask implements Runnable {
    final ChooseCityActivity activity;

    HideOverlayTask(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.letterOverlay.setVisibility(View.GONE);
    }
}
