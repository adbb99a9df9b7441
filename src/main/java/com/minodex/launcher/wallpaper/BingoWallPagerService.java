/*
 * Live wallpaper service whose onCreateEngine returns null, so it provides no drawing engine.
 */
package com.minodex.launcher.wallpaper;

import android.service.wallpaper.WallpaperService;

public class BingoWallPagerService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return null;
    }
}
