/*
 * Click handler that clears the search activity's input, reaching its package-private searchInput
 * field directly.
 */
package com.minodex.launcher.search;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener{
    final SearchActivity activity;
    ClearTextClickListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
