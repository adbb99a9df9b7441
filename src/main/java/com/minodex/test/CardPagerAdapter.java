package com.minodex.test;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves TestMainActivity1's prebuilt page views by position, with the title taken from pageTitles
 * at the same index.
 */
class CardPagerAdapter extends PagerAdapter  {
    final TestMainActivity1 activity;

    CardPagerAdapter(final TestMainActivity1 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from pageViews only. pageTitles needs at least as many entries, or getPageTitle()
        // throws IndexOutOfBoundsException.
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) activity.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ((ViewPager)container).addView((View) activity.pageViews.get(position));
        // The view itself is returned as the page key, which isViewFromObject(View, Object) compares by identity.
        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) activity.pageTitles.get(position);
    }
}
