/*
 * Handles taps on the expand control: it flips the hourly list between shown and hidden, and then
 * logs an analytics event. The arrow image and the dock button always change in step with the
 * list.
 */
package com.britedor.weather.activity.weather;

import android.view.View;

import com.analytics.core.Analytics;
import com.britedor.weather.widget.R;

class ExpandToggleListener implements View.OnClickListener {
    final WeatherMainViewPager pager;
    ExpandToggleListener(WeatherMainViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // A GONE list is expanded, with an up arrow, and the dock button is hidden. Any other
        // visibility, including INVISIBLE, takes the collapse branch.
        if (pager.hourlyList.getVisibility() == View.GONE) {
            pager.hourlyList.setVisibility(View.VISIBLE);
            pager.arrowView.setImageResource(R.drawable.up_arrow);
            pager.baiduDockButton.setVisibility(View.GONE);
        } else {
            pager.hourlyList.setVisibility(View.GONE);
            pager.arrowView.setImageResource(R.drawable.down_arrow);
            pager.baiduDockButton.setVisibility(View.VISIBLE);
        }
        // Logged on every tap, whichever way the list was toggled.
        Analytics.onEvent(pager.getContext(), "10000101");
    }
}
