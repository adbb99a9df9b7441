/*
 * Expands the top menu main layout each time its view is clicked.
 */
package com.minodex.topmenu;

import android.view.View;

/**
 * 点击主界面监听事件<br>
 */
class MainLayoutClickListener implements View.OnClickListener {

    final TopMenuMainLayout layout;

    MainLayoutClickListener(TopMenuMainLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.expand();
    }
}
