/*
 * Singleton that fetches the ordered list of recommendation folder ids with reload and answers
 * lookups by position from that list. reload builds a complete new list before swapping it in
 * under the instance lock, and getFolderId reads under the same lock.
 */
package com.minodex.launcher.integratefoler.recommend;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.network.ApiResponse;
import com.minodex.network.HttpPoster;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The server's recommendation folders (POST http://api.example/action/Folder/6001, empty body,
 * answered by {"List":[{"Id":id,"Name":name}]}), in the order of the launcher's folders: the
 * folder at position n shows the promotions of the n-th recommendation folder.
 */
public class RecommendManager {

    static final String URL = "http://api.example/action/Folder/6001";

    private static RecommendManager instance;

    /**
     * Integer ids in server order; reload replaces the list as a whole and never changes it in
     * place.
     */
    private List folderIds = new ArrayList();

    private boolean loaded = false;

    public static synchronized RecommendManager getInstance() {
        if (instance == null) {
            instance = new RecommendManager();
        }
        return instance;
    }

    /**
     * True once a reload has brought the list.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fetches the list on the calling thread; a failed request keeps the list held before.
     */
    public void reload(Context context) {
        HashMap headers = new HashMap();
        HttpPoster.fillCommonHeaders(headers, context, "");
        ApiResponse response = new HttpPoster(URL).post(headers, "");
        // A missing, failed or empty answer returns early, keeping the old list and the loaded
        // flag.
        if (response == null || !response.isSuccess() || TextUtils.isEmpty(response.getResponseJson())) {
            return;
        }
        try {
            // A missing List, or an entry without an integer Id, throws; the catch then discards
            // the partly built list, so the old one stays.
            JSONArray list = new JSONObject(response.getResponseJson()).getJSONArray("List");
            List ids = new ArrayList();
            for (int i = 0; i < list.length(); i++) {
                ids.add(list.getJSONObject(i).getInt("Id"));
            }
            synchronized (this) {
                folderIds = ids;
                loaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id of the recommendation folder at that position, or -1 when there is none.
     */
    public synchronized int getFolderId(int position) {
        if (position < 0 || position >= folderIds.size()) {
            return -1;
        }
        // Example: with ids [12, 30], position 1 gives 30 and position 2 gives -1.
        return (Integer) folderIds.get(position);
    }
}
