/*
 * Click handler for the submit button that starts a search with the input's text, skipping it when
 * the text is empty.
 */
package com.minodex.launcher.search;

import android.text.TextUtils;
import android.view.View;

class SubmitSearchClickListener implements View.OnClickListener{
    final SearchActivity activity;
    SubmitSearchClickListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.searchInput.getText().toString()))
            return;
        // startSearch picks the search URL by mode, opens it and records the keyword in history.
        SearchActivity.startSearch(activity.getApplicationContext(), activity.searchInput.getText().toString());
    }
}
