/*
 * Singleton layer that draws the alternate placeholder bitmap from IconBitmapCache so that its
 * bottom-right corner meets the bottom-right corner of textBounds. The state, the flags and
 * dstRect are not used.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.minodex.launcher.view.icon.ui.IconBitmapCache;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws a badge anchored to the bottom-right corner of the icon rect.
 */
public class BottomRightBadgeRenderer extends BaseIconDrawer {

    private static BottomRightBadgeRenderer instance;

    public static BottomRightBadgeRenderer getInstance() {
        if (instance == null) {
            instance = new BottomRightBadgeRenderer();
        }
        return instance;
    }

    private BottomRightBadgeRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        // Any exception while fetching or drawing the bitmap is printed and swallowed. A failure
        // then leaves this badge undrawn instead of propagating out of draw to the caller.
        try {
            Bitmap badge = IconBitmapCache.getInstance().getAltPlaceholder();
            canvas.drawBitmap(badge,
                    textBounds.right - badge.getWidth(),
                    textBounds.bottom - badge.getHeight(),
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
