/*
 * A single shared drawer, created on the first getInstance call. It reads the mask from
 * AppContextHolder at draw time, so a newly set mask shows on the next draw without a new drawer.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws the theme's foreground mask over the icon bitmap.
 */
public class IconFrontgroundDrawer extends BaseIconDrawer {

    private static IconFrontgroundDrawer instance;

    public static IconFrontgroundDrawer getInstance() {
        // Created on first use and then kept in the static field.
        if (instance == null) {
            instance = new IconFrontgroundDrawer();
        }
        return instance;
    }

    private IconFrontgroundDrawer() {
    }

    /**
     * The mask is stretched over the icon rect (textBounds, where the icon itself is drawn).
     * Nothing is drawn while no mask is loaded.
     */
    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        if (AppContextHolder.foregroundMask != null) {
            // Drawn with the icon's fillPaint, so its filter and alpha apply here too. dstRect,
            // isTablet and authorized do not affect the drawing.
            canvas.drawBitmap(AppContextHolder.foregroundMask, null, textBounds, d.fillPaint);
        }
    }
}
