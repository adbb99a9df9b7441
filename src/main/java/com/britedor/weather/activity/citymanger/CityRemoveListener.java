package com.britedor.weather.activity.citymanger;

import android.view.View;
import android.widget.AdapterView;

import com.britedor.weather.settings.AppPreferences;

/**
 * 长按城市时把它从用户城市中删除，并刷新列表。
 */
class CityRemoveListener implements AdapterView.OnItemLongClickListener {
	final WeacherCityMangerActivity activity;

	CityRemoveListener(WeacherCityMangerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		String city = (String) activity.cityAdapter.getItem(position);
		AppPreferences.getInstance(activity).removeCity(city);
		activity.loadCities();
		return true;
	}
}
