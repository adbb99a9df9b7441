/*
 * Caches life-service shortcuts process-wide in a multi-process SharedPreferences file.
 * readServices parses the cached JSON and reads its "Ver" number. It then queues a
 * LifeServiceFetcher with that version on the thread pool. Each call therefore returns the cached
 * list while the fetch refreshes it for a later call. An empty or unparsable cache queues a fetch
 * with version 0 instead.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.britedor.weather.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeServiceStore {
    /**
     * Lazily created on the first getInstance call. Only that first caller's Context opens the
     * preferences.
     */
    private static LifeServiceStore instance;
    SharedPreferences preferences;
    private String preferencesName = "life_service_preferences";

    private LifeServiceStore(Context context) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_MULTI_PROCESS);
    }

    public static LifeServiceStore getInstance(Context context) {
        if (instance == null) {
            instance = new LifeServiceStore(context);
        }
        return instance;
    }

    /**
     * Returns an empty list when the cache is empty. On a parse failure it returns whatever
     * entries were added before the failure.
     */
    public List readServices(Context context) {
        List items = new ArrayList();
        String content = preferences.getString("LifeServiceInfo", "");
        if (TextUtils.isEmpty(content)) {
            refreshFromServer(context, 0);
        } else {
            try {
                JSONObject data = new JSONObject(content);
                // A missing "Ver" throws before any fetch is queued, so only the version-0 fetch
                // in the catch runs. A failure after this line queues two fetches: one with Ver
                // and one with 0.
                int version = data.getInt("Ver");
                refreshFromServer(context, version);
                JSONArray array = data.getJSONArray("List");
                for (int i = 0; i < array.length(); i++) {
                    LifeServiceItem item = new LifeServiceItem();
                    JSONObject obj = array.getJSONObject(i);
                    // Each entry needs all four keys; a missing one throws into the catch, which
                    // clears the cache.
                    item.adsId = obj.getInt("AdsId");
                    item.title = obj.getString("IconTitle");
                    item.linkUrl = obj.getString("LinkUrl");
                    item.iconUrl = obj.getString("IconUrl");
                    items.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.preferences.edit().putString("LifeServiceInfo", "").commit();
                refreshFromServer(context, 0);
            }
        }
        return items;
    }

    private void refreshFromServer(Context context, int version) {
        ThreadPoolUtils.execute(new LifeServiceFetcher(this, context, version));
    }
}
