/*
 * Click handler on the search input that shows the history view, mode 2, only while the input is
 * empty.
 */
package com.minodex.launcher.search;

import android.view.View;

class ShowHistoryClickListener implements View.OnClickListener{
    final SearchActivity activity;
    ShowHistoryClickListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.searchInput.getText().length() == 0)
            activity.switchView(2, "");
    }
}
