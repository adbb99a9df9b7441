/*
 * Shows local wallpaper entries for a ListView as rows of three cells. getCount turns the item
 * count into rows. getView builds a horizontal LinearLayout of three LocalGridHolder cells with
 * gap views between them, or reuses one, binds the row's items and hides the unused tail cells
 * through the holders. Both loading flags start false and only setLoadingMore writes loadingMore,
 * and only while loadMoreEnabled is true, so no footer row is ever counted.
 */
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
import com.minodex.launcher.wallpaper.wallpaper.model.LocalWallpaperInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalGridAdapter extends BaseAdapter {

    /**
     * Local entries in display order, where row r holds items 3r to 3r+2. It stays null until
     * setItems is called.
     */
    private List items;

    private boolean loadingMore = false;
    private boolean loadMoreEnabled = false;

    private int columns = 3;

    final WpLocalView view;

    public LocalGridAdapter(WpLocalView localView) {
        this.view = localView;
    }

    @Override
    public int getCount() {
        int result = 0;

        // loadingMore is false here, so the count is just size / 3 rounded up: 4 items give 4 / 3
        // + 1 = 2 rows and 3 items give 1.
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
        return items == null ? null : (LocalWallpaperInfo) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadingMore && position + 1 == getCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List views = null;
        View result = null;
        int type = getItemViewType(position);
        if (type == 0) {
            // BaseAdapter's single default view type lets the list pass any old row back. The type
            // tag set on every returned view tells rows from footers.
            if (convertView == null || (int) convertView.getTag(R.id.ts_theme_list_item_type) != type) {
                LinearLayout linear = new LinearLayout(this.view.getContext());
                linear.setOrientation(LinearLayout.HORIZONTAL);
                // For example, a 720 px screen with 16 px padding on each side and an 8 px gap
                // gives cells of (688 - 16) / 3 = 224 px.
                int totalWidth = DisplayUtils.getScreenSize()[0] - this.view.getPaddingRight() - this.view.getPaddingLeft();
                int gap = ScreenUtils.dipToPx(this.view.getContext(), 4.0f);
                int leftWidth = (totalWidth - (columns - 1) * gap) / columns;

                LayoutParams contentParams = new LayoutParams(leftWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.setMargins(0, gap, 0, 0);

                // Gap views are plain Views that only take up space: gap pixels wide and as tall
                // as the row.
                LayoutParams gapParams = new LayoutParams(gap, LayoutParams.MATCH_PARENT);

                views = new ArrayList();

                View itemView;
                for (int i = 0; i < columns; i++) {
                    // Children alternate cell, gap, cell, gap, cell, and the holder list keeps
                    // only the three cells, in column order.
                    if (i != 0 && i < columns) {
                        View emptyView = new View(this.view.getContext());
                        linear.addView(emptyView, gapParams);
                    }

                    itemView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.wp_local_grid_item, null);
                    views.add(new LocalGridHolder(this, itemView));
                    linear.addView(itemView, contentParams);
                }

                result = linear;
                // The holders ride on the row's plain tag, so a recycled row is rebound through
                // views.get(i) instead of being rebuilt.
                result.setTag(views);
            } else {
                result = convertView;
                views = (List) result.getTag();
            }
            result.setTag(R.id.ts_theme_list_item_type, type);

            // Binding stops at the first index past the list, and lastBound keeps the last column
            // that got an item. With 7 items, row 2 binds only index 6 in column 0, so lastBound
            // stays 0.
            int lastBound = 0;
            for (int i = 0; i < columns; i++) {
                if (columns * position + i < items.size()) {
                    int index = columns * position + i;
                    LocalGridHolder holder = (LocalGridHolder) views.get(i);
                    holder.bind((LocalWallpaperInfo) items.get(index));
                    lastBound = i;
                } else {
                    break;
                }
            }

            // hide the cells of the row that got no item
            for (int j = lastBound + 1; j < columns; j++) {
                // Hiding goes through the holder because LocalGridHolder.bind makes the cell
                // visible again when the row is reused for a fuller row.
                LocalGridHolder holder = (LocalGridHolder) views.get(j);
                holder.hide();
            }
        } else if (type == 1) {
            // Footer branch, inflated afresh each time. It is reached only while loadingMore is
            // true.
            result = LayoutInflater.from(this.view.getContext()).inflate(R.layout.view_ts_loading_more, null);
            result.setTag(R.id.ts_theme_list_item_type, type);
        }

        return result;
    }

    /**
     * Keeps the caller's list reference and tells the list to ask again for the count and the
     * rows.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * loadMoreEnabled is never set true in this class, so this call leaves loadingMore false.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadMoreEnabled)
            this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return this.loadingMore;
    }
}
