/*
 * Singleton layer that draws IconBitmapCache's placeholder bitmap with its left edge at the right
 * side of text bounds centred in the icon width, moved left by tabInset, and its top at tabCorner.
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
 * Draws the placeholder badge near the top of the icon rect.
 */
public class TopCenterBadgeRenderer extends BaseIconDrawer {

    private static TopCenterBadgeRenderer instance;

    public static TopCenterBadgeRenderer getInstance() {
        if (instance == null) {
            instance = new TopCenterBadgeRenderer();
        }
        return instance;
    }

    private TopCenterBadgeRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        Bitmap badge = IconBitmapCache.getInstance().getPlaceholder();
        // With width 100 and bounds width 60 the x is 80 minus tabInset. Only the width of
        // textBounds is used, not its position.
        canvas.drawBitmap(badge,
                (d.width + textBounds.width()) / 2 - d.style.tabInset,
                d.style.tabCorner,
                null);
    }
}
