/*
 * Caches the name view of a recycled search result row in SearchResultAdapter.
 */
package com.britedor.weather.activity.choosecity;

import android.widget.TextView;

class SearchResultHolder {
    TextView nameView;
    final SearchResultAdapter adapter;

    SearchResultHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
