/*
 * Singleton layer that stretches the shared layer bitmap held in AppContextHolder to fill dstRect,
 * and draws nothing when that bitmap is null.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.minodex.kitset.util.PaintUtils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws the layer bitmap at full alpha.
 */
public class LayerBitmapRenderer extends BaseIconDrawer {

    private static LayerBitmapRenderer instance;

    public static LayerBitmapRenderer getInstance() {
        if (instance == null) {
            instance = new LayerBitmapRenderer();
        }
        return instance;
    }

    private LayerBitmapRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        if (AppContextHolder.layerBitmap != null) {
            // A null source rect draws the whole bitmap scaled into dstRect. The paint is the
            // alpha paint when AppContextHolder.layerPaint is null and the alternate paint
            // otherwise; both are requested at alpha 0xFF, fully opaque.
            canvas.drawBitmap(AppContextHolder.layerBitmap, null, dstRect,
                    AppContextHolder.layerPaint == null ? PaintUtils.getAlphaPaint(0xFF)
                            : PaintUtils.getAlternatePaint(0xFF));
        }
    }
}
