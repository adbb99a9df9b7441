/*
 * Draws a page indicator from two values the workspace pushes in: the page count (from setScreen,
 * onItemsChanged or refresh) and the horizontal scroll (from onWorkspaceScroll). Each setter
 * stores its value and invalidates, and onDraw turns the scroll into the position of a bright
 * segment one page wide over a dim full-width line. The workspace's own width converts scroll
 * pixels into pages, so nothing is drawn until setScreen has run and the workspace is laid out.
 * style and colorMode are kept here for drawing; this class itself reads only colorMode.
 */
package com.minodex.launcher.screens.dockbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.screens.ScreenViewGroup;

/**
 * Page indicator of the home screen: a thin base line with a bright segment that moves with the
 * workspace scroll, one segment width per page. Subclasses (WaterLightbar) draw their own look
 * on the same page count and scroll.
 */
public class BaseLineLightBar extends View {

    /** Pages shown. */
    protected int pageCount;
    /** Last horizontal scroll of the workspace, in pixels. */
    protected int workspaceScroll;
    protected ScreenViewGroup screen;
    protected BaseLauncher launcher;
    protected int style;
    /** 0 draws light colours (dark wallpaper), any other value dark ones. */
    protected int colorMode;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseLineLightBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseLineLightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLineLightBar(Context context) {
        super(context);
    }

    /**
     * screen must not be null, because its child count is read right away to set the page count.
     */
    public void setScreen(ScreenViewGroup screen) {
        this.screen = screen;
        attachContainer(screen);
        onItemsChanged(screen.getChildCount());
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void attachContainer(View root) {
        invalidate();
    }

    public void onItemsChanged(int count) {
        pageCount = count;
        invalidate();
    }

    /**
     * Re-reads the page count from the workspace.
     */
    public void refresh() {
        // Before setScreen has run there is nothing to read, and the last count is kept.
        if (screen != null) {
            onItemsChanged(screen.getChildCount());
        }
    }

    /**
     * Only the scroll is stored here; the segment width comes from the count set by
     * onItemsChanged.
     */
    public void onWorkspaceScroll(int pageCount, int scrollX) {
        workspaceScroll = scrollX;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        invalidate();
    }

    /**
     * The navigation page left of the home screens is shown.
     */
    public boolean isLeftEdgeShown() {
        // False until setLauncher has run, or while the launcher has no workspace layer.
        return launcher != null && launcher.getWorkspaceLayer() != null
                && launcher.getWorkspaceLayer().isLayerVisible();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping here also keeps the divisions below from using a zero page count or a zero
        // workspace width.
        if (pageCount <= 0 || screen == null || screen.getWidth() == 0) {
            return;
        }
        final int width = getWidth();
        final float y = getHeight() / 2f;
        final float segment = (float) width / pageCount;
        // Example: 3 pages on 900 px, scrolled one and a half pages: the segment starts at 450.
        float start = segment * workspaceScroll / screen.getWidth();
        // The clamp keeps the segment inside the bar when the scroll runs before the first page or
        // past the last, e.g. an overscroll of -50 px gives start 0.
        start = Math.max(0, Math.min(start, width - segment));
        // colorMode 0 gives white, and any other value gives black.
        int base = colorMode == 0 ? Color.WHITE : Color.BLACK;

        // The stroke is an eighth of the view's height and never thinner than 1 px, e.g. 4 px on a
        // 32 px bar.
        linePaint.setStrokeWidth(Math.max(1f, getHeight() / 8f));
        // The base line uses the same colour at alpha 80 of 255, so the full-alpha segment drawn
        // next stands out over it.
        linePaint.setColor(Color.argb(80, Color.red(base), Color.green(base), Color.blue(base)));
        canvas.drawLine(0, y, width, y, linePaint);
        linePaint.setColor(base);
        canvas.drawLine(start, y, start + segment, y, linePaint);
    }
}
