/*
 * Text watcher that acts only in onTextChanged. A non-empty query records the text as
 * currentLetter, shows the clear button and starts a new SearchTask with the lowercased text. An
 * empty query shows the search container and hides the results panel and the clear button. Each
 * change starts its own task.
 */
package com.minodex.launcher.appslist.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final AllappsListview listView;

    SearchTextWatcher(AllappsListview listView) {
        this.listView = listView;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && !s.equals("") && s.length() > 0) {
            // Stores the text as typed, before any lowercasing.
            listView.currentLetter = s.toString();

            listView.clearButton.setVisibility(View.VISIBLE);
            // We've got some text so start a search
            new SearchTask(listView, s.toString().toLowerCase()).execute(new String[0]);
        } else {
            // Empty query: hide the results and the clear button
            listView.searchContainer.setVisibility(View.VISIBLE);
            listView.searchResultsPanel.setVisibility(View.GONE);
            listView.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
