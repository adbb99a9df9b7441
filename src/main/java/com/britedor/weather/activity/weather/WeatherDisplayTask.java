/*
 * Runnable posted by the update receiver onto the pager's handler. It carries one cached weather
 * record and binds it into the pager when run.
 */
package com.britedor.weather.activity.weather;

import com.britedor.weather.data.WeatherCache;

class WeatherDisplayTask implements Runnable {

    final WeatherCache weatherData;
    
    final WeatherUpdateReceiver receiver;

    WeatherDisplayTask(WeatherUpdateReceiver receiver, WeatherCache weatherData) {

    	this.receiver = receiver;

        this.weatherData = weatherData;

    }

    @Override
    public void run() {
    	
        // Runs on the handler's thread, so the pager's views are touched from there and not from
        // the receiver.
        receiver.pager.bindWeather(weatherData);
        
    }

}
