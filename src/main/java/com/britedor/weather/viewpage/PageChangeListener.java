package com.britedor.weather.viewpage;

import android.support.v4.view.eh;

/**
 * 切换页面时设置当前界面的城市名
 *
 */
class PageChangeListener implements eh {

	final ViewPagerTab tabView;
	
	PageChangeListener(ViewPagerTab tabView){
		this.tabView=tabView;
	}
	
	@Override
	public void b(int position) {
		for (int i = 0; i < tabView.cityNames.size(); i++) {
			if(i==position){
				tabView.cityView.setText((CharSequence) tabView.cityNames.get(position));
			}
		}
	}
	
	@Override
	public void a(int state) {
		
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
		
	}

}
