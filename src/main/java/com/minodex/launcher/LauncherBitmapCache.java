/*
 * Stores and returns bitmaps by resource name in the cache inherited from AppFilter. The
 * constructor sets the cache prefix to "bingo_" followed by the value from
 * TelephonyUtils.getVersionName.
 */
package com.minodex.launcher;

import android.content.Context;
import android.graphics.Bitmap;

import com.britedor.weather.util.TelephonyUtils;
import com.minodex.launcher.support.AppFilter;

/**
 * 桌面Bitmap缓存
 */

public class LauncherBitmapCache extends AppFilter {

    /**
     * 构造函数
     * @param context context
     */
    public LauncherBitmapCache(Context context) {
        super(context);
        this.cachePrefix = "bingo_" + TelephonyUtils.getVersionName(context);
    }

    @Override
    public Bitmap getBitmap(String resource) {
        // A key with no stored bitmap yields null.
        Bitmap bitmap = (Bitmap) this.cache.get(resource);
        return bitmap == null ? null : bitmap;
    }

    @Override
    public void putBitmap(String resourceName, Bitmap bitmap) {
        this.cache.put(resourceName, bitmap);
    }
}
