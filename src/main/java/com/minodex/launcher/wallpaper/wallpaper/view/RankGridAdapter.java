package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the ranked wallpaper ListView with rows of three image cells and a trailing loading
 * footer. getCount turns the item count into rows plus the footer, getItemViewType flags the last
 * position as the footer while loadingMore holds, and getView creates or recycles a horizontal row
 * of RankGridHolder cells and fills it from the flat item list. setItems replaces that list and
 * refreshes the list.
 */
public class RankGridAdapter extends BaseAdapter {

    /**
     * Flat list of WallpaperInfo that getView reads three at a time per row. It stays null until
     * setItems is called.
     */
    private List items;

    /**
     * True from the start, so before any data arrives the list holds just the footer.
     * loadMoreEnabled never changes here, so setLoadingMore always applies.
     */
    private boolean loadingMore = true;
    private boolean loadMoreEnabled = true;

    final WpRankView view;
    private int columns = 3;

    public RankGridAdapter(WpRankView rankView) {
        this.view = rankView;
    }

    @Override
    public int getCount() {
        // The row count rounds up: 10 items give 10 / 3 + 1 = 4 rows and 9 give 3. The footer,
        // when shown, adds one more.
        int result = 0;

        if (loadingMore) {
            result = 1;
        }
        if (items != null) {
            if (items.size() % columns == 0) {
                result += items.size() / columns;
            } else {
                result += items.size() / columns + 1;
            }
        }

        return result;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : (WallpaperInfo) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only as the last position, and only while loadingMore is true.
        if (loadingMore && position + 1 == getCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        List<RankGridHolder> views = null;
        View result = null;
        int type = getItemViewType(position);
        if (type == 0) {
            // With only one view type declared, the list can offer the footer as convertView. The
            // type tag, set on every view returned, keeps the footer from being reused as a row.
            if (convertView == null || (int) convertView.getTag(R.id.ts_theme_list_item_type) != type) {
                LinearLayout linear = new LinearLayout(this.view.getContext());
                linear.setOrientation(LinearLayout.HORIZONTAL);
                // For example, a 1440 px screen with 20 px padding per side and a 16 px gap gives
                // cells of (1400 - 32) / 3 = 456 px.
                int totalWidth = DisplayUtils.getScreenSize()[0] - this.view.getPaddingRight() - this.view.getPaddingLeft();
                int gap = ScreenUtils.dipToPx(this.view.getContext(), 4.0f);
                int leftWidth = (totalWidth - (columns - 1) * gap) / columns;

                LayoutParams contentParams = new LayoutParams(leftWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The top margin puts one gap above each row, spacing the rows apart.
                contentParams.setMargins(0, gap, 0, 0);

                LayoutParams gapParams = new LayoutParams(gap, LayoutParams.MATCH_PARENT);

                views = new ArrayList();
                View view;
                for (int i = 0; i < columns; i++) {
                    // A gap view goes before every cell but the first, so the children are cell,
                    // gap, cell, gap, cell.
                    if (i != 0 && i < columns) {
                        View emptyView = new View(this.view.getContext());
                        linear.addView(emptyView, gapParams);
                    }

                    view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.wp_view_wp_grid_item, null);
                    views.add(new RankGridHolder(this, view));
                    linear.addView(view, contentParams);
                }

                result = linear;
                // The holder list is the row's plain tag, separate from the keyed type tag, so a
                // recycled row can be rebound directly.
                result.setTag(views);
            } else {
                result = convertView;
                views = (List) result.getTag();
            }

            result.setTag(R.id.ts_theme_list_item_type, type);
            // Row 2, column 1 maps to item 3*2+1 = 7. Cells past the end of the list are
            // hidden.
            for (int i = 0; i < columns; i++) {
                // Because of the gap views, cell i is child 2i.
                View cell = ((ViewGroup) result).getChildAt(i * 2);
                if (columns * position + i < items.size()) {
                    int index = columns * position + i;
                    RankGridHolder holder = views.get(i);
                    cell.setVisibility(View.VISIBLE);
                    holder.bind((WallpaperInfo) items.get(index));
                } else {
                    // INVISIBLE keeps the empty cell's width, so a part-filled last row keeps the
                    // grid's columns.
                    cell.setVisibility(View.INVISIBLE);
                }
            }

        } else if (type == 1) {
            // A new footer is inflated on every call and is never taken from convertView.
            result = LayoutInflater.from(this.view.getContext()).inflate(R.layout.view_ts_loading_more, null);
            result.setTag(R.id.ts_theme_list_item_type, type);
        }

        return result;
    }

    /**
     * Stores the caller's list reference and tells the list to call getCount and getView again.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadMoreEnabled) {
            this.loadingMore = loadingMore;
        }
    }

    public boolean isLoadingMore() {
        return this.loadingMore;
    }
}
