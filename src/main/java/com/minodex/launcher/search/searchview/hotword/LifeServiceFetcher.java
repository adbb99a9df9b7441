/*
 * Runs on a pool thread, queued by LifeServiceStore.refreshFromServer. It asks SearchApi for
 * life-service data at a given version and, when the payload is non-empty, writes it under
 * "LifeServiceInfo" for the next readServices call.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.launcher.search.remote.SearchApi;
import com.minodex.network.ApiResult;

class LifeServiceFetcher implements Runnable {
    /**
     * Either the "Ver" value from the cached JSON, or 0 when the cache was empty or failed to
     * parse.
     */
    final int version;
    final Context context;
    final LifeServiceStore owner;

    LifeServiceFetcher(LifeServiceStore owner, Context context, int version2) {
        this.owner = owner;
        this.context = context;
        this.version = version2;
    }

    @Override
    public void run() {
        ApiResult result = SearchApi.fetchVersionInfo(this.context, this.version);
        // A null result or empty payload leaves the cached text untouched.
        if (result != null && !TextUtils.isEmpty((CharSequence) result.payload)) {
            owner.preferences.edit().putString("LifeServiceInfo", (String) result.payload).commit();
        }
    }
}
