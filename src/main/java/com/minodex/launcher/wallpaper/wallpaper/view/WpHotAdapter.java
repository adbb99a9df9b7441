/*
 * Shows hot wallpapers as a three-column grid in a ListView. Each row is a horizontal LinearLayout
 * of cells and spacers, and a loading footer row follows the grid while hasMore is true. getCount
 * converts items into rows plus the footer, and getView builds or recycles a row and binds a
 * WpHotViewHolder for each column. WpHotLoadedRunnable calls hotView.onDataLoaded and
 * WpHotScrollListener reads getCount and isLoadingMore, so this adapter's state decides when the
 * next page is requested.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

import java.util.ArrayList;
import java.util.List;

public class WpHotAdapter extends BaseAdapter {
    final WpHotView hotView;
    private List items;
    private boolean hasMore = true;
    private boolean footerEnabled = true;
    /**
     * Three cells per row; getCount, the cell width and the item index in getView are all derived
     * from it.
     */
    private int columnCount = 3;

    public WpHotAdapter(WpHotView hotView) {
        this.hotView = hotView;
    }

    @Override
    public int getCount() {
        // Rows are the ceiling of items.size() / 3, plus one footer row while hasMore is true.
        // Example: 7 items give 3 rows and a count of 4.
        int count = hasMore ? 1 : 0;
        if (items != null) {
            if (items.size() % columnCount == 0) {
                count += items.size() / columnCount;
            } else {
                count += items.size() / columnCount + 1;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : (WallpaperInfo) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position, and only while hasMore is true.
        return hasMore && position + 1 == getCount() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            List<WpHotViewHolder> holders;
            // A view is reused only when its type tag marks it as a grid row; the holders list is
            // kept in its plain tag.
            if (convertView != null && (Integer) convertView.getTag(R.id.ts_theme_list_item_type) == itemViewType) {
                holders = (List<WpHotViewHolder>) convertView.getTag();
            } else {
                convertView = new LinearLayout(hotView.getContext());
                ((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);

                int totalWidth = DisplayUtils.getScreenSize()[0] - hotView.getPaddingRight() - hotView.getPaddingLeft();
                int gap = ScreenUtils.dipToPx(hotView.getContext(), 4f);
                // Example: 1080 px wide, no padding and a 12 px gap give w = (1080 - 2 * 12) / 3 =
                // 352 for each of the three cells.
                int w = (totalWidth - (columnCount - 1) * gap) / columnCount;
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) lp).setMargins(0, gap, 0, 0);
                ViewGroup.LayoutParams lp1 = new LinearLayout.LayoutParams(gap, ViewGroup.LayoutParams.MATCH_PARENT);

                holders = new ArrayList<WpHotViewHolder>();

                for (int i = 0; i < columnCount; i++) {
                    // Spacers sit only between cells, so cell i is child 2 * i: the children are
                    // cell, spacer, cell, spacer, cell.
                    if (i != 0 && i < columnCount) {
                        ((LinearLayout) convertView).addView(new View(hotView.getContext()), lp1);
                    }
                    View item = LayoutInflater.from(hotView.getContext()).inflate(R.layout.wp_view_wp_grid_item, null);
                    WpHotViewHolder holder = new WpHotViewHolder(this, item);
                    holders.add(holder);
                    ((LinearLayout) convertView).addView(item, lp);
                }
                convertView.setTag(holders);
            }
            // The tag is set again on each bind so the next recycle check finds the row type.
            convertView.setTag(R.id.ts_theme_list_item_type, itemViewType);
            for (int i = 0; i < columnCount; i++) {
                // A short last row binds only the columns that have items and hides the rest. For
                // example, 7 items bind only column 0 of row 2, which is index 6.
                View column = ((ViewGroup) convertView).getChildAt(2 * i);
                if (columnCount * position + i < items.size()) {
                    int index = columnCount * position + i;
                    column.setVisibility(View.VISIBLE);
                    holders.get(i).bind((WallpaperInfo) items.get(index));
                } else {
                    // INVISIBLE keeps the empty cell's width, so the remaining cells of a short
                    // row keep their column positions.
                    column.setVisibility(View.INVISIBLE);
                }
            }
        } else if (itemViewType == 1) {
            // The footer is inflated on each call and tagged as type 1, so it is never taken for a
            // grid row.
            convertView = LayoutInflater.from(hotView.getContext()).inflate(R.layout.view_ts_loading_more, null);
            convertView.setTag(R.id.ts_theme_list_item_type, itemViewType);
        }
        return convertView;
    }

    public void setItems(List items) {
        this.items = items;
        // Refreshing here also shows any footer change made through setLoadingMore.
        this.notifyDataSetChanged();
    }

    public void setLoadingMore(boolean hasMore) {
        // With footerEnabled false, hasMore keeps its value. The adapter is not refreshed, so the
        // new value shows at the next notifyDataSetChanged.
        if (footerEnabled) {
            this.hasMore = hasMore;
        }
    }

    public boolean isLoadingMore() {
        return hasMore;
    }
}
