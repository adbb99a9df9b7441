package com.minodex.launcher.screens;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.search.SearchActivity;

/**
 * Click listener bound to one bar: a tap on its search icon opens the search screen.
 */
class QSearchBarClickListener implements View.OnClickListener {

    final QSearchBar bar;

    QSearchBarClickListener( QSearchBar bar ) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SearchActivity.class);
        ActivityLauncher.startActivity(view.getContext(), intent);
    }
}
