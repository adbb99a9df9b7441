/*
 * Keeps the top-menu header as a JSON string in the spdata_cache preferences, writing it with
 * saveTopMenuData and rebuilding it with loadTopMenuData.
 */
package com.minodex.launcher.startup;

import android.content.Context;
import android.content.SharedPreferences;

import com.minodex.topmenu.model.HeaderData;

import org.json.JSONObject;

/**
 * top menu helper
 */
public class TopMenuCache {

    public static void saveTopMenuData(Context context, HeaderData head) {
        if (head == null) {
            return;
        }
        context.getSharedPreferences("spdata_cache", 0).edit()
            .putString("sp_topmenu_img_data", head.toJson().toString()).commit();
    }

    public static HeaderData loadTopMenuData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("spdata_cache", 0);
        // Before anything is saved, a JSON object with two empty fields is parsed instead, so null
        // comes back only when parsing throws.
        String topMenuData = sp.getString(
                "sp_topmenu_img_data",
                "{\"PullTopPicUrl\":\"\",\"PullTopjumpUrl\":\"\"}");
        HeaderData head = null;
        try {
            head = new HeaderData();
            head.parseJson(new JSONObject(topMenuData));
        } catch (Exception e) {
            e.printStackTrace();
            head = null;
        }        
        return head;
    }

}
