/*
 * Keeps recent search keywords as one JSON array string in private preferences, behind a
 * process-wide singleton. addKeyword reads the whole list through getKeywords, edits it and writes
 * it back. Both methods are synchronized on the instance, so two adds cannot interleave their read
 * and write.
 */
package com.minodex.launcher.search.searchview.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Searched keywords, newest first, kept in private preferences as a JSON array. A keyword searched
 * again moves to the front; only the newest MAX_COUNT are kept.
 */
public class SearchHistory {

    private static final int MAX_COUNT = 10;

    private static final String KEY_KEYWORDS = "keywords";

    private static SearchHistory instance;

    private SharedPreferences preferences;

    private SearchHistory(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences("search_history",
                Context.MODE_PRIVATE);
    }

    public static synchronized SearchHistory getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistory(context);
        }
        return instance;
    }

    public synchronized void addKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> keywords = getKeywords();
        // Removing before inserting drops a duplicate: adding b to [a, b, c] gives [b, a, c]. With
        // ten stored, a new keyword pushes the oldest off the end.
        keywords.remove(keyword);
        keywords.add(0, keyword);
        while (keywords.size() > MAX_COUNT) {
            keywords.remove(keywords.size() - 1);
        }
        // commit writes synchronously, so a getKeywords call right after sees the new list.
        preferences.edit().putString(KEY_KEYWORDS, new JSONArray(keywords).toString()).commit();
    }

    public synchronized List<String> getKeywords() {
        List<String> keywords = new ArrayList<String>();
        String stored = preferences.getString(KEY_KEYWORDS, "");
        if (TextUtils.isEmpty(stored)) {
            return keywords;
        }
        try {
            // A corrupt entry yields the keywords read before the error, possibly none, instead of
            // failing.
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                keywords.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keywords;
    }
}
