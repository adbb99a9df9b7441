/*
 * Binds one local grid cell. The item becomes the cell's tag for the view's click listener. Type 2
 * entries show an icon resource with their name, and others show their preview image with no
 * title. hide blanks the cell while keeping its place in the row.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.kitset.util.ImageLoader;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.LocalWallpaperInfo;

class LocalGridHolder {
    final LocalGridAdapter adapter;

    private View itemView;
    private ImageView image;
    private TextView title;

    public LocalGridHolder(LocalGridAdapter adapter, View itemView) {
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.wp_local_img);
        title = (TextView) itemView.findViewById(R.id.wp_titile);
        this.itemView = itemView;
    }

    public void bind(LocalWallpaperInfo info) {
        itemView.setVisibility(View.VISIBLE); //for hided view reused
        itemView.setOnClickListener(adapter.view.clickListener);
        itemView.setTag(info);

        // Each branch sets the title's visibility explicitly. A reused cell can carry a visible
        // title from an earlier type 2 entry, and GONE drops it for preview entries.
        if (info.type == 2) {
            ImageLoader.load(adapter.view.getContext(), image, info.iconResId);
            title.setVisibility(View.VISIBLE);
            title.setText(info.name);
        } else {
            ImageLoader.load(adapter.view.getContext(), image, info.previewPath);
            title.setVisibility(View.GONE);
        }
    }

    public void hide() {
        // INVISIBLE keeps the cell's width so the remaining cells stay in their columns. bind
        // undoes this when the cell is reused.
        itemView.setVisibility(View.INVISIBLE);
    }
}
