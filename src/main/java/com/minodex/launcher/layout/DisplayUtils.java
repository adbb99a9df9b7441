/*
 * Turns dimension resources into pixel sizes for app icons, icon backgrounds and label text,
 * shrinking the background by a tenth on compact displays.
 */
package com.minodex.launcher.layout;

import android.content.Context;

import com.minodex.launcher.core.R;

/**
 * 显示相关的配置项：在这里读取XML值并计算。
 */

public class DisplayUtils {

    /**
     * 获取应用图标背景尺寸
     */
    public static int getAppBackgroundSize(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.app_background_size);
        if (com.minodex.kitset.util.DisplayUtils.isCompact()) {
            // The compound multiply truncates back to int, so 100 px becomes 90 and 95 px becomes
            // 85 rather than 85.5.
            size *= 0.9;
        }
        return size;
    }

    //大图标尺寸
    public static int getAppIconBigSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_icon_bigsize);
    }

    //应用图标尺寸
    public static int getAppIconSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
    }

    //小图标尺寸
    public static int getAppIconSmallSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_icon_smallsize);
    }

    /**
     * AppContextHolder.initFontHeight sizes its measuring Paint from this value.
     */
    public static int getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.text_size);
    }
}
