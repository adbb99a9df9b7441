/*
 * Adapts cityItems for the main list, with three special rows at the top: position 0 holds a grid
 * of recent cities, position 1 a grid of hot cities and position 2 a fixed heading layout. Later
 * rows show a city name, with a section letter above it when a new section starts. The constructor
 * also writes the activity's letterIndex and letters, mapping each section label to the position
 * where it starts, which CityLetterListener reads to jump. Taps on the grids go to their own
 * listeners, which call back into the activity.
 */
package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.britedor.weather.widget.R;

import java.util.HashMap;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    final ChooseCityActivity activity;

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 each get their own type and every later row shares type 4, which is why
        // getViewTypeCount returns 5; position 3, the first city, never recycles a view from the
        // other rows.
        return position >= 4 ? 4 : position;
    }

    private LayoutInflater inflater;
    private Context context;
    private List cities;
    private List recentCities;
    private List hotCities;
    CityViewHolder holder;
    final int viewTypeCount;

    public CityListAdapter(ChooseCityActivity activity, Context context, List cities,
            List hotCities, List recentCities) {
        this.activity = activity;
        viewTypeCount = 5;
        inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.context = context;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        // Rebuilds the index from scratch. Example: headers marked "1", "2", "3" followed by
        // anqing, beijing, baoding give the labels history, hot, all, A, B, B, so letterIndex gets
        // history→0, hot→1, all→2, A→3, B→4, and letters holds those labels at 0 to 4 and null at
        // 5.
        activity.letterIndex = new HashMap();
        activity.letters = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            String currentStr = activity.getSectionLetter(((City) cities.get(i)).getPinyin());
            // The space sentinel never equals a label, so position 0 always starts a group.
            String previousStr = (i - 1) >= 0 ? activity.getSectionLetter(((City) cities.get(i - 1)).getPinyin()) : " ";
            if (!previousStr.equals(currentStr)) {
                String name = activity.getSectionLetter(((City) cities.get(i)).getPinyin());
                activity.letterIndex.put(name, i);
                activity.letters[i] = name;
            }
        }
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
        // The grid rows ignore convertView and get new adapters on every call, so they always show
        // the current recentCities and hotCities lists.
        int type = getItemViewType(position);
        View view;
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.weather_city_choose_city_recent_city, null);
                GridView recentCityGrid = (GridView) view.findViewById(R.id.recent_city);
                recentCityGrid
                        .setAdapter(new RecentCityGridAdapter(activity, context, recentCities));
                recentCityGrid.setOnItemClickListener(new RecentCityClickListener(this));
                TextView hintView = (TextView) view.findViewById(R.id.recentHint);
                hintView.setText(R.string.search_history);
                return view;
            case 1:
                view = inflater.inflate(R.layout.weather_city_choose_city_recent_city, null);
                GridView hotCityGrid = (GridView) view.findViewById(R.id.recent_city);
                hotCityGrid.setOnItemClickListener(new HotCityClickListener(this));
                hotCityGrid.setAdapter(new HotCityGridAdapter(activity, context, hotCities));
                TextView hotView = (TextView) view.findViewById(R.id.recentHint);
                hotView.setText(R.string.hot_city);
                return view;
            case 2:
                view = inflater.inflate(R.layout.weather_city_choose_city_total_item, null);
                return view;
            default:
                // Only city rows are recycled; the holder keeps the two text views found on the
                // first inflate.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.weather_city_choose_city_listview_item, null);
                    holder = new CityViewHolder(this);
                    holder.alphaView = (TextView) view.findViewById(R.id.alpha);
                    holder.nameView = (TextView) view.findViewById(R.id.name);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (CityViewHolder) convertView.getTag();
                }
                // Always true in this branch, which only handles positions 3 and up.
                if (position >= 1) {
                    holder.nameView.setText(((City) cities.get(position)).getName());
                    String currentStr = activity.getSectionLetter(((City) cities.get(position)).getPinyin());
                    String previousStr = (position - 1) >= 0 ? activity.getSectionLetter(((City) cities.get(position - 1)).getPinyin()) : " ";
                    // A letter shows only when it differs from the previous row's, so in the
                    // example above beijing shows "B" and baoding none. Position 3 always shows
                    // its letter because the row before it is the heading. GONE must be set
                    // explicitly because a recycled row may still have its letter visible.
                    if (!previousStr.equals(currentStr)) {
                        holder.alphaView.setVisibility(View.VISIBLE);
                        holder.alphaView.setText(currentStr);
                    } else {
                        holder.alphaView.setVisibility(View.GONE);
                    }

                }
                return view;
        }
    }
}
