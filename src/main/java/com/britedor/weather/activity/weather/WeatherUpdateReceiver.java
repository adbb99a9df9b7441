/*
 * Receives the local city-update broadcast sent by WeatherFetchTask. It checks that the update is
 * for the pager's current city and carries a record, then hands that record to the pager's handler
 * for display.
 */
package com.britedor.weather.activity.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.britedor.weather.data.WeatherCache;

class WeatherUpdateReceiver extends BroadcastReceiver {

    final WeatherMainViewPager pager;

    WeatherUpdateReceiver(WeatherMainViewPager pager) {

        this.pager = pager;

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents with no action or any other action are ignored.
        if (intent == null) {
            return;
        } else if (!WeatherUpdater.CITY_UPDATE_ACTION.equals(intent.getAction())) {
            return;
        }

        /**
         * 获取发送过来的城市名字
         */
        String name = intent.getStringExtra("City");

        /**
         * 判断当前显示的城市是否和发送的城市是同一个
         */
        if (pager.cityName.equals(name)) {

            WeatherCache bean = (WeatherCache) intent.getSerializableExtra("WeatherTableBean");

            // A missing or unreadable record is skipped, and the pager keeps its current display.
            if (bean != null) {

                /**
                 * 通过handler更新当前地区的天气
                 */
                pager.handler.post(new WeatherDisplayTask(this, bean));

            }

        }
    }
}
