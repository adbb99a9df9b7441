/*
 * Holds the menu header's picture address and target address and converts them to and from JSON
 * under the same two keys.
 */
package com.minodex.topmenu.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture at the top of the pull-down menu and the address it leads to, as the server's 4002 answer
 * ("Content") and the TopMenuCache preference hold them.
 */
public class HeaderData {

    public String imageUrl;

    public String jumpUrl;

    /**
     * Missing keys give empty strings.
     */
    public void parseJson(JSONObject json) {
        // The keys match those toJson writes, so a saved object reads back with the same values.
        imageUrl = json.optString("PullTopPicUrl");
        jumpUrl = json.optString("PullTopjumpUrl");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // With org.json, put with a null value removes the key, so a null field is stored as
        // absent, and parseJson then reads it as an empty string.
        try {
            json.put("PullTopPicUrl", imageUrl);
            json.put("PullTopjumpUrl", jumpUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
