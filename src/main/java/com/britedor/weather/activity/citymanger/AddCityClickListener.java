/*
 * Click handler for the city manager's add button. It opens the city chooser activity, then
 * records analytics event 10000303 once the launch has been requested.
 */
package com.britedor.weather.activity.citymanger;

import android.content.Intent;
import android.view.View;

import com.analytics.core.Analytics;
import com.britedor.weather.activity.choosecity.ChooseCityActivity;

class AddCityClickListener implements View.OnClickListener {
    final WeacherCityMangerActivity activity;

    AddCityClickListener(WeacherCityMangerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ChooseCityActivity.class);
        // setFlags replaces every flag already on the intent, so NEW_TASK is the only flag the
        // chooser launch carries.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        Analytics.onEvent(activity, "10000303");
    }
}
