/*
 * List adapter for the hourly forecast strip. setItems copies the given HourWeather list into the
 * adapter's own list and triggers a redraw. getView inflates each row once, forces it to a fixed
 * size of one seventh of the screen length, caches the child views in an HourWeatherViewHolder
 * and, on recycled rows, only rewrites the hour, icon and temperature.
 */
package com.britedor.weather.activity.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britedor.weather.data.HourWeather;
import com.britedor.weather.util.ScreenUtils;
import com.britedor.weather.util.WeatherResUtils;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HourWeatherAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned copy of the data; getCount and getItem read only this list, never the caller's.
     */
    private List items = new ArrayList<HourWeather>();

    public HourWeatherAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents rather than appending, and later changes to the passed list don't show
     * until setItems is called again. A null argument throws in addAll after the old items have
     * already been cleared.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable across calls to setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HourWeatherViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_main_hour_weather_item, null);
            // 每项占屏幕宽度（减去 20dp 边距）的七分之一
            int userWidthScreen = (ScreenUtils.getScreenLength(context) - ScreenUtils.dipToPx(context, 20.0F)) / 7;
            // With a screen length of 1080 px and 20 dp = 60 px, each cell is (1080 − 60) / 7 =
            // 145 px wide, because integer division drops the remainder, and 70 dp tall.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(userWidthScreen,
                    ScreenUtils.dipToPx(context, 70.0F));
            // The container must be looked up before removeAllViews detaches it. The inflated root
            // must be a LinearLayout or the casts fail, and the container is re-added as the
            // root's only child with the fixed cell size.
            View containerlayout = convertView.findViewById(R.id.weather_main_hout_weather_item_layout);
            ((LinearLayout) convertView).removeAllViews();
            ((LinearLayout) convertView).addView(containerlayout, params);

            // The holder lookups run after the container is re-added, so findViewById on the root
            // still reaches its children.
            holder = new HourWeatherViewHolder(this);
            holder.timeView = (TextView) convertView.findViewById(R.id.weather_main_hour_weather_itme_time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.weather_main_hour_weather_itme_weather_img);
            holder.tempView = (TextView) convertView.findViewById(R.id.weather_main_hour_weather_itme_temperature);
            convertView.setTag(holder);
        } else {
            holder = (HourWeatherViewHolder) convertView.getTag();
        }

        HourWeather bean = (HourWeather) items.get(position);
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        // Hour text gets the 时 suffix, and the temperature gets a degree sign; both are appended
        // to the raw values.
        holder.timeView.setText(bean.hour + "时");
        holder.iconView.setImageDrawable(WeatherResUtils.getWeatherIcon(context, bean.weatherType));
        holder.tempView.setText(bean.temperature + "°");

        return convertView;
    }
}
