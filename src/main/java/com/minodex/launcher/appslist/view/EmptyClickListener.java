/*
 * Click listener that holds the list view but takes no action when clicked.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final AllappsListview listView;

    EmptyClickListener(AllappsListview listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {

    }
}
