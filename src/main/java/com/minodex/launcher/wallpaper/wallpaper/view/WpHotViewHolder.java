/*
 * Binds a WallpaperInfo to one hot-list cell. WpHotAdapter creates one holder per column of a grid
 * row.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.View;
import android.widget.ImageView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

class WpHotViewHolder {
    final WpHotAdapter adapter;

    public ImageView imageView;
    private View itemView;

    public WpHotViewHolder(WpHotAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.img);
    }

    public void bind(WallpaperInfo data) {
        // The WallpaperInfo is stored as the tag so the shared clickListener can read which
        // wallpaper this cell shows.
        itemView.setTag(data);
        itemView.setOnClickListener(adapter.hotView.clickListener);
        // The cell shows only an image, loaded from data.url.
        ImageLoader.load(adapter.hotView.getContext(), imageView, data.url);
    }
}
