/*
 * Singleton that decides when to request push messages and how to show them. fetch gates each
 * request on the stored request minute and on a short debounce, then runs PushFetchTask on the
 * thread pool. dispatch routes parsed messages by type.
 */
package com.britedor.weather.push;

import android.content.Context;

import com.britedor.weather.util.ThreadPoolUtils;

import java.util.Calendar;

/**
 * 
 * 广告推送逻辑控制
 * 
 */
public class PushManager {
    
    private static PushManager instance;
    
    private long lastFetchTime = 0;
    
    private PushManager() {
        
    }
    
    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void fetch(Context context, boolean checkMinute) {
        // 检测当前时间是不是在触发分钟点上
        if (checkMinute) {
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTimeInMillis(System.currentTimeMillis());
            // With checkMinute set, only the one stored minute of each hour passes; for example,
            // stored minute 17 matches 10:17 but not 10:18.
            if (rightNow.get(Calendar.MINUTE) != PushPreferences.getInstance(context).getRequestMinute()) {
                return;
            }
        }
        
        // 防重复触发
        if (System.currentTimeMillis() - lastFetchTime < 100) {
            return;
        }
        
        lastFetchTime = System.currentTimeMillis();
        ThreadPoolUtils.execute(new PushFetchTask(this, context));
    }
    
    public void dispatch(Context context, PushMessage message) {
        // Only type 1 is shown; other types are parsed and their version saved, but they display
        // nothing.
        switch (message.type) {
        case 1:
            PushNotifier.downloadAndShow(context, message);
            break;
        default:
            break;
        }
    }
    
}
