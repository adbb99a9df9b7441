/*
 * Keeps the tab's city label in step with the pager by showing the name at the selected index;
 * scroll callbacks are ignored.
 */
package com.britedor.weather.viewpage;

import android.support.v4.view.ViewPager;

/**
 * 切换页面时设置当前界面的城市名
 *
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPagerTab tabView;
	
	PageChangeListener(ViewPagerTab tabView){
		this.tabView=tabView;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Text changes only when position is below the list size, and cityNames must already be
		// set.
		for (int i = 0; i < tabView.cityNames.size(); i++) {
			if(i==position){
				tabView.cityView.setText((CharSequence) tabView.cityNames.get(position));
			}
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

}
