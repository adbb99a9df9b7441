package com.minodex.launcher.wallpaper.download;

import android.os.Handler;

import com.britedor.weather.util.Md5Utils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class WallpaperDownloader {

    /**
     * Does nothing without a listener. Fetches previewUrl and caches it in
     * AppContextHolder.wallpaperDir, where the local gallery lists it, under the encoded thumbUrl.
     */
    public static void loadWallpaper(WallpaperInfo wallpaperInfo, Handler handler, BitmapListener listener) {
        if (listener != null) {

            Request request = new Request.Builder().url(wallpaperInfo.previewUrl).build();
            new OkHttpClient().newCall(request).enqueue(new BitmapCallback(AppContextHolder.wallpaperDir, encode(String.valueOf(wallpaperInfo.thumbUrl)), listener, handler));
        }
    }

    /**
     * Null or empty keys give "". String.valueOf has already turned a null thumbUrl into "null".
     */
    public static String encode(String key) {
        return key != null && !"".equals(key) ? "" + Md5Utils.md5String(key) : "";
    }

}
