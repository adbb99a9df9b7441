/*
 * Singleton layer that draws the item's icon into textBounds and, when extra conditions hold, the
 * shared overlay bitmap into dstRect. Both go through drawTinted, which briefly changes the shared
 * fill paint while pressed.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.minodex.kitset.util.PaintUtils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws the icon bitmap (with pressed tint) and optionally the overlay bitmap.
 */
public class SelectedBitmapRenderer extends BaseIconDrawer {

    private static SelectedBitmapRenderer instance;

    public static SelectedBitmapRenderer getInstance() {
        if (instance == null) {
            instance = new SelectedBitmapRenderer();
        }
        return instance;
    }

    private SelectedBitmapRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        // With no icon bitmap nothing is drawn, not even the overlay.
        Bitmap bitmap = d.getIcon();
        if (bitmap != null) {
            drawTinted(state, canvas, bitmap, null, textBounds, d.fillPaint);
            // The overlay needs all five conditions at once: authorized, an overlay bitmap
            // present, the label visible, the badge hidden, and a tablet layout.
            if (authorized
                    && AppContextHolder.overlayBitmap != null
                    && state.getLabelVisible()
                    && !state.getBadgeVisible()
                    && isTablet) {
                drawTinted(state, canvas, AppContextHolder.overlayBitmap, null,
                        dstRect, d.fillPaint);
            }
        }
    }

    /**
     * When not pressed, draws with the paint as is. When pressed, it saves the paint's colour
     * filter and alpha, applies the pressed filter and alpha, draws, then restores both.
     */
    private void drawTinted(IconLayerState state, Canvas canvas, Bitmap bitmap,
                            Rect src, Rect dst, Paint paint) {
        if (!state.getPressed()) {
            canvas.drawBitmap(bitmap, src, dst, paint);
        } else {
            ColorFilter savedFilter = paint.getColorFilter();
            int savedAlpha = paint.getAlpha();
            paint.setColorFilter(PaintUtils.getPressedColorFilter());
            paint.setAlpha(PaintUtils.getPressedAlpha());
            canvas.drawBitmap(bitmap, src, dst, paint);
            // The restore must come after the draw; without it every later use of this shared
            // paint would stay tinted.
            paint.setColorFilter(savedFilter);
            paint.setAlpha(savedAlpha);
        }
    }
}
