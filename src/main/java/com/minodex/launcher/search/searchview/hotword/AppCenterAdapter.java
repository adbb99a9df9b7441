/*
 * Supplies the app-center grid's cells. setItems replaces the backing list and notifies observers.
 * getView inflates an icon-and-label cell once per recycled view and keeps its two child views in
 * an AppCenterHolder stored as the view tag. It then fills the cell from a HotwordSiteItem: the
 * app name as text, and the icon URL through ImageLoader.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class AppCenterAdapter extends BaseAdapter {
    /**
     * The adapter owns this list: setItems copies the caller's elements into it, so later changes
     * to the caller's list are not shown until the next setItems call.
     */
    private List items = new ArrayList();
    private Context context;

    public AppCenterAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids are not stable across setItems calls.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        AppCenterHolder holder;
        // A null convert view means a new cell must be built; a recycled one is assumed to carry
        // an AppCenterHolder tag set by this method.
        if (view == null) {
            holder = new AppCenterHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_app_center, null);
            holder.icon = (ImageView) view.findViewById(R.id.iv_app_site);
            holder.label = (TextView) view.findViewById(R.id.tv_app_site);
            view.setTag(holder);
        } else {
            holder = (AppCenterHolder) view.getTag();
        }
        for (int i = 0; i < this.items.size(); i++) {
            // Every element must be a HotwordSiteItem, or this cast throws ClassCastException.
            HotwordSiteItem item = (HotwordSiteItem) this.items.get(index);
            holder.label.setText(item.appName);
            ImageLoader.load(this.context, holder.icon, item.iconUrl);
        }
        return view;
    }
}
