/*
 * Single page of the seven-day detail pager. It shows one DailyWeather's date, day and night
 * icons, wind power, sunrise and sunset. The constructor stores the day, its offset and the base
 * update time, inflates the page layout into itself, then binds the values. The date label is the
 * base time plus the offset in days, written in Chinese month/day form or, in app mode 2, as a day
 * followed by an English month abbreviation.
 */
package com.britedor.weather.activity.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.kitset.util.AppInitializer;
import com.britedor.weather.data.DailyWeather;
import com.britedor.weather.util.WeatherResUtils;
import com.britedor.weather.widget.R;

import java.util.Calendar;

public class ServenDayDetailItemLayout extends LinearLayout {
    private DailyWeather dailyWeather;
    private long updateTime;
    private int dayIndex;

    private TextView timeView;
    private ImageView dayImageView;
    private TextView dayWindView;
    private TextView sunriseView;
    private ImageView nightImageView;
    private TextView nightWindView;
    private TextView sunsetView;

    public ServenDayDetailItemLayout(Context context, DailyWeather dailyWeather, int dayIndex, long updateTime) {
        super(context);

        this.dailyWeather = dailyWeather;
        this.updateTime = updateTime;
        this.dayIndex = dayIndex;
        // initViews must run first; bindData writes straight into the views it finds and would
        // throw on null fields otherwise.
        initViews();
        bindData();
    }

    private void initViews() {
        // With a null parent the layout's own root parameters are dropped, so addView supplies
        // MATCH_PARENT in both directions.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.weather_main_view_serven_day_item_layout,
                null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(view, params);

        // These lookups search this layout's subtree, which now includes the inflated page.
        timeView = (TextView) findViewById(R.id.weather_main_view_serven_day_detail_item_time);
        dayImageView = (ImageView) findViewById(R.id.weather_main_view_serven_day_detail_weather_daytime_img);
        dayWindView = (TextView) findViewById(R.id.weather_main_view_serven_day_detail_weather_daytime_wind_power);
        sunriseView = (TextView) findViewById(R.id.weather_main_view_serven_day_detail_weather_sunrise);
        nightImageView = (ImageView) findViewById(R.id.weather_main_view_serven_day_detail_weather_night_img);
        nightWindView = (TextView) findViewById(R.id.weather_main_view_serven_day_detail_weather_night_wind_power);
        sunsetView = (TextView) findViewById(R.id.weather_main_view_serven_day_detail_weather_sunset);
    }

    private void bindData() {
        timeView.setText(formatDate(dayIndex, updateTime));
        dayImageView.setImageDrawable(WeatherResUtils.getWeatherIcon(this.getContext(), dailyWeather.daytimeWeatherType));
        dayWindView.setText(dailyWeather.daytimeWindPower);
        // The label is the localized sunrise string, a space, then the raw sunrise value; sunset
        // below follows the same pattern.
        sunriseView.setText(getContext().getString(R.string.sunrise) + " " + dailyWeather.sunrise);

        nightImageView.setImageDrawable(WeatherResUtils.getWeatherIcon(this.getContext(), dailyWeather.nightWeatherType));
        nightWindView.setText(dailyWeather.nightWindPower);
        sunsetView.setText(getContext().getString(R.string.sunset) + " " + dailyWeather.sunset);
    }

    /**
     * Returns the date of the base time shifted by index days, in the default time zone and
     * locale.
     */
    private String formatDate(int index, long beginTime) {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(beginTime);
        // Calendar.add carries over month and year boundaries; for example, the 30th of a 31-day
        // month plus 3 days gives the 2nd of the next month.
        nowCal.add(Calendar.DATE, index);

        // Calendar months start at 0, so adding 1 gives 1 to 12. For month 2, day 2 the label is
        // 2月2日.
        int month = nowCal.get(Calendar.MONTH) + 1;
        int day = nowCal.get(Calendar.DAY_OF_MONTH);
        String dateText = String.valueOf(month) + "月" + String.valueOf(day) + "日";
        // In mode 2 the Chinese label is replaced. The same month 2, day 2 becomes "2 Feb", with
        // the day placed before the month.
        if (AppInitializer.getMode() == 2) {
            String monthString = "";
            switch (month) {
                case 1:
                    monthString = "Jan";
                    break;
                case 2:
                    monthString = "Feb";
                    break;
                case 3:
                    monthString = "Mar";
                    break;
                case 4:
                    monthString = "Apr";
                    break;
                case 5:
                    monthString = "May";
                    break;
                case 6:
                    monthString = "Jun";
                    break;
                case 7:
                    monthString = "Jul";
                    break;
                case 8:
                    monthString = "Aug";
                    break;
                case 9:
                    monthString = "Sept";
                    break;
                case 10:
                    monthString = "Oct";
                    break;
                case 11:
                    monthString = "Nov";
                    break;
                case 12:
                    monthString = "Dec";
                    break;
            }

            dateText = String.valueOf(day) + " " + monthString;
        }

        return dateText;
    }
}
