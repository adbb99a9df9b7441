/*
 * Opens WpDetailActivity for a clicked ranked wallpaper. The WallpaperInfo is read from the
 * clicked view's tag, passed under "wpinfo", and started through ActivityLauncher with the
 * WpRankView's context. A view without a tag is ignored.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;

class RankClickListener implements View.OnClickListener {
    final WpRankView view;

    RankClickListener(WpRankView rankView) {
        this.view = rankView;
    }

    @Override
    public void onClick(View v) {
        WallpaperInfo info = (WallpaperInfo) v.getTag();

        if (info != null) {
            Intent intent = new Intent(this.view.getContext(), WpDetailActivity.class);
            intent.putExtra("wpinfo", info);
            ActivityLauncher.startActivity(this.view.getContext(), intent);
        }
    }
}
