package com.britedor.weather.activity.choosecity;

import android.content.Context;

import java.util.List;

/**
 * 热门城市网格，每格一个城市名。位置即 hotCities 中的下标，HotCityClickListener 按它取城市。
 */
class HotCityGridAdapter extends RecentCityGridAdapter {

    HotCityGridAdapter(ChooseCityActivity activity, Context context, List cities) {
        super(activity, context, cities);
    }

    @Override
    String label(Object item) {
        return ((City) item).getName();
    }
}
