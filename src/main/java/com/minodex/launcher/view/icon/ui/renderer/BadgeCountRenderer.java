/*
 * Singleton layer that draws the count stored in d.gap. It places IconBitmapCache's default bitmap
 * as the badge and centres the number over it, and it skips the whole layer when the count is
 * zero.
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
 * Draws the count badge: a bitmap with the count text centered over it,
 * positioned at the upper-right area of the icon.
 */
public class BadgeCountRenderer extends BaseIconDrawer {

    private static BadgeCountRenderer instance;

    public static BadgeCountRenderer getInstance() {
        if (instance == null) {
            instance = new BadgeCountRenderer();
        }
        return instance;
    }

    private BadgeCountRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        if (d.gap == 0) {
            return;
        }

        Bitmap placeholder = IconBitmapCache.getInstance().getDefaultBitmap();
        // The top is raised by the tab offset but clamped at 0, so the badge never starts above
        // the canvas.
        int circleTop = Math.max(0, textBounds.top - d.style.tabOffset);
        // Left is the smaller of a point 80% across the centred text bounds and the spot where the
        // bitmap's right edge meets dstRect.right. With width 100, bounds 60 and offset 4 this
        // gives 20+48-4=64; dstRect.right 90 with a 30-wide bitmap gives 60, so 60 wins.
        int maxAlign = (int) (((d.width - textBounds.width()) / 2)
                + textBounds.width() * 0.8F - d.style.tabOffset);
        int circleLeft = Math.min(maxAlign, dstRect.right - placeholder.getWidth());

        canvas.drawBitmap(placeholder, circleLeft, circleTop, null);
        // The text is centred horizontally in the bitmap by its measured width; the baseline is
        // the bitmap middle plus a third of the text height.
        canvas.drawText(String.valueOf(d.gap),
                circleLeft + (placeholder.getWidth() - d.style.textPaint.measureText("" + d.gap)) / 2.0F,
                placeholder.getHeight() / 2 + circleTop + d.style.textHeight / 3,
                d.style.textPaint);
    }
}
