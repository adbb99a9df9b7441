/*
 * List adapter over the promotion layout's items that shows each item's icon and title in a row. A
 * row view is inflated only when no recycled view is passed in. Each row keeps its child views in
 * a PromotionViewHolder stored as its tag, so later calls skip findViewById. The count, the items
 * and the rows are all read straight from the layout's list.
 */
package com.minodex.launcher.integratefoler;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.launcher.R;
import com.minodex.launcher.integratefoler.promotion.PromotionItem;

class PromotionAdapter extends BaseAdapter {

    final PromotionLayout layout;

    public PromotionAdapter(PromotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PromotionViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(layout.context).inflate(2130968748, null);
            viewHolder = new PromotionViewHolder(this);
            viewHolder.icon = (ImageView)view.findViewById(R.id.icon);
            viewHolder.title = (TextView)view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else  {
            viewHolder = (PromotionViewHolder)view.getTag();
        }

        // Position i indexes the layout's list directly, so the list must not change between
        // getCount and getView.
        PromotionItem promotion = (PromotionItem) layout.items.get(i);

        // A recycled row gets a new tag and a new title here, so the row shows nothing left over
        // from the item it held before.
        viewHolder.icon.setTag(promotion.imageUrl);

        Bitmap cached = null;

        if (cached == null) {
            viewHolder.icon.setImageResource(2130837586);
        } else {
            viewHolder.icon.setImageDrawable(null);
        }

        viewHolder.title.setText(((PromotionItem) layout.items.get(i)).title);

        return view;
    }

    @Override
    public long getItemId(int i) {
        // Ids are just row positions, so they change whenever items are inserted or removed.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return layout.items.get(i);
    }

    @Override
    public int getCount() {
        return layout.items.size();
    }
}
