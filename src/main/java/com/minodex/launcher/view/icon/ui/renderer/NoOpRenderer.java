/*
 * Singleton layer whose draw leaves the canvas untouched, for a slot where a drawer is required
 * but nothing should appear. One shared instance is created on the first getInstance call.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Renders nothing.
 */
public class NoOpRenderer extends BaseIconDrawer {

    private static NoOpRenderer instance;

    public static NoOpRenderer getInstance() {
        if (instance == null) {
            instance = new NoOpRenderer();
        }
        return instance;
    }

    private NoOpRenderer() {
    }

    /**
     * Every argument, including the canvas, is ignored.
     */
    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        // Intentionally empty — this feature renders nothing.
    }
}
