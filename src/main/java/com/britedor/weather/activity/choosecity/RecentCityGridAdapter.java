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
 * 最近城市网格，每格一个城市名。位置即 recentCities 中的下标，RecentCityClickListener 按它取城市。
 * HotCityGridAdapter 沿用它，只换每格的文字。
 */
class RecentCityGridAdapter extends BaseAdapter {
    final ChooseCityActivity activity;
    private LayoutInflater inflater;
    private List cities;

    RecentCityGridAdapter(ChooseCityActivity activity, Context context, List cities) {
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
        ((TextView) convertView.findViewById(R.id.name)).setText(label(cities.get(position)));
        return convertView;
    }

    /** The text shown for one item: a recent city is kept as its name. */
    String label(Object item) {
        return (String) item;
    }
}
