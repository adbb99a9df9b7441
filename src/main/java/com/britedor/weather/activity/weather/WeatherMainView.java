/*
 * Top-level weather view that pages between cities. The city list is the auto-located city, if
 * any, followed by the user's saved cities. Each city gets a WeatherMainViewPager page in the same
 * order, wired to a tab bar and a ViewPager, and then a refresh of every city is started. Touches
 * go straight to the current page while its hourly list is visible. selectCity turns a name into a
 * page index.
 */
package com.britedor.weather.activity.weather;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.viewpage.ViewPagerAdapter;
import com.britedor.weather.viewpage.ViewPagerTab;
import com.britedor.weather.widget.R;

import java.util.ArrayList;
import java.util.List;

/** 天气显示的主界面 */
public class WeatherMainView extends LinearLayout {

    private ViewPagerTab tabBar;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    // 需要显示的城市名字
    private List cityNames = new ArrayList<String>();
    // 每个城市的页面，与 cityNames 同序
    private List nowDatas;

    public WeatherMainView(Context context) {
        super(context);
        // initViews must run first, because loadCities uses the tab bar and pager it finds.
        initViews();
        loadCities();
    }

    private void initViews() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.weather_main_view_pager, null);
        addView(view);
        tabBar = (ViewPagerTab) findViewById(R.id.weather_main_activity_viewpagertab);
        viewPager = (ViewPager) findViewById(R.id.weather_main_activity_viewpager);
    }

    private void loadCities() {
        String autoCity = AppPreferences.getInstance(getContext()).getAutoLocation();
        // The auto-located city, when set, always takes index 0. Duplicates between it and the
        // saved cities aren't removed, so a city stored in both gets two pages.
        if (!TextUtils.isEmpty(autoCity)) {
            cityNames.add(autoCity);
        }

        List userCities = AppPreferences.getInstance(getContext()).getUserCities();
        if (userCities.size() != 0) {
            cityNames.addAll(userCities);
        }

        // The tab bar receives the same list that indexes the pages, which keeps tab positions and
        // page positions aligned.
        tabBar.setCityNames(cityNames);
        tabBar.setViewPager(viewPager);

        // init pageview
        nowDatas = new ArrayList<WeatherMainViewPager>();
        // Pages are built in cityNames order. dispatchTouchEvent and selectCity both rely on page
        // index equalling city index.
        for (String cityName : (List<String>) cityNames) {
            nowDatas.add(new WeatherMainViewPager(getContext(), cityName));
        }
        pagerAdapter = new ViewPagerAdapter(nowDatas);
        viewPager.setAdapter(pagerAdapter);
        // The refresh is requested only after every page exists, once per construction of this
        // view.
        WeatherUpdater.refreshAllCities(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // The page on screen: after paging, the pager's child order no longer follows the page numbers.
        WeatherMainViewPager page = nowDatas.isEmpty() ? null
                : (WeatherMainViewPager) nowDatas.get(viewPager.getCurrentItem());
        // While the hourly list is open, the event bypasses this layout's own dispatch, so the tab
        // bar and pager never see it and cannot change pages. Otherwise normal dispatch applies.
        if (page != null && page.isHourlyVisible()) {
            page.dispatchTouchEvent(ev);
            result = true;
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    /**
     * 选择指定的城市显示，找不到时显示第一个
     */
    public void selectCity(String cityName) {
        // indexOf uses equals and returns the first match, so with duplicate names the earlier
        // page wins. An unknown name falls back to page 0.
        int index = cityNames.indexOf(cityName);
        if (index != -1) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

}
