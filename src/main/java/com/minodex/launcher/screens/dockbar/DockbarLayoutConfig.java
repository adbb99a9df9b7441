/*
 * Keeps the dockbar geometry in static fields shared by all callers: edge offsets for portrait and
 * landscape, padding insets from the DockbarPolicy strategy, the grid size, and the cell size
 * derived from them. configure computes all of these from the screen size and the button bar
 * height; until it runs, bounds and cell size read as 0. setBoundsAndGrid later overrides some
 * values and recomputes the cell size. Cell width and height are stored in PreferenceStore, so a
 * saved size is reused on later runs unless configure is asked to reset it.
 */
package com.minodex.launcher.screens.dockbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.layout.prefs.PreferenceStore;

/**
 * Global configuration helper that stores the geometry for the dockbar cell layout.
 */
public class DockbarLayoutConfig {
    private static int landscapeRight;
    private static int landscapeLeft;
    private static int landscapeTop;
    private static int landscapeBottom;
    private static int portraitRight;
    private static int portraitLeft;
    private static int portraitTop;
    private static int portraitBottom;
    /**
     * portraitMode starts true and nothing here changes it, so the getters return the portrait
     * bounds.
     */
    private static boolean portraitMode = true;
    private static int insetLeft = 0;
    private static int insetTop = 0;
    private static int insetRight = 0;
    private static int insetBottom = 0;
    private static int cellHeight;
    private static int cellWidth;
    private static int rowCount;
    private static int columnCount;

    // ---------------------------
    // Spacing support (dp -> px)
    // ---------------------------
    private static int cachedSpacingPx = 0;

    /**
     * Converts 20 dp to pixels for the current screen density.
     */
    private static void loadSpacing(Context context) {
        cachedSpacingPx = ScreenUtils.dipToPx(context, 20.0f);
    }

    /**
     * Spacing in pixels, loaded on first use.
     */
    public static int getSpacingPx(Context context) {
        // A cached value of 0 counts as not loaded, so a density that rounds to 0 px is recomputed
        // on every call.
        if (cachedSpacingPx == 0) loadSpacing(context);
        return cachedSpacingPx;
    }

    /**
     * Example: a 1080x1920 screen with a 200 px bar and zero insets gives top = 1920 − 200 = 1720,
     * cellWidth = 1080 / 5 = 216 and cellHeight = 200 / 1 = 200. Any exception is logged, and
     * fields assigned before the failure keep their new values.
     */
    public static void configure(Context context, boolean resetSize) {
        try {
            int[] screenSize = DisplayUtils.getScreenSize();
            int screenWidth = screenSize[0];
            int screenHeight = screenSize[1];
            int barHeight = context.getResources().getDimensionPixelSize(R.dimen.button_bar_height);
            // Spacing is reloaded on every configure so a density change is applied before the bar
            // height is reduced.
            loadSpacing(context);
            if (DockbarPolicy.getStrategy() != null && !DockbarPolicy.getStrategy().isBarVisible()) {
                barHeight -= getSpacingPx(context);
            }
            portraitLeft = 0;
            portraitTop = screenHeight - barHeight;
            portraitRight = 0;
            portraitBottom = 0;
            if (DockbarPolicy.getStrategy() != null) {
                Rect insets = DockbarPolicy.getStrategy().getDockbarPadding(context);
                // The insets keep their previous values when there is no strategy or it returns no
                // rectangle.
                if (insets != null) {
                    insetLeft = insets.left;
                    insetTop = insets.top;
                    insetRight = insets.right;
                    insetBottom = insets.bottom;
                }
            }
            landscapeLeft = 0;
            landscapeTop = screenHeight - barHeight;
            landscapeRight = 0;
            landscapeBottom = 0;
            columnCount = 5;
            rowCount = 1;
            cellWidth = PreferenceStore.getInstance().getCellWidth();
            // A stored width is kept unless it is not positive or resetSize is true. Only then is
            // the width recomputed from the screen and saved.
            if (cellWidth <= 0 || resetSize) {
                cellWidth = (screenWidth - getLeft() - getRight() - getInsetLeft() - getInsetRight()) / columnCount;
                PreferenceStore.getInstance().setCellWidth(cellWidth);
            }
            cellHeight = PreferenceStore.getInstance().getCellHeight();
            // Height comes from the bar height, not the screen height, split across rowCount rows.
            if (cellHeight <= 0 || resetSize) {
                cellHeight = (barHeight - getInsetTop() - getInsetBottom()) / rowCount;
                PreferenceStore.getInstance().setCellHeight(cellHeight);
            }
        } catch (Exception e) {
            Log.e("DockbarCellLayoutConfig Exception", e.toString());
        }
    }

    public static int getLeft() {
        return portraitMode ? portraitLeft : landscapeLeft;
    }

    public static int getTop() {
        return portraitMode ? portraitTop : landscapeTop;
    }

    public static int getRight() {
        return portraitMode ? portraitRight : landscapeRight;
    }

    public static int getBottom() {
        return portraitMode ? portraitBottom : landscapeBottom;
    }

    public static int getInsetLeft() {
        return insetLeft;
    }

    public static int getInsetTop() {
        return insetTop;
    }

    public static int getInsetRight() {
        return insetRight;
    }

    public static int getInsetBottom() {
        return insetBottom;
    }

    public static int getCellWidth() {
        return cellWidth;
    }

    public static int getCellHeight() {
        return cellHeight;
    }

    /**
     * The -1 arguments tell setBoundsAndGrid to keep every value except top.
     */
    public static void setTop(int top) {
        setBoundsAndGrid(-1, top, -1, -1, -1, -1);
    }

    /**
     * A negative bound keeps its current value, while 0 is accepted. The grid changes only when
     * both cols and rows are positive. Unlike configure, height here comes from the full screen
     * height minus top and bottom; for example 1920 − 1720 − 0 = 200 with one row. The result
     * always replaces the sizes stored in PreferenceStore.
     */
    public static void setBoundsAndGrid(int left, int top, int right, int bottom, int cols, int rows) {
        portraitLeft = (left < 0 ? portraitLeft : left);
        portraitTop = (top < 0 ? portraitTop : top);
        portraitRight = (right < 0 ? portraitRight : right);
        portraitBottom = (bottom < 0 ? portraitBottom : bottom);

        // take the grid size only when both values are given
        if (cols > 0 && rows > 0) {
            columnCount = cols;
            rowCount = rows;
        }

        // Static ints start at 0, so this guard prevents a division by zero when no grid has been
        // set yet.
        if (columnCount <= 0 || rowCount <= 0) return;

        int[] screenSize = DisplayUtils.getScreenSize();
        cellWidth = (screenSize[0] - getLeft() - getRight() - getInsetLeft() - getInsetRight()) / columnCount;
        cellHeight = (screenSize[1] - getTop() - getBottom() - getInsetTop() - getInsetBottom()) / rowCount;

        PreferenceStore.getInstance().setCellWidth(cellWidth);
        PreferenceStore.getInstance().setCellHeight(cellHeight);
    }

}
