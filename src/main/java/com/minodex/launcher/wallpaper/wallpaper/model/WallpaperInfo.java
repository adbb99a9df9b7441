/*
 * Serializable record of an online wallpaper's id and its thumbnail, preview and full-size URLs.
 */
package com.minodex.launcher.wallpaper.wallpaper.model;

import android.text.TextUtils;

import java.io.Serializable;

public class WallpaperInfo implements Serializable {
    public String id;
    public String thumbUrl;
    public String previewUrl;
    public String url;

    /**
     * True only when thumbUrl is non-null and non-empty; the other URLs are not checked.
     */
    public boolean hasUrl() {
        return !TextUtils.isEmpty(this.thumbUrl);
    }
}
