/*
 * Caches the four child views of one inflated forecast row, so getView can skip findViewById when
 * a row is recycled.
 */
package com.britedor.weather.activity.weather;

import android.widget.ImageView;
import android.widget.TextView;

class ForecastViewHolder {
	
	final WeatherForecastAdapter adapter;
	
    ForecastViewHolder(WeatherForecastAdapter adapter) {
    	
    	this.adapter = adapter;
    	
    }

    /**
     * Set by the adapter right after inflation and read on each later bind.
     */
    public TextView timeText;
    public TextView dateText;
    
    public ImageView iconView;
    
    public TextView temperatureText;
    
}
