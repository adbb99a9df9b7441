/*
 * Asks the push server for a new message, sending the last stored message version, and hands any
 * message it gets to PushManager for display. The request is a JSON body posted with the common
 * headers. A successful reply is parsed into a PushMessage, and its version is saved before
 * dispatch so that the next request carries it.
 */
package com.britedor.weather.push;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.network.ApiResponse;
import com.minodex.network.ApiResult;
import com.minodex.network.HttpPoster;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 
 * push服务，检查新广告
 * 
 */
public class PushFetcher {
    
    public static ApiResult fetch(Context context) {

        String url = "http://push.example/action/PushMessage/8001";
        String postBody = "";
        JSONObject obj = new JSONObject();
        try {
            obj.put("Version", PushPreferences.getInstance(context).getVersion());
            postBody = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        HashMap header = new HashMap();
        HttpPoster.fillCommonHeaders(header, context.getApplicationContext(), postBody);
        
        ApiResponse res = new HttpPoster(url).post(header, postBody);
        ApiResult pr = new ApiResult();
        // A null response or a non-success status returns an ApiResult whose payload is not set.
        if (res != null) {
            pr.copyResponse(res);
            if (pr.getResponse().isSuccess()) {
                String msg = pr.getResponse().getResponseJson();
                if (!TextUtils.isEmpty(msg)) {
                    PushMessage pm = new PushMessage();
                    JSONObject msgJson;
                    // A missing Version, Type, IconUrl or Title drops the whole message, and then
                    // no version is saved and nothing is shown.
                    try {
                        msgJson = new JSONObject(msg);
                        pm.version = msgJson.getInt("Version");
                        pm.type = msgJson.getInt("Type");
                        pm.iconUrl = msgJson.getString("IconUrl");
                        pm.title = msgJson.getString("Title");
                        pm.summary = msgJson.optString("Summary");
                        pm.actionContent = msgJson.optString("ActionContent");
                        
                        // 缓存广告版本号，下次请求时带上
                        PushPreferences.getInstance(context).setVersion(pm.version);
                        // 展示广告
                        PushManager.getInstance().dispatch(context, pm);
                        
                        // payload is set only after the save and the dispatch both succeed, so an
                        // exception in either leaves it unset.
                        pr.payload = pm;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return pr;
    }
    
}
