/*
 * Opens WpDetailActivity for the wallpaper whose WallpaperInfo was stored as the tapped view's
 * tag.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

class WpHotItemClickListener implements View.OnClickListener {
    final WpHotView hotView;

    WpHotItemClickListener(WpHotView hotView) {
        this.hotView = hotView;
    }

    @Override
    public void onClick(View view) {
        WallpaperInfo info = (WallpaperInfo) view.getTag();
        // A view without a tag is ignored.
        if (info != null) {
            Intent intent = new Intent(hotView.getContext(), WpDetailActivity.class);
            // The WallpaperInfo travels as the "wpinfo" extra, which requires it to be
            // Serializable or Parcelable for this call to compile.
            intent.putExtra("wpinfo", info);
            ActivityLauncher.startActivity(hotView.getContext(), intent);
        }
    }
}
