/*
 * Binds news items to rows of a RecyclerView and, while loading more is enabled, adds one footer
 * row after them. Callers pass a list with setItems, may append to that same list and then call
 * notifyDataChanged. Item rows are NewsHolders that send clicks to itemListener, and the footer is
 * a FooterHolder with no data. hasMore only reports the flag set by setLoadMoreEnabled.
 */
package com.minodex.topmenu.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.topmenu.R;
import com.minodex.topmenu.model.MenuItemListener;
import com.minodex.topmenu.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows of the top menu list. While loading more is enabled a "loading" row follows the last
 * item; scrolling to it asks for the next page.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    private final Context context;
    /**
     * Must hold only NewsItem objects, because getItem casts each entry.
     */
    private List items = new ArrayList();
    private boolean loadMoreEnabled = false;
    /**
     * Package-visible so NewsHolder can read it on each click; it may be null, and then clicks are
     * ignored.
     */
    MenuItemListener itemListener;

    public MenuAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(MenuItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * The list is kept, not copied: items the caller appends later show after notifyDataChanged.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Changes the row count without telling the RecyclerView; the footer appears or goes only
        // after a later notify call.
        this.loadMoreEnabled = enabled;
    }

    public boolean hasMore() {
        return loadMoreEnabled;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public NewsItem getItem(int position) {
        return (NewsItem) items.get(position);
    }

    @Override
    public int getItemCount() {
        // With 10 items and loading more enabled there are 11 rows: positions 0 to 9 are items and
        // 10 is the footer. An empty list gives 0 rows, so a footer never shows alone.
        return items.size() + (loadMoreEnabled && items.size() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from items.size() on is the footer, and given getItemCount only position
        // size() can be one.
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            // attachToRoot is false because the RecyclerView adds the row to itself.
            return new FooterHolder(inflater.inflate(R.layout.top_menu_list_footer, parent, false));
        }
        return new NewsHolder(this, inflater.inflate(R.layout.top_menu_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data, so they are skipped.
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            NewsItem item = getItem(position);
            newsHolder.title.setText(item.getTitle());
            newsHolder.source.setText(item.getNewsSource());
            // The picture is cleared first, or a recycled holder would show the previous row's
            // image until the new one loads.
            newsHolder.image.setImageDrawable(null);
            ImageLoader.load(context, newsHolder.image, item.getPicUrl());
        }
    }
}
