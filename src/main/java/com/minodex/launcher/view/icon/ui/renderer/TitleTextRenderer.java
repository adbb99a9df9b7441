/*
 * Singleton layer that draws a non-empty label centred across the icon width. It uses the label
 * paint when the item is selected and the text paint otherwise.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws the icon label text.
 */
public class TitleTextRenderer extends BaseIconDrawer {

    private static TitleTextRenderer instance;

    public static TitleTextRenderer getInstance() {
        if (instance == null) {
            instance = new TitleTextRenderer();
        }
        return instance;
    }

    private TitleTextRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        if (StringUtils.isEmpty(d.text)) {
            return;
        }

        int textWidth = d.getTextWidth();
        // For example, width 100 and text width 60 start the text at x 20.
        int textLeft = (d.width - textWidth) / 2;

        Paint labelPaint = d.selected ? d.labelPaint : d.textPaint;

        int textBottom;
        // The baseline sits one text height plus icon padding below the large icon bounds on
        // tablets, or below textBounds otherwise. This is the same base point
        // RoundRectBackgroundRenderer uses for its background.
        if (isTablet) {
            textBottom = d.rects.iconLargeBounds.bounds.bottom + d.textHeight + d.getIconPadding(state);
        } else {
            textBottom = textBounds.bottom + d.textHeight + d.getIconPadding(state);
        }

        canvas.drawText(d.text.toString(), textLeft, textBottom, labelPaint);
    }
}
