/*
 * Holds the views of one news row, found once in the constructor. It listens for clicks on the
 * whole row and passes the row's current adapter position to the adapter's item listener.
 */
package com.minodex.topmenu.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.topmenu.R;

/**
 * A news row: picture, title and source. A click goes to the adapter's item listener.
 */
class NewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final MenuAdapter adapter;
    final ImageView image;
    final TextView title;
    final TextView source;

    NewsHolder(MenuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.top_menu_list_item_image);
        title = (TextView) itemView.findViewById(R.id.top_menu_list_item_title);
        source = (TextView) itemView.findViewById(R.id.top_menu_list_item_source);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not stored at bind time, because rows move as items
        // are added. NO_POSITION means the row is being removed or is not laid out yet; such
        // clicks, and clicks with no listener set, are dropped.
        int position = getAdapterPosition();
        if (adapter.itemListener != null && position != RecyclerView.NO_POSITION) {
            adapter.itemListener.onItemClick(v, position);
        }
    }
}
