package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.launcher.search.remote.SearchApi;
import com.britedor.weather.net.NetworkResult;

/**
 * Stores the raw response text without parsing it. A null or empty result leaves the old cache,
 * and bad text is cleared by the next readItems.
 */
class AppCenterFetcher implements Runnable {
    final Context context;
    final AppCenterStore owner;

    AppCenterFetcher(AppCenterStore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        NetworkResult result = SearchApi.fetchConfigText(this.context);
        if (result != null && !TextUtils.isEmpty((CharSequence) result.data)) {
            this.owner.preferences.edit().putString("ApplicationCenterInfo", (String) result.data).commit();
        }
    }
}
