/*
 * Only afterTextChanged acts, so each edit, including one made in code, leads to exactly one
 * switchView call with the whole current text. The activity's clearButton must already exist when
 * the first edit arrives.
 */
package com.minodex.launcher.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typed text shows the clear button and the suggestions for it; emptied input hides the button
 * and goes back to the hot words (onBackPressed switches to them and then empties the input, so
 * emptying must not lead anywhere else).
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even a single space, counts as typed text and is passed on in full.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.switchView(3, s.toString());
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.switchView(1, "");
        }
    }
}
