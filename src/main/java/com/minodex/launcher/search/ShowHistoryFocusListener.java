/*
 * Focus handler that shows the history view, mode 2, when the input gains focus with no text;
 * losing focus does nothing.
 */
package com.minodex.launcher.search;

import android.view.View;

class ShowHistoryFocusListener implements View.OnFocusChangeListener{
    final SearchActivity activity;
    ShowHistoryFocusListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus && activity.searchInput.getText().length() == 0)
            activity.switchView(2, "");
    }
}
