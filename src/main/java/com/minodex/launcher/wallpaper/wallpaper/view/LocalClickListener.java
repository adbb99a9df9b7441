/*
 * Handles clicks on local wallpaper cells by the LocalWallpaperInfo stored in the clicked view's
 * tag.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.wallpaper.wallpaper.model.LocalWallpaperInfo;

class LocalClickListener implements View.OnClickListener {

    final WpLocalView view;

    LocalClickListener(WpLocalView localView) {
        this.view = localView;
    }

    @Override
    public void onClick(View v) {
        LocalWallpaperInfo info = (LocalWallpaperInfo) v.getTag();
        if (info != null) {
            // Type 2 entries, which LocalGridHolder draws as an icon with a title, open the
            // gallery picker. Type 1 entries open WpLocalDetailActivity with the entry under
            // "localinfo". Any other type, or no tag at all, does nothing.
            if (info.type == 2) {
                view.pickImageFromGallery(view.getContext());
            } else if (info.type == 1) {
                Intent intent = new Intent(view.getContext(), WpLocalDetailActivity.class);
                intent.putExtra("localinfo", info);
                ActivityLauncher.startActivity(view.getContext(), intent);
            }
        }
    }
}
