/*
 * Handles taps on the side letter bar by jumping the city list to the first row of that section
 * and showing the letter in the overlay for one second.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;

class CityLetterListener implements LetterListener {
    final ChooseCityActivity activity;

    CityLetterListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String s) {
        // Clearing the flag stops onScroll, which setSelection triggers, from replacing the tapped
        // letter.
        activity.scrolling = false;
        // Letters with no cities have no entry and are ignored.
        if (activity.letterIndex.get(s) != null) {
            int position = (Integer) activity.letterIndex.get(s);
            activity.cityList.setSelection(position);
            activity.letterOverlay.setText(s);
            activity.letterOverlay.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.hideOverlayTask);
            activity.handler.postDelayed(activity.hideOverlayTask, 1000);
        }
    }
}
