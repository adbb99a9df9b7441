/*
 * Holds the footer row's view; it binds no data, so onBindViewHolder leaves it untouched.
 */
package com.minodex.topmenu.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The "loading more" row after the last news item.
 */
class FooterHolder extends RecyclerView.ViewHolder {

    FooterHolder(View itemView) {
        super(itemView);
    }
}
