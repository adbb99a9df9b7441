/*
 * Holds the image and title views of one category cell and fills them from a CategoryInfo.
 * WpCategoryAdapter creates one holder per column of a grid row and calls bind each time the row
 * is shown.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.CategoryInfo;

class WpCategoryViewHolder {
    final WpCategoryAdapter adapter;

    public ImageView imageView;
    public TextView titleView;
    private View itemView;

    public WpCategoryViewHolder(WpCategoryAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.img);
        titleView = (TextView) itemView.findViewById(R.id.wp_titile);
    }

    public void bind(CategoryInfo data) {
        // The CategoryInfo is stored as the cell's tag so the category view's shared clickListener
        // can tell which entry was tapped.
        itemView.setTag(data);
        itemView.setOnClickListener(adapter.categoryView.clickListener);
        titleView.setText(data.title);
        // The image is loaded from data.description through ImageLoader into the cell's ImageView.
        ImageLoader.load(adapter.categoryView.getContext(), imageView, data.description);
    }
}
