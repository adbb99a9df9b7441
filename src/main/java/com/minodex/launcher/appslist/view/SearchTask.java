/*
 * Background search over listView.sortedApps. doInBackground keeps every app that MatchFinder does
 * not rate TYPE_NO_MATCH for the query, and onPostExecute shows that list through the navigator
 * adapter on the grid. When autoScroll is set, the results install the adapter on the grid and
 * clear the flag; otherwise they only replace its items and notify. The params passed to execute
 * are ignored.
 */
package com.minodex.launcher.appslist.view;

import android.os.AsyncTask;
import android.view.View;

import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.appslist.search.MatchFinder;
import com.minodex.launcher.appslist.search.MatchType;

import java.util.ArrayList;

class SearchTask extends AsyncTask {
    final AllappsListview listView;

    /**
     * SearchTextWatcher passes this query already lowercased.
     */
    protected String query;

    @Override
    protected Object doInBackground(Object[] params) {
        return filterItems((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((ArrayList) result);
    }

    public SearchTask(AllappsListview listView, String query) {
        this.listView = listView;
        this.query = query;
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * Filter the list of items as the user has typed
     */
    protected ArrayList filterItems(String... params) {
        return collectMatches();
    }

    /**
     * Show the results
     */
    protected void showResults(ArrayList results) {
        if (results.size() >= 0) {
            if (listView.autoScroll) {
                listView.navigator.setItems(results);
                listView.gridView.setAdapter(listView.navigator);
                listView.autoScroll = false;
            } else {
                listView.navigator.setItems(results);
                listView.navigator.notifyDataSetChanged();
            }

            // Results replace the search container on screen, and the cancel button is shown only
            // when nothing matched.
            listView.searchContainer.setVisibility(View.GONE);
            listView.searchResultsPanel.setVisibility(View.VISIBLE);

            if (results.size() > 0) {
                listView.cancelButton.setVisibility(View.INVISIBLE);
            } else {
                listView.cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Add the matches to the list
     */
    private ArrayList collectMatches() {
        final ArrayList results = new ArrayList();
        // Reads the shared sortedApps from the background thread, and matches keep their sorted
        // order in the results.
        for (int i = 0; i < listView.sortedApps.size(); i++) {
            MatchType type = MatchFinder.matchItem(query, (AppItemInfo) listView.sortedApps.get(i));
            if (type != MatchType.TYPE_NO_MATCH) {
                results.add(listView.sortedApps.get(i));
            }
        }
        return results;
    }

}
