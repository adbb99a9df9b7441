package com.minodex.launcher.wallpaper.download;

import android.os.Handler;

import com.minodex.kitset.util.EncodeUtils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;
import com.c.a.al;
import com.c.a.ao;
import com.c.a.aq;

public class WallpaperDownloader {

    /**
     * Does nothing without a listener. Fetches previewUrl and caches it in
     * AppContextHolder.cacheDir under the encoded thumbUrl.
     */
    public static void loadWallpaper(WallpaperInfo wallpaperInfo, Handler handler, BitmapListener listener) {
        if (listener != null) {

            ao request = new aq().a(wallpaperInfo.previewUrl).a();
            new al().a(request).a(new BitmapCallback(AppContextHolder.cacheDir, encode(String.valueOf(wallpaperInfo.thumbUrl)), listener, handler));
        }
    }

    /**
     * Null or empty keys give "". String.valueOf has already turned a null thumbUrl into "null".
     */
    public static String encode(String key) {
        return key != null && !"".equals(key) ? "" + EncodeUtils.encode(key) : "";
    }

}
