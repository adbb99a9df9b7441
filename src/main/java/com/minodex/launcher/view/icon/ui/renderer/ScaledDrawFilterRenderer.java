/*
 * Singleton layer that installs the shared anti-alias and bitmap-filter draw filter and, for a
 * non-unit scale, scales the canvas about the top centre of the icon width. Both changes stay on
 * the canvas for whatever is drawn next, so this layer must run before the layers it should
 * affect.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Applies the anti-alias draw filter and, when the icon is scaled, performs
 * the canvas scale about the icon's top center.
 */
public class ScaledDrawFilterRenderer extends BaseIconDrawer {

    private static ScaledDrawFilterRenderer instance;

    public static ScaledDrawFilterRenderer getInstance() {
        if (instance == null) {
            instance = new ScaledDrawFilterRenderer();
        }
        return instance;
    }

    private ScaledDrawFilterRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        // The filter is cached on first use, so these flags take effect only on the first call.
        canvas.setDrawFilter(AntiAliasDrawFilter.getInstance(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        float scale = d.getIconScale(state);
        // For example, 0.9 with width 100 shrinks around (50, 0), which keeps the top edge fixed.
        if (scale != 1.0F && scale != -1.0F) {
            canvas.scale(scale, scale, d.width / 2, 0.0F);
        }
    }
}
