/*
 * Lays category entries out as a grid inside a ListView. Each list row is a horizontal
 * LinearLayout holding columnCount cells with gap spacers between them, and while hasMore is true
 * one loading footer row follows the grid. getCount turns the item count into a number of rows
 * plus the footer, and getItemViewType marks the last position as that footer. getView builds a
 * row or reuses a recycled one, then binds one WpCategoryViewHolder per column. setItems swaps the
 * list and refreshes, while setLoadingMore only records the footer flag.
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
import com.minodex.launcher.wallpaper.wallpaper.model.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class WpCategoryAdapter extends BaseAdapter {
    final WpCategoryView categoryView;
    private List items;
    private boolean hasMore = true;
    private boolean footerEnabled = true;
    /**
     * Columns per row; the row count, the cell width and the index math in getView are all derived
     * from it.
     */
    private int columnCount = 2;

    public WpCategoryAdapter(WpCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public int getCount() {
        // Rows are the ceiling of items.size() / columnCount, plus one for the footer. Example: 5
        // items in 2 columns give 3 rows, and with hasMore the count is 4.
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
        return items == null ? null : (CategoryInfo) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while hasMore is true; with a count of 4,
        // position 3 returns 1.
        return hasMore && position + 1 == getCount() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        List<WpCategoryViewHolder> holders;
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            // A recycled view is reused only if its type tag says it was built as a grid row; its
            // plain tag holds the holders list stored below.
            if (convertView != null && (Integer) convertView.getTag(R.id.ts_theme_list_item_type) == itemViewType) {
                holders = (List<WpCategoryViewHolder>) convertView.getTag();
            } else {
                convertView = new LinearLayout(categoryView.getContext());
                ((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);

                int totalWidth = DisplayUtils.getScreenSize()[0] - categoryView.getPaddingRight() - categoryView.getPaddingLeft();
                int gap = ScreenUtils.dipToPx(categoryView.getContext(), 4f);
                // The cell width shares the padded screen width left after the spacers. Example:
                // 1080 px wide, no padding, a 12 px gap and two columns give w = (1080 - 12) / 2 =
                // 534.
                int w = (totalWidth - (columnCount - 1) * gap) / columnCount;
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout.LayoutParams) lp).setMargins(0, gap, 0, 0);
                ViewGroup.LayoutParams lp1 = new LinearLayout.LayoutParams(gap, ViewGroup.LayoutParams.MATCH_PARENT);

                holders = new ArrayList<WpCategoryViewHolder>();
                for (int i = 0; i < columnCount; i++) {
                    // Spacers go only between cells, so the children alternate cell, spacer, cell,
                    // and cell i sits at child index 2 * i.
                    if (i != 0 && i < columnCount) {
                        ((LinearLayout) convertView).addView(new View(categoryView.getContext()), lp1);
                    }
                    View item = LayoutInflater.from(categoryView.getContext()).inflate(R.layout.wp_category_item, null);
                    WpCategoryViewHolder holder = new WpCategoryViewHolder(this, item);
                    holders.add(holder);
                    ((LinearLayout) convertView).addView(item, lp);
                }
                convertView.setTag(holders);
            }
            // The type tag is written on every bind so that the recycle check can read it when
            // this view comes back.
            convertView.setTag(R.id.ts_theme_list_item_type, itemViewType);
            for (int i = 0 ; i < columnCount ; i++) {
                // The last row may be short, and columns past the end of items are hidden. For
                // example, 5 items bind only column 0 of row 2.
                View column = ((ViewGroup) convertView).getChildAt(2 * i);
                if (columnCount * position + i < items.size()) {
                    int index = columnCount * position + i;
                    column.setVisibility(View.VISIBLE);
                    holders.get(i).bind((CategoryInfo) items.get(index));
                } else {
                    // INVISIBLE rather than GONE keeps the hidden cell's width, so a short last
                    // row stays aligned with the full rows above it.
                    column.setVisibility(View.INVISIBLE);
                }
            }

        } else if (itemViewType == 1) {
            // The footer is inflated anew each time and tagged with type 1, so the recycle check
            // above never reuses it as a grid row.
            convertView = LayoutInflater.from(categoryView.getContext()).inflate(R.layout.view_ts_loading_more, null);
            convertView.setTag(R.id.ts_theme_list_item_type, itemViewType);
        }
        return convertView;
    }

    public void setItems(List items) {
        this.items = items;
        // The refresh here also applies any hasMore change made earlier through setLoadingMore.
        this.notifyDataSetChanged();
    }

    public void setLoadingMore(boolean hasMore) {
        // With footerEnabled false the flag keeps its value. No refresh is triggered, so the row
        // count changes only at the next notifyDataSetChanged.
        if (footerEnabled) {
            this.hasMore = hasMore;
        }
    }

    public boolean isLoadingMore() {
        return hasMore;
    }
}
