/*
 * Opens the in-app simple browser on the app's primary URL when the view is tapped, and then logs
 * an analytics event for the tap.
 */
package com.britedor.weather.activity.weather;

import android.content.Intent;
import android.view.View;

import com.analytics.core.Analytics;
import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.britedor.weather.settings.AppUrls;

class OpenUrlClickListener implements View.OnClickListener {

    final WeatherMainViewPager pager;

    OpenUrlClickListener(WeatherMainViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pager.getContext(),
                SimpleBrowserActivity.class);
        intent.putExtra("url", AppUrls.primaryUrl);
        // Needed because the pager's context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.getContext().startActivity(intent);
        Analytics.onEvent(pager.getContext(), "10000103");
    }
}
