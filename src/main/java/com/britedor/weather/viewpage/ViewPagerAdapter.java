/*
 * Pages through a fixed list of ready-made views, using each view as its own page key, so the
 * pager matches pages by identity.
 */
package com.britedor.weather.viewpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	private List views;
	
	public ViewPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// The default reports every page as unchanged, so notifyDataSetChanged does not rebuild
		// pages already shown.
		return super.getItemPosition(object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		return views.get(position);
	}
}
