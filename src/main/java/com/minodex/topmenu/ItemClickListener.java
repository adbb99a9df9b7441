package com.minodex.topmenu;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.minodex.topmenu.model.MenuItemListener;

/**
 * 列表项点击后打开浏览页<br>
 */
class ItemClickListener implements MenuItemListener {

    final TopMenuListView listView;

    ItemClickListener(TopMenuListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the clicked item's detail address as "url". NEW_TASK lets the browser start
        // from a non-activity context.
        Intent intent = new Intent();
        intent.setClass(listView.getContext(), SimpleBrowserActivity.class);
        intent.putExtra("url", listView.adapter.getItem(position).getDetailUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(listView.getContext(), intent);
    }
}
