/*
 * The static fields are written only by apply, setGridSize and computeCellSize, and the getters
 * and conversion helpers read them. A call made before apply therefore sees the 4x4 defaults with
 * zero offsets and a zero cell size. apply gathers the grid, offsets and paddings first and
 * computes the cell size last; setGridSize changes only the grid. The helpers turn widget sizes
 * into spans and convert between cells and pixel positions.
 */
package com.minodex.launcher.layout;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Rect;

import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.settings.LauncherSettings;

/**
 * Grid geometry shared by every workspace screen: the column and row counts, the offsets of the
 * screen area (search bar above, dock below), the paddings inside a screen and the resulting cell
 * size. All values are static; apply fills them from the stored grid and the display size.
 */
public class CellPlacer {

    /**
     * 4x4 until apply runs, so a CellLayout measured before that never divides by zero.
     */
    private static int columnCount = 4;
    private static int rowCount = 4;

    /** Top-left of the screen area inside the window; the area ends bottomOffset above the bottom. */
    private static int offsetX = 0;
    private static int offsetY = 0;
    private static int bottomOffset = 0;

    /** Space inside each screen around the grid. */
    private static int leftPadding = 0;
    private static int topPadding = 0;
    private static int rightPadding = 0;
    private static int bottomPadding = 0;

    private static int cellWidth = 0;
    private static int cellHeight = 0;

    /**
     * Reads the grid from the settings (the strategy's default grid when none is stored), the
     * screen area from the search bar and dock heights and the paddings from the loading strategy,
     * then computes the cell size. resetSize is accepted for symmetry with DockbarLayoutConfig;
     * everything is recomputed on every call.
     */
    public static void apply(Context context, boolean resetSize) {
        // The grid comes as columns then rows; a missing, short or non-positive entry falls back
        // to the default grid.
        int[] grid = LauncherSettings.getInstance().getGridSizes();
        if (grid == null || grid.length < 2 || grid[0] <= 0 || grid[1] <= 0) {
            grid = DockbarPolicy.defaultGrid(context);
        }
        columnCount = grid[0];
        rowCount = grid[1];

        offsetX = 0;
        // The search bar sits above the screens and the dock bar below them.
        offsetY = context.getResources().getDimensionPixelSize(R.dimen.workspace_btn_height);
        bottomOffset = context.getResources().getDimensionPixelSize(R.dimen.button_bar_height);

        // Without a strategy or a padding rectangle, the earlier paddings stay as they were, which
        // is zero until one is applied.
        Rect padding = DockbarPolicy.getStrategy() != null
                ? DockbarPolicy.getStrategy().getWorkspacePadding(context) : null;
        if (padding != null) {
            leftPadding = padding.left;
            topPadding = padding.top;
            rightPadding = padding.right;
            bottomPadding = padding.bottom;
        }

        // Runs last, because the cell size depends on every value set above.
        computeCellSize();
    }

    /**
     * Changes the grid and recomputes the cell size for the current screen area.
     */
    public static void setGridSize(int columns, int rows) {
        columnCount = columns;
        rowCount = rows;
        // Offsets and paddings stay as the last apply left them; 0 columns or rows make the
        // division in computeCellSize throw ArithmeticException.
        computeCellSize();
    }

    private static void computeCellSize() {
        int[] screenSize = DisplayUtils.getScreenSize();
        // Example: 1080 px wide with no padding over 4 columns gives 270.
        cellWidth = (screenSize[0] - offsetX - leftPadding - rightPadding) / columnCount;
        // Integer division drops the remainder: 1920 px tall less 150 above and 200 below leaves
        // 1570, which over 4 rows gives 392 with 2 px unused.
        cellHeight = (screenSize[1] - offsetY - bottomOffset - topPadding - bottomPadding) / rowCount;
    }

    public static int getColumnCount() {
        return columnCount;
    }

    public static int getRowCount() {
        return rowCount;
    }

    public static int getCellWidth() {
        return cellWidth;
    }

    public static int getCellHeight() {
        return cellHeight;
    }

    public static int getOffsetX() {
        return offsetX;
    }

    public static int getOffsetY() {
        return offsetY;
    }

    public static int getBottomOffset() {
        return bottomOffset;
    }

    public static int getLeftPadding() {
        return leftPadding;
    }

    public static int getTopPadding() {
        return topPadding;
    }

    public static int getRightPadding() {
        return rightPadding;
    }

    public static int getBottomPadding() {
        return bottomPadding;
    }

    public static int getScreenHeight() {
        // The whole display height, not the area between offsetY and bottomOffset.
        return DisplayUtils.getScreenSize()[1];
    }

    /**
     * Keeps a span inside the grid and at least one cell. The item is not consulted: every item
     * type spans the cells it asks for.
     */
    public static int[] calculateSpan(int spanX, int spanY, Object item) {
        // Example on a 4x4 grid: a 6x0 request becomes 4x1.
        return new int[]{Math.max(1, Math.min(spanX, columnCount)),
                Math.max(1, Math.min(spanY, rowCount))};
    }

    /**
     * Cells needed for the provider's default size.
     */
    public static int[] getWidgetSpan(Launcher launcher, AppWidgetProviderInfo info) {
        // Before apply the cell size is 0 and cellsFor answers 1, so every widget gets one cell;
        // after apply, a 250 px minimum in 270 px cells needs 1.
        return calculateSpan(cellsFor(info.minWidth, cellWidth), cellsFor(info.minHeight, cellHeight), info);
    }

    /**
     * Cells needed for the smallest size the provider can be resized to; the default size when it
     * gives no resize minimum.
     */
    public static int[] getMinWidgetSpan(Launcher launcher, AppWidgetProviderInfo info) {
        int width = info.minResizeWidth > 0 ? info.minResizeWidth : info.minWidth;
        int height = info.minResizeHeight > 0 ? info.minResizeHeight : info.minHeight;
        return calculateSpan(cellsFor(width, cellWidth), cellsFor(height, cellHeight), info);
    }

    /**
     * Rounds up: 200 px in 180 px cells needs 2 cells.
     */
    private static int cellsFor(int size, int cell) {
        if (cell <= 0) {
            return 1;
        }
        // Zero or negative sizes still give one cell.
        return Math.max(1, (size + cell - 1) / cell);
    }

    /**
     * Pixel origin of a cell in window coordinates (screen offsets and padding included), the
     * same space as CellLayout.LayoutParams.pixelX/pixelY.
     */
    public static int[] cellToPixel(int cellX, int cellY, int cellWidth, int cellHeight) {
        // Uses the cell size passed in, not the stored one, and adds offsetX and offsetY, which
        // pixelToCell does not subtract.
        return new int[]{offsetX + leftPadding + cellX * cellWidth,
                offsetY + topPadding + cellY * cellHeight};
    }

    /**
     * Cell under a point given in a screen's own coordinates. Points left of or above the grid
     * give negative cells.
     */
    public static int[] pixelToCell(int x, int y, int cellWidth, int cellHeight) {
        // Uses floor rather than a cast, so a point 10 px left of the grid gives -10 / 270 rounded
        // down to -1, where truncation would give cell 0.
        return new int[]{(int) Math.floor((float) (x - leftPadding) / cellWidth),
                (int) Math.floor((float) (y - topPadding) / cellHeight)};
    }

    /**
     * Origin of a cell in a screen's own coordinates, with the current cell size. The span does
     * not move the origin.
     */
    public static int[] getCellPosition(int cellX, int cellY, int spanX, int spanY) {
        // Unlike cellToPixel and pixelToCell, it uses the stored cell size and leaves out offsetX
        // and offsetY.
        return new int[]{leftPadding + cellX * cellWidth, topPadding + cellY * cellHeight};
    }
}
