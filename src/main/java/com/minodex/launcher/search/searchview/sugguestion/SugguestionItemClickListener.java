/*
 * Starts a search for the tapped suggestion. The adapter item at the click position is cast to
 * String and passed with the view's context to SearchActivity.startSearch.
 */
package com.minodex.launcher.search.searchview.sugguestion;

import android.view.View;
import android.widget.AdapterView;

import com.minodex.launcher.search.SearchActivity;

class SugguestionItemClickListener implements AdapterView.OnItemClickListener {

    final SugguestionView view;

    SugguestionItemClickListener(SugguestionView listView) {
        this.view = listView;
    }

    public void onItemClick(AdapterView<?> parent, final View textView,
                            final int position, long id) {
    	String wordSelected = (String) view.adapter.getItem(position);

        SearchActivity.startSearch(view.getContext(), wordSelected);
    }

}
