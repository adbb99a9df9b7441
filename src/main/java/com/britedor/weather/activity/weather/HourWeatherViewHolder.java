/*
 * Caches one hourly row's time, icon and temperature views so that recycled rows skip repeated
 * lookups.
 */
package com.britedor.weather.activity.weather;

import android.widget.ImageView;
import android.widget.TextView;

class HourWeatherViewHolder {

	final HourWeatherAdapter owner;

	HourWeatherViewHolder(HourWeatherAdapter owner) {
		this.owner = owner;
	}

	public TextView timeView;
	public ImageView iconView;
	public TextView tempView;
}
