/*
 * Starts the icon download for a push message and lets PushImageCallback post the notification,
 * skipping messages that lack an icon URL or action content.
 */
package com.britedor.weather.push;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.kitset.util.ImageLoader;


/**
 * 
 * 广告展示
 * 
 */
public class PushNotifier {
    
    public static void downloadAndShow(Context context, PushMessage pm) {
        if (!TextUtils.isEmpty(pm.iconUrl) && !TextUtils.isEmpty(pm.actionContent)) {
            ImageLoader.load(context, pm.iconUrl, new PushImageCallback(context, pm));
        }
    }
    
}
