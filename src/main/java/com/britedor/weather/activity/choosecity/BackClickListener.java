/*
 * Closes the city chooser when the back button is tapped, without saving a recent city or a
 * preference.
 */
package com.britedor.weather.activity.choosecity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;

    BackClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
