/*
 * Serves WpMainView's page views to its ViewPager, one item per entry of items, and looks up each
 * tab title in the owner's titles list at the same position.
 */
package com.minodex.launcher.wallpaper.wallpaper.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WpPagerAdapter extends PagerAdapter {
    final WpMainView owner;
    public List items;

    public WpPagerAdapter(WpMainView owner, ArrayList cards) {
        super();
        this.owner = owner;
        items = cards;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount equals items.size(), so position is already below the size and the modulo
        // leaves it unchanged, e.g. 2 % 4 = 2; with an empty list the count is 0 and no item is
        // requested.
        int positionInData = position % items.size();
        View item = (View) items.get(positionInData);
        // addView rejects a view that already has a parent, so a view still attached to container
        // is removed first.
        if (item.getParent() != null) {
            container.removeView(item);
        }
        container.addView(item);
        return items.get(positionInData);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check holds because instantiateItem(container, position) returns the view itself.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) owner.titles.get(position);
    }
}
