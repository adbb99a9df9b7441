/*
 * Supplies the life-service grid's cells. setItems copies the given list and notifies observers.
 * getView inflates item_life_services once per recycled view and keeps its icon and title in a
 * LifeServiceHolder tag. It then fills them from the LifeServiceItem at that position, loading the
 * icon URL through ImageLoader.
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

public class LifeServiceAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private Context context;

    public LifeServiceAdapter(Context context) {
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
        LifeServiceHolder holder;
        // RecentAppAdapter inflates the same layout but tags it with a RecentAppHolder, so a
        // recycled view here must have been built by this method.
        if (view == null) {
            holder = new LifeServiceHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_life_services, null);
            holder.icon = (ImageView) view.findViewById(R.id.iv_life_service);
            holder.title = (TextView) view.findViewById(R.id.tv_life_service);
            view.setTag(holder);
        } else {
            holder = (LifeServiceHolder) view.getTag();
        }
        // Only the title and icon URL are shown here; linkUrl and adsId are not read by this
        // method.
        LifeServiceItem item = (LifeServiceItem) this.items.get(index);
        holder.title.setText(item.title);
        ImageLoader.load(this.context, holder.icon, item.iconUrl);
        return view;
    }
}
