/*
 * Adapter for the horizontal daily forecast strip. updateData replaces the list of DailyWeather
 * items and sets the start time. getView then inflates or reuses a row, gives it a fixed width and
 * fills it. Each row's day and date are derived from the start time plus the row index in days, so
 * the rows must be ordered one per consecutive day.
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

import com.minodex.kitset.util.AppInitializer;
import com.britedor.weather.data.DailyWeather;
import com.britedor.weather.util.ScreenUtils;
import com.britedor.weather.util.WeatherResUtils;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeatherForecastAdapter extends BaseAdapter {

    private Context context;

    /**
     * A raw list whose elements getView casts to DailyWeather. Any other element type fails there
     * with ClassCastException.
     */
    private List items = new ArrayList();

    /**
     * Epoch milliseconds of the first item's day. Set only by updateData and read by both label
     * helpers.
     */
    private long startTime;

    public WeatherForecastAdapter(Context context) {

        this.context = context;

    }

    /**
     * startTime must be a numeric millisecond string, or NumberFormatException is thrown. That
     * happens after the list is already replaced and before notifyDataSetChanged.
     */
    public void updateData(List weatherCodes, String startTime) {

        this.items.clear();
        this.items.addAll(weatherCodes);

        this.startTime = Long.parseLong(startTime);

        notifyDataSetChanged();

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

        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ForecastViewHolder viewHolder = null;

        if (convertView == null) {

            // Inflated without a parent, so the root's own layout params are ignored. The inner
            // layout is re-added below with explicit ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.weather_main_weather_item, null);

            ViewGroup.LayoutParams layoutParams = null;

            // Each item takes a fifth of the screen width minus 20dp of margin
            if (AppInitializer.getMode() == 2) {
                // On a 1080 px screen at density 3, this is (1080 - 60) / 5 = 204 px per row. The
                // -1 height is MATCH_PARENT.
                int sw = (ScreenUtils.getScreenLength(context) - ScreenUtils.dipToPx(context, 20.0F)) / 5;
                layoutParams = new ViewGroup.LayoutParams(sw, -1);
                // The inner view is detached from the root and added back with the computed width,
                // which makes the row exactly sw wide.
                View innerView = convertView.findViewById(R.id.weather_main_weather_item_layout);
                ((LinearLayout) convertView).removeAllViews();
                ((LinearLayout) convertView).addView(innerView, layoutParams);

            } else {
                int sw = (ScreenUtils.getScreenLength(context) - ScreenUtils.dipToPx(context, 20.0F)) / 5;
                layoutParams = new ViewGroup.LayoutParams(sw, -1);
                View innerView = convertView.findViewById(R.id.weather_main_weather_item_layout);
                ((LinearLayout) convertView).removeAllViews();
                ((LinearLayout) convertView).addView(innerView, layoutParams);
            }

            viewHolder = new ForecastViewHolder(this);

            viewHolder.timeText = (TextView) convertView.findViewById(R.id.weather_main_weather_itme_time);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.weather_main_weather_itme_date);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.weather_main_weather_itme_weather_img);
            viewHolder.temperatureText = (TextView) convertView.findViewById(R.id.weather_main_weather_itme_temperature);

            // The holder is stored as the tag, which the else branch relies on when the list
            // recycles this view.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ForecastViewHolder) convertView.getTag();

        }

        DailyWeather weather = (DailyWeather) items.get(position);

        viewHolder.timeText.setText(getDayLabel(position));
        viewHolder.dateText.setText(getDateLabel(position));
        viewHolder.iconView.setImageDrawable(WeatherResUtils.getWeatherIcon(context, weather.daytimeWeatherType));
        // The high temperature is shown first, for example "25/18°" for a max of 25 and a min of
        // 18.
        viewHolder.temperatureText.setText(weather.maxTemperature + "/" + weather.minTemperature + "°");

        return convertView;

    }

    /**
     * Builds the weekday name for the row's date, then replaces it with today, yesterday or
     * tomorrow when the date is that close to now.
     */
    private String getDayLabel(int pos) {

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());

        Calendar targetTime = Calendar.getInstance();
        targetTime.setTimeInMillis(startTime);
        targetTime.add(Calendar.DAY_OF_MONTH, pos);

        String dayLabel = "";

        int day = targetTime.get(Calendar.DAY_OF_WEEK);

        // Calendar numbers Sunday as 1 through Saturday as 7. For example, with a Monday start
        // time, position 2 gives 4, which is Wednesday.
        switch (day) {
            case 1:

                dayLabel = context.getString(R.string.sunday);

                break;

            case 2:

                dayLabel = context.getString(R.string.monday);

                break;
            case 3:

                dayLabel = context.getString(R.string.tuesday);

                break;
            case 4:

                dayLabel = context.getString(R.string.wednesday);

                break;
            case 5:

                dayLabel = context.getString(R.string.thursday);

                break;
            case 6:

                dayLabel = context.getString(R.string.friday);

                break;
            case 7:

                dayLabel = context.getString(R.string.saturday);

                break;
            default:
                break;

        }

        // The comparison uses day of year only. Across New Year, for example Dec 31 (365) against
        // Jan 1 (1), the difference is 364, so the weekday name stays.
        int currentDay = currentTime.get(Calendar.DAY_OF_YEAR);
        int tempDay = targetTime.get(Calendar.DAY_OF_YEAR);

        if (currentDay == tempDay) {

            dayLabel = context.getString(R.string.today);

        } else if ((currentDay - tempDay) == 1) {

            dayLabel = context.getString(R.string.yesterday);

        } else if ((currentDay - tempDay) == -1) {

            dayLabel = context.getString(R.string.tomorrow);

        }

        return dayLabel;

    }

    /**
     * MONTH is zero-based, hence the +1. A start of March 30 with pos 3 rolls to April 2 and gives
     * "4/2".
     */
    private String getDateLabel(int pos) {

        Calendar targetTime = Calendar.getInstance();
        targetTime.setTimeInMillis(startTime);
        targetTime.add(Calendar.DAY_OF_MONTH, pos);

        int month = targetTime.get(Calendar.MONTH) + 1;
        int day = targetTime.get(Calendar.DAY_OF_MONTH);

        return month + "/" + day;

    }

}
