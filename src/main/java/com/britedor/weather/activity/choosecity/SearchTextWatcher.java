/*
 * Switches the screen between browsing and searching as the search text changes.
 */
package com.britedor.weather.activity.choosecity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ChooseCityActivity activity;

    SearchTextWatcher(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text brings back the full list and the letter bar and hides both search views.
        if (charSequence.toString() == null || "".equals(charSequence.toString())) {
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.cityList.setVisibility(View.VISIBLE);
            activity.searchResultList.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
        } else {
            // searchCities appends, so the old results are cleared first. The query runs on every
            // change, synchronously, and then the result count decides between the no-result hint
            // and the result list.
            activity.searchResults.clear();
            activity.letterListView.setVisibility(View.GONE);
            activity.cityList.setVisibility(View.GONE);
            activity.searchCities(charSequence.toString());
            if (activity.searchResults.size() <= 0) {
                activity.noResultView.setVisibility(View.VISIBLE);
                activity.searchResultList.setVisibility(View.GONE);
            } else {
                activity.noResultView.setVisibility(View.GONE);
                activity.searchResultList.setVisibility(View.VISIBLE);
                // Needed because the adapter's list was changed in place.
                activity.searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
