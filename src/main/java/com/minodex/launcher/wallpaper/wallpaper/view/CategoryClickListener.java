/*
 * Opens WpListActivity for a clicked category. The CategoryInfo is read back from the clicked
 * view's tag, put in the intent under "categoryinfo", and started through ActivityLauncher with
 * the owning WpCategoryView's context. A view with no tag does nothing.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.wallpaper.wallpaper.model.CategoryInfo;

class CategoryClickListener implements View.OnClickListener {
    final WpCategoryView view;

    CategoryClickListener(WpCategoryView categoryView) {
        this.view = categoryView;
    }

    @Override
    public void onClick(View v) {
        CategoryInfo info = (CategoryInfo) v.getTag();

        if (info != null) {
            Intent intent = new Intent(this.view.getContext(), WpListActivity.class);
            intent.putExtra("categoryinfo", info);
            ActivityLauncher.startActivity(this.view.getContext(), intent);
        }
    }
}
