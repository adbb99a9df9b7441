/*
 * Adapts a list of PageItem entries to card views for a RecyclerView. onCreateViewHolder inflates
 * a card through createHolder, and onBindViewHolder fills its title and image from the entry at
 * that position through bindHolder.
 */
package com.minodex.test.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Keeps the caller's list by reference, so entries the caller appends are counted by getItemCount() without
 * being passed in again.
 */
public class PageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which only makes
        // PageViewHolder instances.
        bindHolder((PageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so no rows are requested.
        return items==null?0:items.size();
    }

    public PageViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the card's layout params are resolved.
        View contentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view, parent, false);
        return new PageViewHolder(contentView);
    }

    public void bindHolder(PageViewHolder holder, int position) {
        // Entries must be PageItem; the list is untyped, so any other type fails here with a cast
        // exception.
        PageItem item = (PageItem)items.get(position);
        holder.titleView.setText(item.title);
        // The drawable id is resolved by name again on every bind.
        holder.imageView.setImageDrawable(context.getResources().getDrawable(item.getImageResId(context)));
    }
}
