/*
 * Header above the main pager that shows the current page's city and opens city management when
 * that name is tapped. setViewPager adds a PageChangeListener, which reads cityView and cityNames
 * directly from this class. setCityNames stores the list and shows its first entry. Call it before
 * the pager can change page.
 */
package com.britedor.weather.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britedor.weather.widget.R;

import java.util.List;

/**
 * 主页面的ViewPager标签
 *
 */
public class ViewPagerTab extends LinearLayout{

	private ViewPager viewPager;
	TextView cityView;
	List cityNames;
	
	public ViewPagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ViewPagerTab(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
		addView(inflate(getContext(), R.layout.weather_main_activity_tab_layout, null), 
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		cityView = (TextView) findViewById(R.id.weather_main_activity_viewpagertab_city);
		cityView.setOnClickListener(new CityClickListener(this));
	}
	
	/**
	 * 当滑动的到某个界面就更新相关的UI
	 * @param viewPager
	 */
	public void setViewPager(ViewPager viewPager){
		this.viewPager=viewPager;
		this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * 每个界面的城市名称
	 * @param cityNames
	 */
	public void setCityNames(List cityNames) {
		this.cityNames = cityNames;
		// An empty list makes get(0) throw.
		cityView.setText((CharSequence) cityNames.get(0));
	}
}
