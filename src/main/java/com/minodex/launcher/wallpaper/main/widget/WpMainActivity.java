/*
 * Builds the shop's screen in code: an empty TabPageContainerView becomes the content view, and
 * WpMainView.inflateInto then fills it.
 */
package com.minodex.launcher.wallpaper.main.widget;

import android.os.Bundle;
import android.view.Window;

import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.wallpaper.wallpaper.widget.WpMainView;

/**
 * The wallpaper shop, started by the OPEN_WPSHOP system shortcut: hosts WpMainView with its hot,
 * rank, category and local pages.
 */
public class WpMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws, so it runs
        // before the container is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TabPageContainerView container = new TabPageContainerView(this);
        setContentView(container);
        WpMainView.inflateInto(this, container);
    }
}
