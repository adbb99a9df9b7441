/*
 * Holds one ranked grid cell and its ImageView. bind stores the WallpaperInfo as the cell's tag,
 * so a click listener can read it back, sets the click listener held by the adapter's WpRankView,
 * and loads the image from info.url.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.View;
import android.widget.ImageView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

class RankGridHolder {
    final RankGridAdapter adapter;

    private View itemView;
    public ImageView image;

    public RankGridHolder(RankGridAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        image = (ImageView) itemView.findViewById(R.id.img);
    }

    public void bind(WallpaperInfo info) {
        itemView.setTag(info);
        itemView.setOnClickListener(adapter.view.clickListener);
        ImageLoader.load(adapter.view.getContext(), image, info.url);
    }
}
