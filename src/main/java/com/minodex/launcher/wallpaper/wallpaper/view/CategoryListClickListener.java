/*
 * Opens WpDetailActivity for a clicked wallpaper. The WallpaperInfo is taken from the clicked
 * view's tag, passed under the "wpinfo" extra, and started through ActivityLauncher with the
 * owning list view's context. A view with no tag is ignored.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

class CategoryListClickListener implements View.OnClickListener {
    final WpCategoryListView view;

    CategoryListClickListener(WpCategoryListView categoryListView) {
        view = categoryListView;
    }

    @Override
    public void onClick(View v) {
        WallpaperInfo tag = (WallpaperInfo) v.getTag();
        if (tag != null) {
            Intent intent = new Intent(this.view.getContext(), WpDetailActivity.class);
            intent.putExtra("wpinfo", tag);
            ActivityLauncher.startActivity(this.view.getContext(), intent);
        }
    }
}
