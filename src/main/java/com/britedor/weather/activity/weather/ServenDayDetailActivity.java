/*
 * Full-screen pager that shows one page per day of a WeatherInfo's seven-day forecast. The intent
 * supplies the forecast, the day to open first and the update time, which each page uses as the
 * base date for its label. Tapping the root layout closes the screen.
 */
package com.britedor.weather.activity.weather;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.britedor.weather.analytics.HiActivity;
import com.britedor.weather.data.DailyWeather;
import com.britedor.weather.data.WeatherInfo;
import com.britedor.weather.viewpage.ViewPagerAdapter;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.List;

public class ServenDayDetailActivity extends HiActivity {

    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private int position;

    private long updateTime;

    private WeatherInfo weatherBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.weather_main_view_serven_day_detail_activity);

        Intent intent = getIntent();
        if (intent != null) {
            weatherBean = (WeatherInfo) intent.getSerializableExtra("WeatherBean");
            position = intent.getIntExtra("position", 0);
            // The "updatatime" extra must be a decimal millisecond string. It is parsed before the
            // forecast is checked, so a missing value throws even when the bean is present.
            updateTime = Long.parseLong(intent.getStringExtra("updatatime"));
            // Without a forecast there is nothing to page through, so the activity closes before
            // any views are set up.
            if (weatherBean == null) {
                finish();
                return;
            }
            setupViewPager();
        }

    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.weather_main_view_serven_day_detail_viewpager);
        List nowDatas = new ArrayList<View>();
        for (int i = 0; i < weatherBean.sevenDayWeather.size(); i++) {
            DailyWeather bean = (DailyWeather) weatherBean.sevenDayWeather.get(i);
            // The loop index doubles as the day offset added to the update time, so page 0 is the
            // update day and page 3 is three days later.
            nowDatas.add(new ServenDayDetailItemLayout(ServenDayDetailActivity.this, bean, i, updateTime));
        }
        pagerAdapter = new ViewPagerAdapter(nowDatas);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps the index to the page count, so an out-of-range position still opens a
        // valid page.
        viewPager.setCurrentItem(position);

        // This is set after the adapter, so the close handler covers the root layout for the whole
        // life of the screen.
        findViewById(R.id.weather_main_view_serven_day_detail_layout)
                .setOnClickListener(new FinishOnClickListener(this));
    }

}
