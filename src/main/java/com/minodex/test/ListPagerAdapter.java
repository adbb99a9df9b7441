/*
 * PagerAdapter over a fixed list of views, where each page object is the view itself. A page is
 * added to the container when instantiated and removed when destroyed. isViewFromObject matches
 * views to pages by identity. getItemPosition keeps the default POSITION_UNCHANGED, so editing the
 * list after setup does not move existing pages.
 */
package com.minodex.test;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ListPagerAdapter extends PagerAdapter {

    final TestMainActivity activity;
    /**
     * This is the caller's list itself, and every entry must be a View or the casts fail.
     */
    private final List pages;

    ListPagerAdapter(TestMainActivity activity, List pages) {
        super();
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        return pages.get(position);
    }

}
