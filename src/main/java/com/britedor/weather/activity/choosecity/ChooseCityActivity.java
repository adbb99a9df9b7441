/*
 * Shows a screen for picking a city: a grouped list read from a bundled SQLite city table, a
 * header with recent and hot cities, a side letter bar, and a search box that swaps the list for
 * filtered results. onCreate wires the views and the helper listeners, then fills cityItems (three
 * header rows followed by the sorted cities), hotCities and recentCities before it builds
 * CityListAdapter, which derives letterIndex and letters from cityItems. The listener classes read
 * and change this activity's package-private fields, so those lists and flags are shared state.
 * Every selection path ends in selectCity, which records the city, adds it to preferences and
 * finishes.
 */
package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.kitset.util.AppInitializer;
import com.britedor.weather.analytics.HiActivity;
import com.britedor.weather.settings.AppPreferences;
import com.britedor.weather.util.ToastUtils;
import com.britedor.weather.widget.R;
import com.analytics.core.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the list's own scroll listener, so onScroll can update the overlay from the first
 * visible row.
 */
public class ChooseCityActivity extends HiActivity implements AbsListView.OnScrollListener {
    // 所有城市列表
    ListView cityList;
    // 城市列表的适配器
    private BaseAdapter cityAdapter;

    /**
     * Floating text added straight to the WindowManager in initOverlay; it shows the current
     * section while scrolling or after a letter tap, and hideOverlayTask hides it again.
     */
    TextView letterOverlay;

    /**
     * Side index bar; its selections arrive in CityLetterListener, which looks them up in
     * letterIndex to jump.
     */
    ChooseCityLetterListView letterListView;

    /**
     * 汉语拼音首字母列表相关
     */
    // 存放存在的汉语拼音首字母和与之对应的列表位置
    HashMap letterIndex;
    // 各分组的首字母，按列表位置存放
    String[] letters;
    /**
     * Created on the UI thread in onCreate, so the delayed overlay hide runs there too.
     */
    Handler handler;
    // 隐藏悬浮框任务
    HideOverlayTask hideOverlayTask;

    // 城市列表（所有数据）
    private ArrayList dbCities;
    // 城市列表（含分组标题项）
    ArrayList cityItems;
    // 最近搜索的城市
    ArrayList recentCities;
    // 热门城市
    ArrayList hotCities;

    /**
     * 城市搜索相关
     */
    // 搜索框
    private EditText searchEdit;
    // 搜索结果
    ArrayList searchResults;
    // 搜索结果的适配器
    SearchResultAdapter searchAdapter;
    // 搜索结果的视图
    ListView searchResultList;
    // 没有搜索结果的提示
    TextView noResultView;

    // 用户最近访问城市数据库
    private RecentCityDbHelper dbHelper;

    // 拼音排序
    Comparator pinyinComparator = new CityPinyinComparator(this);

    // 悬浮窗是否可用
    private boolean overlayEnabled;
    // 滚动状态
    boolean scrolling = false;

    // 加载到activity中
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_city_choose_city_activity);
        cityList = (ListView) findViewById(R.id.list_view);

        // The lists are created before the adapters that hold them, and searchResults keeps the
        // same list object for the activity's lifetime, so SearchResultAdapter sees every refill.
        cityItems = new ArrayList();
        hotCities = new ArrayList();
        searchResults = new ArrayList();
        recentCities = new ArrayList();
        searchResultList = (ListView) findViewById(R.id.search_result);
        searchEdit = (EditText) findViewById(R.id.sh);
        noResultView = (TextView) findViewById(R.id.tv_noresult);
        dbHelper = new RecentCityDbHelper(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        letterListView = (ChooseCityLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setLetterListener(new CityLetterListener(this));
        // CityListAdapter's constructor later replaces this map with one it fills.
        letterIndex = new HashMap();
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask(this);
        cityList.setOnItemClickListener(new CityListClickListener(this));
        cityList.setAdapter(cityAdapter);
        cityList.setOnScrollListener(this);
        searchAdapter = new SearchResultAdapter(this, this, searchResults);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnItemClickListener(new SearchResultClickListener(this));

        // Order matters: cityItems, hotCities and recentCities must be filled before
        // setCityAdapter, because CityListAdapter computes the section index from cityItems in its
        // constructor and shows the other two lists in its grids.
        initOverlay();
        initCityList();
        loadHotCities();
        loadRecentCities();
        setCityAdapter(cityItems, hotCities, recentCities);
        this.findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
    }

    /**
     * 最近搜索城市（数据库相关）
     */
    public void saveRecentCity(String cityName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor result = db.rawQuery("select * from recentcity where name = ?", new String[]{cityName});
        // Deleting any existing row before inserting keeps one row per name, and the fresh
        // timestamp moves it to the top of the newest-first query in loadRecentCities.
        if (result.getCount() > 0) {
            db.delete("recentcity", "name = ?", new String[]{cityName});
        }
        db.execSQL("insert into recentcity(name, date) values(?, ?)",
                new Object[]{cityName, System.currentTimeMillis()});
        db.close();
    }

    private void initCityList() {
        // The three header rows carry the markers "1", "2" and "3" in the pinyin slot;
        // getSectionLetter turns them into the history, hot and all labels. They stay ahead of the
        // database cities, which loadAllCities sorts on their own.
        City historyCity = new City(getString(R.string.history), "1");
        cityItems.add(historyCity);
        City hotCity = new City(getString(R.string.hot), "2");
        cityItems.add(hotCity);
        City allCity = new City(getString(R.string.all), "3");
        cityItems.add(allCity);
        dbCities = loadAllCities();
        cityItems.addAll(dbCities);
    }

    /*
     * 热门城市（按版本固定）
     */
    public void loadHotCities() {
        // A mode of 2 selects the Latin-script list, otherwise the Chinese one; both hold twelve
        // entries with the hot marker "2", and HotCityClickListener indexes this list by grid
        // position.
        if (AppInitializer.getMode() == 2) {
            City city1 = new City("Delhi", "2");
            hotCities.add(city1);

            City city2 = new City("Agra", "2");
            hotCities.add(city2);

            City city3 = new City("Jaipur", "2");
            hotCities.add(city3);

            City city4 = new City("Varanasi", "2");
            hotCities.add(city4);

            City city5 = new City("Mumbai", "2");
            hotCities.add(city5);

            City city6 = new City("Jodhpur", "2");
            hotCities.add(city6);

            City city7 = new City("Udaipur", "2");
            hotCities.add(city7);

            City city8 = new City("Kolkata", "2");
            hotCities.add(city8);

            City city9 = new City("Chennai", "2");
            hotCities.add(city9);

            City city10 = new City("Cochin", "2");
            hotCities.add(city10);

            City city11 = new City("Amritsar", "2");
            hotCities.add(city11);


            City city12 = new City("Jhansi", "2");
            hotCities.add(city12);
        } else {
            City city1 = new City("上海", "2");
            hotCities.add(city1);

            City city2 = new City("北京", "2");
            hotCities.add(city2);

            City city3 = new City("广州", "2");
            hotCities.add(city3);

            City city4 = new City("深圳", "2");
            hotCities.add(city4);

            City city5 = new City("成都", "2");
            hotCities.add(city5);

            City city6 = new City("杭州", "2");
            hotCities.add(city6);

            City city7 = new City("天津", "2");
            hotCities.add(city7);

            City city8 = new City("武汉", "2");
            hotCities.add(city8);

            City city9 = new City("重庆", "2");
            hotCities.add(city9);

            City city10 = new City("沈阳", "2");
            hotCities.add(city10);

            City city11 = new City("西安", "2");
            hotCities.add(city11);

            City city12 = new City("郑州", "2");
            hotCities.add(city12);
        }
    }

    // 从SQLite中读取最近搜索的城市（查询4条）
    private void loadRecentCities() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads at most four rows, newest first; column 1 of each row is taken as the name.
        Cursor result = db.rawQuery("select * from recentcity order by date desc limit 0, 4", null);
        while (result.moveToNext()) {
            recentCities.add(result.getString(1));
        }
        result.close();
        db.close();
        // When the table is empty, a default city is both stored and shown, so the history grid
        // has an entry and later launches find it in the database.
        if (AppInitializer.getMode() == 2) {
            if (recentCities.size() == 0) {
                saveRecentCity("New Delhi");
                recentCities.add("New Delhi");
            }
        } else {
            if (recentCities.size() == 0) {
                saveRecentCity("北京");
                recentCities.add("北京");
            }
        }
    }

    // 从SQLite中读取所有城市
    private ArrayList loadAllCities() {
        // initDatabase copies the bundled database into place on first use, before it is opened.
        CityDbHelper dbHelper = new CityDbHelper(this);
        ArrayList cities = new ArrayList();
        try {
            dbHelper.initDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor result = db.rawQuery("select * from city", null);
            while (result.moveToNext()) {
                // Column 1 is the displayed name and column 2 the pinyin used for sorting and
                // sections.
                City city = new City(result.getString(1), result.getString(2));
                cities.add(city);
            }
            result.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(cities, pinyinComparator);
        return cities;
    }

    /*
     * 城市搜索（过滤）
     */
    final void searchCities(String keyword) {
        CityDbHelper dbHelper = new CityDbHelper(this);

        try {
            // Builds a subsequence pattern for the pinyin column: keyword "bj" becomes "b%j%",
            // queried as "%b%j%", which matches any pinyin with a b followed later by a j, such as
            // beijing. The name column is matched on the whole keyword as a substring.
            StringBuffer buffer = new StringBuffer();
            char[] chars = keyword.toCharArray();
            for (char each : chars) {
                buffer.append(each + "%");
            }
            dbHelper.initDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor result = db.rawQuery("select * from city where name like ? or pinyin like ?",
                    new String[]{"%" + keyword + "%", "%" + buffer.toString()});
            Log.e("info", "length = " + result.getCount());
            // Results are appended, so callers clear searchResults first, as SearchTextWatcher
            // does.
            while (result.moveToNext()) {
                City city = new City(result.getString(1), result.getString(2));
                searchResults.add(city);
            }
            result.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(searchResults, pinyinComparator);
        // Logs an analytics event for each search, whether or not anything matched.
        Analytics.onEvent(this, "10000304");
    }

    // 设置城市列表的数据
    private void setCityAdapter(List CityItems, List hotCities, List recentCities) {
        // letterIndex and letters are only recomputed when a new CityListAdapter is built, here.
        cityAdapter = new CityListAdapter(this, this, CityItems, hotCities, recentCities);
        cityList.setAdapter(cityAdapter);
    }

    private void initOverlay() {
        overlayEnabled = true;
        letterOverlay = (TextView) LayoutInflater.from(this).inflate(
                R.layout.weather_city_choose_city_overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        int width = LayoutParams.WRAP_CONTENT;
        int height = LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the floating letter takes no input from the list
        // underneath; the translucent format lets it sit over the activity.
        LayoutParams param = new LayoutParams(width, height, LayoutParams.TYPE_APPLICATION,
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        try {
            // A failure to add the window is only logged; overlayEnabled stays true and the
            // overlay view is still updated.
            windowManager.addView(letterOverlay, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a pinyin value to its section label. Null or blank gives "#"; a leading ASCII letter
     * after trimming gives that letter in upper case, so " beijing" gives "B"; otherwise the whole
     * value is compared with the header markers "1", "2" and "3", which map to the history, hot
     * and all strings, and anything else gives "#".
     */
    final String getSectionLetter(String pinyin) {
        String result;
        if (pinyin == null) {
            result = "#";
        } else {
            if (pinyin.trim().length() == 0) {
                result = "#";
            } else {
                String firstLetter = pinyin.trim().substring(0, 1);
                char letter = firstLetter.charAt(0);
                Pattern pattern = Pattern.compile("^[A-Za-z]+$");
                if (pattern.matcher((letter + "")).matches()) {
                    result = (letter + "").toUpperCase();
                } else {
                    if (pinyin.equals("1")) {
                        result = getString(R.string.history);
                    } else if (pinyin.equals("2")) {
                        result = getString(R.string.hot);
                    } else if (pinyin.equals("3")) {
                        result = getString(R.string.all);
                    } else {
                        result = "#";
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only user-driven scrolling turns the overlay on; nothing here clears the flag,
        // CityLetterListener does, so a jump from a letter tap does not overwrite the tapped
        // letter.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            scrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (scrolling && overlayEnabled) {
            String section;
            // firstVisibleItem indexes cityItems directly, which matches the list because
            // CityListAdapter shows one row per item of that list.
            String item = ((City) cityItems.get(firstVisibleItem)).getName();
            String pinyin = ((City) cityItems.get(firstVisibleItem)).getPinyin();
            // The first three rows are headers, so their display names are shown; for city rows
            // PinyinConverter leaves ASCII pinyin unchanged, so "beijing" yields "B".
            if (firstVisibleItem < 3) {
                section = item;
            } else {
                section = PinyinConverter.toPinyin(pinyin).substring(0, 1).toUpperCase();
            }
            letterOverlay.setText(section);
            letterOverlay.setVisibility(View.VISIBLE);
            // Cancelling the pending hide before reposting keeps the overlay visible until one
            // second after the last scroll callback.
            handler.removeCallbacks(hideOverlayTask);
            handler.postDelayed(hideOverlayTask, 1000);
        }
    }

    final void selectCity(String city) {
        // Turning the overlay off stops onScroll from showing it again once a city is chosen.
        overlayEnabled = false;
        // The city is recorded in recent history, confirmed with a toast and added to
        // AppPreferences before the activity finishes.
        saveRecentCity(city);

        String mCityName = city + " " + getApplicationContext().getString(R.string.added);

        ToastUtils.showToast(getApplicationContext(), mCityName);

        AppPreferences.getInstance(this).addCity(this, city);

        finish();
        // Still runs after finish, which only schedules the teardown.
        Analytics.onEvent(this, "10000305");
    }

}
