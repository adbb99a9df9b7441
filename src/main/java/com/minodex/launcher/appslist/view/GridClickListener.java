/*
 * Click listener tied to a GridAdapter, which attaches it to whole rows; its callback takes no
 * action.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;

class GridClickListener implements View.OnClickListener {
    final GridAdapter adapter;

    GridClickListener(GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
