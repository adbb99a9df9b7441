/*
 * Shows the stored search keywords in a list and searches one again when it is tapped. The list
 * starts empty and must be filled by calling refresh. The adapter then holds the keywords in
 * stored order, so a tapped position maps straight to its keyword.
 */
package com.minodex.launcher.search.searchview.history;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.minodex.launcher.search.SearchActivity;

import java.util.ArrayList;

/**
 * The searched keywords, newest first. Tapping one searches it again.
 */
public class HistoryView extends LinearLayout implements AdapterView.OnItemClickListener {

    private ListView listView;
    private ArrayAdapter<String> adapter;

    public HistoryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reloads the keywords from SearchHistory.
     */
    public void refresh() {
        // Clearing first stops keywords from an earlier refresh piling up. The list is read anew
        // from preferences on each call.
        adapter.clear();
        adapter.addAll(SearchHistory.getInstance(getContext()).getKeywords());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchActivity.startSearch(getContext(), adapter.getItem(position));
    }
}
