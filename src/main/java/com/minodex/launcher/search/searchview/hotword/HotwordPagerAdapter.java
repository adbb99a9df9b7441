/*
 * Pages a fixed list of prebuilt views through a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. isViewFromObject matches
 * the key by identity, and destroyItem removes the view at that position again.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HotwordPagerAdapter extends PagerAdapter {
    /**
     * The list is held as given, not copied; every element must be a View for the casts below.
     */
    private List pages;

    public HotwordPagerAdapter(List pages) {
        super();
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) this.pages.get(position));
    }
}
