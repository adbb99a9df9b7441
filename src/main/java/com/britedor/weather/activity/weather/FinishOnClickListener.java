/*
 * Click handler that closes the seven-day detail activity it was built with.
 */
package com.britedor.weather.activity.weather;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final ServenDayDetailActivity activity;

    FinishOnClickListener(ServenDayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
