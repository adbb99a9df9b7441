/*
 * Click handler that clears the list view's search input by setting its text to an empty string;
 * it keeps no state of its own.
 */
package com.minodex.launcher.appslist.view;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final AllappsListview listView;

    ClearSearchClickListener(AllappsListview listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.searchInput.setText("");
    }
}
