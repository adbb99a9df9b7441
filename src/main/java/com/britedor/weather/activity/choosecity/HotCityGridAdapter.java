package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britedor.weather.widget.R;

import java.util.List;

/**
 * 热门城市网格，每格一个城市名。位置即 hotCities 中的下标，HotCityClickListener 按它取城市。
 */
class HotCityGridAdapter extends BaseAdapter {
    final ChooseCityActivity activity;
    private LayoutInflater inflater;
    private List cities;

    HotCityGridAdapter(ChooseCityActivity activity, Context context, List cities) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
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
            convertView = inflater.inflate(R.layout.weather_city_choose_city_grid_item, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(((City) cities.get(position)).getName());
        return convertView;
    }
}
