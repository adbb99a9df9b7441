/*
 * Caches the app-center list process-wide in a multi-process SharedPreferences file. readItems
 * parses the cached JSON into HotwordSiteItem objects. Whenever the cache is non-empty or fails to
 * parse, it also queues an AppCenterFetcher that rewrites the cache. A call therefore returns what
 * was cached before, and the fetched text is seen only by a later call. A parse failure clears the
 * cache and queues another fetch.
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

public class AppCenterStore {
    /**
     * Lazily created on the first getInstance call. Only that first caller's Context opens the
     * preferences; later contexts are ignored.
     */
    private static AppCenterStore instance;
    /**
     * Package-private so AppCenterFetcher can write the fetched text into it.
     */
    SharedPreferences preferences;
    private String preferencesName = "application_center_preferences";

    private AppCenterStore(Context context) {
        this.preferences = context.getSharedPreferences(this.preferencesName, Context.MODE_MULTI_PROCESS);
    }

    public static AppCenterStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppCenterStore(context);
        }
        return instance;
    }

    /**
     * With an empty cache this returns an empty list and only queues a fetch, so a caller sees
     * data only on a later call.
     */
    public List readItems(Context context) {
        List<HotwordSiteItem> items = new ArrayList<HotwordSiteItem>();
        String data = this.preferences.getString("ApplicationCenterInfo", "");
        if (TextUtils.isEmpty(data)) {
            refreshFromServer(context);
        } else {
            try {
                JSONObject obj = new JSONObject(data);
                // The fetch is queued once the text parses as an object. If a later step throws,
                // the catch queues a second fetch as well.
                refreshFromServer(context);
                JSONArray array = obj.getJSONArray("List");
                // Each entry needs all eight string keys. A missing key throws, and the entries
                // already added stay in the returned list while the cache is cleared.
                for (int i = 0; i < array.length(); i++) {
                    HotwordSiteItem item = new HotwordSiteItem();
                    JSONObject itemObj = array.getJSONObject(i);
                    item.appName = itemObj.getString("AppName");
                    item.iconUrl = itemObj.getString("IconUrl");
                    item.downloadUrl = itemObj.getString("DownloadUrl");
                    item.className = itemObj.getString("ClassName");
                    item.packageName = itemObj.getString("PackageName");
                    item.desc = itemObj.getString("Desc");
                    item.size = itemObj.getString("Size");
                    item.cvId = itemObj.getString("CvId");
                    items.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Once cleared, the next readItems takes the empty-cache branch unless the fetch
                // has finished writing in the meantime.
                this.preferences.edit().putString("ApplicationCenterInfo", "").commit();
                refreshFromServer(context);
            }
        }
        return items;
    }

    private void refreshFromServer(Context context) {
        ThreadPoolUtils.execute(new AppCenterFetcher(this, context));
    }
}
