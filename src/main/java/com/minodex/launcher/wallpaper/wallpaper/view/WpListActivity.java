/*
 * Screen for a single wallpaper category. It reads a CategoryInfo from the categoryinfo extra,
 * shows its title in the title bar, wires the back action, passes the category id as text to the
 * WpCategoryListView and loads its first page. Without the extra, the layout is shown with nothing
 * loaded.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.os.Bundle;
import android.view.Window;

import com.minodex.framework.view.commonview.TitleBar;
import com.minodex.framework.view.commonview.TitleBarHelper;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.wallpaper.R;
import com.minodex.launcher.wallpaper.wallpaper.model.CategoryInfo;

public class WpListActivity extends BaseActivity {

    private WpCategoryListView listView;
    private CategoryInfo categoryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wp_list_activity);
        this.categoryInfo = (CategoryInfo) this.getIntent().getSerializableExtra("categoryinfo");
        if (this.categoryInfo != null) {
            TitleBar headerView = (TitleBar) findViewById(R.id.headerView);
            TitleBarHelper.setBackListener(headerView, new WpListBackListener(this));
            headerView.setTitle(this.categoryInfo.title);
            this.listView = (WpCategoryListView) findViewById(R.id.wp_listview);
            // The int id is turned into a string, for example 12 becomes "12".
            this.listView.setCategoryName("" + this.categoryInfo.categoryId);
            this.listView.loadPage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
