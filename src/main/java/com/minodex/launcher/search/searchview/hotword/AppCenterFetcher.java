/*
 * Runs on a pool thread, queued by AppCenterStore.refreshFromServer. It fetches the app-center
 * text through SearchApi and stores it under "ApplicationCenterInfo" in the store's preferences,
 * where the next readItems call parses it.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.launcher.search.remote.SearchApi;
import com.minodex.network.ApiResult;

class AppCenterFetcher implements Runnable {
    final Context context;
    final AppCenterStore owner;

    AppCenterFetcher(AppCenterStore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        ApiResult result = SearchApi.fetchConfigText(this.context);
        // A null result or empty payload leaves the cached text unchanged.
        if (result != null && !TextUtils.isEmpty((CharSequence) result.payload)) {
            this.owner.preferences.edit().putString("ApplicationCenterInfo", (String) result.payload).commit();
        }
    }
}
