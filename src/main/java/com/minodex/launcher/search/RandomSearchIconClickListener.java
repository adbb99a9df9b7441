/*
 * Click handler set on the submit button in mode 2; it opens the Google home URL through
 * ActivityLauncher with the application context.
 */
package com.minodex.launcher.search;

import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.search.remote.SearchUrls;

class RandomSearchIconClickListener implements View.OnClickListener{
    final SearchActivity activity;
    String link;
    RandomSearchIconClickListener(SearchActivity activity){
        this.activity = activity;
        // The URL is fixed once here, so every click opens the same address.
        this.link = SearchUrls.googleHomeUrl();
    }
    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(activity.getApplicationContext(), this.link);
    }
}
