/*
 * Shows search results as a flat list of names, reusing the city row layout. It holds the same
 * list object as activity.searchResults, so filling that list in searchCities and then calling
 * notifyDataSetChanged is enough to refresh it.
 */
package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britedor.weather.widget.R;

import java.util.ArrayList;

class SearchResultAdapter extends BaseAdapter {
    final ChooseCityActivity activity;

    private ArrayList cities = new ArrayList();
    private LayoutInflater inflater;

    public SearchResultAdapter(ChooseCityActivity activity, Context context, ArrayList cities) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the City; click handling reads activity.searchResults instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchResultHolder holder;
        // Rows are recycled through the holder; only the name view is set, so the section letter
        // view keeps whatever the layout defines.
        if (view == null) {
            view = inflater.inflate(R.layout.weather_city_choose_city_listview_item, null);
            holder = new SearchResultHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (SearchResultHolder) view.getTag();
        }
        holder.nameView.setText(((City) cities.get(position)).getName());
        return view;
    }
}
