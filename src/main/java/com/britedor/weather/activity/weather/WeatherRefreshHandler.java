/*
 * Handler callback for the pager that drives repeated refreshes. Each message 110 queues a fetch
 * for the pager's city and reschedules itself until a temperature appears.
 */
package com.britedor.weather.activity.weather;

import android.os.Handler;
import android.os.Message;

class WeatherRefreshHandler implements Handler.Callback {
    final WeatherMainViewPager pager;

    WeatherRefreshHandler(WeatherMainViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 110: {
                // Keep retrying every 4 seconds while no temperature is shown
                if (pager.bigTemperatureView.getText().equals("?")) {
                    WeatherUpdater.refreshCity(pager.getContext(), pager.cityName);
                    // Posting the same what value again keeps the loop going. Once the text is no
                    // longer "?", nothing is rescheduled and the loop stops.
                    pager.handler.sendEmptyMessageDelayed(110, 4000);
                }
                break;
            }
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
