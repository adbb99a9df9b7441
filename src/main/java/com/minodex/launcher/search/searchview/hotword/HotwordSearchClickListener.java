/*
 * Starts a search for a tapped hotword. The click position indexes hotwordView.hotwords, and that
 * entry's text is passed with the view's context to SearchActivity.startSearch.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;
import android.widget.AdapterView;

import com.minodex.launcher.search.SearchActivity;

class HotwordSearchClickListener implements AdapterView.OnItemClickListener {

    final HotwordView hotwordView;

    HotwordSearchClickListener(HotwordView listView) {
        this.hotwordView = listView;
    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        HotwordEntry entry = hotwordView.hotwords.get(position);

        SearchActivity.startSearch(hotwordView.getContext(), entry.text);
    }

}
