/*
 * Builds the JSON request from the folder index, page index and page size, posts it with the
 * common headers, and turns a successful answer's List entries into PromotionItem objects added to
 * a PagedResult. The post runs on the calling thread, and fetchPage waits for its answer.
 */
package com.minodex.launcher.integratefoler.promotion;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.network.ApiResponse;
import com.minodex.network.HttpPoster;
import com.minodex.network.PagedResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Fetches pages of promoted apps for a folder: POST http://api.example/action/Folder/6002 with
 * {"FolderId":id,"PageIndex":n (from 0),"PageSize":m}, answered by
 * {"List":[{"Id":package,"Title":name,"IconUrl":url}]}.
 */
public class PromotionFetcher {

    static final String URL = "http://api.example/action/Folder/6002";

    /**
     * Never null. Without an answer, with a failed one or with a body that does not parse, items
     * stays empty and the response tells success or failure.
     */
    public static PagedResult fetchPage(Context context, int folderIndex, int pageIndex, int pageSize) {
        String body = "";
        try {
            JSONObject request = new JSONObject();
            request.put("FolderId", folderIndex);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
            body = request.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap headers = new HashMap();
        // The common headers are filled from the finished body, so the body must be built before
        // this call.
        HttpPoster.fillCommonHeaders(headers, context, body);
        ApiResponse response = new HttpPoster(URL).post(headers, body);
        PagedResult result = new PagedResult();
        if (response != null) {
            // Copied before the success check, because success is read back from the result's own
            // response.
            result.copyResponse(response);
            String content = response.getResponseJson();
            if (result.getResponse().isSuccess() && !TextUtils.isEmpty(content)) {
                try {
                    JSONObject answer = new JSONObject(content);
                    // optJSONArray gives null for a missing or non-array List, which leaves items
                    // empty rather than throwing.
                    JSONArray list = answer.optJSONArray("List");
                    if (list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            // A non-object entry throws here; the catch below keeps the items
                            // added before it.
                            JSONObject object = list.getJSONObject(i);
                            PromotionItem item = new PromotionItem();
                            // optString gives an empty string, not null, for a missing field.
                            item.id = object.optString("Id");
                            item.title = object.optString("Title");
                            item.imageUrl = object.optString("IconUrl");
                            result.items.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
