package com.minodex.launcher.screens;

import android.view.View;

/**
 * Click listener bound to one bar; its onClick does nothing.
 */
class QSearchBarClickListener implements View.OnClickListener {

    final QSearchBar bar;

    QSearchBarClickListener( QSearchBar bar ) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
    }
}
