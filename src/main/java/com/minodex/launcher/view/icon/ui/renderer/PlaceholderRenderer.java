/*
 * Singleton layer with an empty draw: it produces no output and ignores every argument, so it can
 * fill a drawer slot without drawing. getInstance builds the single instance on first use.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws nothing.
 */
public class PlaceholderRenderer extends BaseIconDrawer {

    private static PlaceholderRenderer instance;

    public static PlaceholderRenderer getInstance() {
        if (instance == null) {
            instance = new PlaceholderRenderer();
        }
        return instance;
    }

    private PlaceholderRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        // No-op: no visual output.
    }
}
