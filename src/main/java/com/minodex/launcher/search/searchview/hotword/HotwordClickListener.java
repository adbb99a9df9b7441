/*
 * Handles clicks on one hotword cell by calling SearchActivity.startSearch with the adapter's
 * context and the entry's text; the entry's link is not read here.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;

import com.minodex.launcher.search.SearchActivity;

class HotwordClickListener implements View.OnClickListener {
    final HotwordAdapter owner;
    final HotwordEntry item;

    HotwordClickListener(HotwordAdapter owner, HotwordEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startSearch(this.owner.context, this.item.text);
    }
}
