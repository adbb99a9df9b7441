/*
 * Singleton layer that draws a rounded rectangle behind non-empty label text, padded by tab
 * spacing. It sits below the large icon bounds on tablets and below textBounds otherwise. It
 * reuses d.style.bounds as scratch space, then clears the shadow layers on three paints.
 */
package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.view.icon.ui.IconLayerState;
import com.minodex.launcher.view.icon.ui.LauncherIconData;
import com.minodex.launcher.view.icon.ui.layer.BaseIconDrawer;

/**
 * Draws the rounded-rect background behind the label text.
 */
public class RoundRectBackgroundRenderer extends BaseIconDrawer {

    private static RoundRectBackgroundRenderer instance;

    public static RoundRectBackgroundRenderer getInstance() {
        if (instance == null) {
            instance = new RoundRectBackgroundRenderer();
        }
        return instance;
    }

    private RoundRectBackgroundRenderer() {
    }

    @Override
    public void draw(Canvas canvas, IconLayerState state, LauncherIconData d,
                     Rect textBounds, Rect dstRect, boolean isTablet, boolean authorized) {
        if (StringUtils.isEmpty(d.getText())) {
            return;
        }

        int textWidth = d.getTextWidth();
        // The left edge is the centred text start widened by tabSpacing and clamped at 0.
        int bgLeft = (d.width - textWidth) / 2 - d.style.tabSpacing;
        if (bgLeft < 0) {
            bgLeft = 0;
        }
        // The right edge mirrors the left padding. With width 100, text 60 and spacing 10: left
        // 10, right 10+10+60+10=90. With text 90 the left clamps to 0 and the padding shrinks to 5
        // on each side, giving 100, then the right is capped at the width.
        int bgRight = bgLeft + Math.abs(bgLeft - ((d.width - textWidth) / 2)) + textWidth
                + Math.abs(bgLeft - ((d.width - textWidth) / 2));
        if (bgRight >= d.width) {
            bgRight = d.width;
        }

        // The style's RectF is overwritten in place on each call, so its contents hold only for
        // this draw.
        RectF bgRect = d.style.bounds;
        int bgTop;
        if (isTablet) {
            bgTop = d.rects.iconLargeBounds.bounds.bottom + d.getIconPadding(state) + d.style.tabBorder;
        } else {
            bgTop = textBounds.bottom + d.getIconPadding(state) + d.style.tabBorder;
        }
        bgRect.set(bgLeft, bgTop, bgRight, bgTop + d.textHeight + d.style.tabMargin);
        canvas.drawRoundRect(bgRect, 8.0F, 8.0F, d.backgroundPaint);

        // Later draws with the label, fill or text paint therefore have no shadow.
        d.labelPaint.clearShadowLayer();
        d.fillPaint.clearShadowLayer();
        d.textPaint.clearShadowLayer();
    }
}
