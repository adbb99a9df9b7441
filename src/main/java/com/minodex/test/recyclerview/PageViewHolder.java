/*
 * Holds a card's title and image views so that binding does not search the view tree again.
 */
package com.minodex.test.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PageViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView imageView;

    public PageViewHolder(View itemView) {
        super(itemView);
        // Both lookups run once per holder, when the card is inflated.
        titleView = (TextView)itemView.findViewById(R.id.title);
        imageView = (ImageView)itemView.findViewById(R.id.image);

    }
}
