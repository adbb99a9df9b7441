/*
 * Background job that refreshes one city's weather. It is queued by WeatherUpdater.refreshCity. It
 * reads the database cache first and only goes to the network when the record is missing or stale.
 * A successful result is saved and then announced through a local broadcast, which
 * WeatherUpdateReceiver uses to redraw the pager.
 */
package com.britedor.weather.activity.weather;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.net.WeatherApi;
import com.britedor.weather.settings.AppPreferences;
import com.minodex.network.ApiResult;

/**
 *  任务中包含的逻辑为：
 *
 *  <ul>
 *  <li>如果地区的天气还没有缓存，那么下载此地区的天气。
 *  <li>如果地区的天气已经存在数据库缓存中，那么判断它的时效，超过10分钟才重新下载。
 *  <li>下载成功后保存到数据库，并发送 {@link WeatherUpdater#CITY_UPDATE_ACTION} 广播。
 *  </ul>
 *
 */

final class WeatherFetchTask implements Runnable {

	final Context context;
	
	final String city;
	
	WeatherFetchTask(Context context, String city) {
		
		this.context = context;
		this.city = city;
		
	}

	@Override
	public void run() {

		/**
		 *  从数据库中查找地区所对应的天气信息。
		 */
		WeatherCache weatherTableBean = WeatherDataStore.getInstance(context).findByCity(city);

        // getTime holds epoch milliseconds as a string, and the limit is 10*60*1000 = 600000 ms.
        // For example, a record saved at 1,000,000 and checked at 1,500,000 is 500,000 ms old, so
        // it is kept and nothing is sent. A time string that is not numeric throws
        // NumberFormatException.
        if (weatherTableBean == null || (System.currentTimeMillis() - Long.parseLong(weatherTableBean.getTime())) >= 10 * 60 * 1000) {

            ApiResult requestBean = null;

            /**
             * 判断此城市是否是自动定位的城市（Auto_Location）
             */
            if (AppPreferences.getInstance(context).getAutoLocation().equals(city)) {

                /**
                 * 此城市是Auto_Location
                 */
                String longitude = AppPreferences.getInstance(context).getAutoLocationLongitude();
                String latitude = AppPreferences.getInstance(context).getAutoLocationLatitude();

                /**
                 * 经纬度都有时使用带经纬度的查询，否则按城市名查询
                 */
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    // Longitude is passed before latitude, in the order that this API call takes
                    // them.
                    requestBean = WeatherApi.fetchWeatherByLocation(context, city, longitude, latitude);
                } else {
                    requestBean = WeatherApi.fetchWeatherByCity(context, city);

                }

            } else {

                /**
                 * 此城市不是Auto_Location，那么进行常规的相关天气查询
                 */
                requestBean = WeatherApi.fetchWeatherByCity(context, city);

            }

            /**
             * 如果天气申请数据不等于空
             */
            if (requestBean != null && requestBean.payload != null) {

                /**
                 * 保存天气
                 */
                weatherTableBean = new WeatherCache(city, (WeatherInfo) requestBean.payload);

                // The new record is saved before the broadcast, so a receiver that reads the
                // database sees the fresh data.
                WeatherDataStore.getInstance(context).save(weatherTableBean);

                /**
                 * 等待0.2秒后发送广播
                 */
                try {

                    // An interruption is only printed, and the broadcast is still sent.
                    Thread.sleep(200);

                } catch (Exception e) {

                    e.printStackTrace();

                }

                /**
                 * 发送数据库更新广播
                 */
                Intent intent = new Intent();

                intent.setAction(WeatherUpdater.CITY_UPDATE_ACTION);

                // The whole record travels in the intent. The receiver reads it back with
                // getSerializableExtra under this key and matches on the City extra.
                intent.putExtra("WeatherTableBean", weatherTableBean);
                intent.putExtra("City", city);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }

        }

	}

}
