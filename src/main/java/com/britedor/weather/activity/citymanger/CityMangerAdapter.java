package com.britedor.weather.activity.citymanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britedor.weather.data.WeatherCache;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.db.WeatherDataStore;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.WeatherResUtils;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市管理列表。项为城市名，天气每次绘制时从 WeatherDataStore 读取，没有缓存时只显示城市名。
 */
class CityMangerAdapter extends BaseAdapter {

	private Context context;
	private List cities = new ArrayList();

	CityMangerAdapter(Context context) {
		this.context = context;
	}

	void setCities(List cities) {
		this.cities.clear();
		this.cities.addAll(cities);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.weather_city_manger_item, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.weather_city_item_weather_icon);
		TextView stateView = (TextView) convertView.findViewById(R.id.weather_city_item_weather_state_text);
		TextView temperatureView = (TextView) convertView.findViewById(R.id.weather_city_item_weather_temperature);

		String city = (String) cities.get(position);
		((TextView) convertView.findViewById(R.id.weather_city_item_weather_city)).setText(city);

		WeatherCache cache = WeatherDataStore.getInstance(context).findByCity(city);
		WeatherInfo info = cache == null ? null : cache.getWeatherInfo();
		if (info == null) {
			iconView.setImageDrawable(null);
			stateView.setText("");
			temperatureView.setText("");
		} else {
			iconView.setImageDrawable(WeatherResUtils.getWeatherIcon(context, info.weatherType));
			stateView.setText(WeatherResUtils.getWeatherText(context, info.weatherType));
			// 状态1为华氏，其余为摄氏，与天气主页面一致
			if (AppPreferences.getInstance(context).getWeatherState() == 1) {
				temperatureView.setText(info.minTemperatureF + "~" + info.maxTemperatureF + "°");
			} else {
				temperatureView.setText(info.minTemperature + "~" + info.maxTemperature + "°");
			}
		}
		return convertView;
	}
}
