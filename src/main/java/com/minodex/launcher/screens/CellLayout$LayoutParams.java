package com.minodex.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.minodex.launcher.layout.CellPlacer;

/**
 * Grid placement for a CellLayout child: cell, span, and a pixel position that includes screen
 * offsets and padding.
 */
public class CellLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Horizontal location of the item in the grid.
     */
    @ViewDebug.ExportedProperty
    public int cellX;

    /**
     * Vertical location of the item in the grid.
     */
    @ViewDebug.ExportedProperty
    public int cellY;

    /**
     * Is this item currently being dragged
     */
    public boolean dragging;

    /**
     * Used by {@link #isAbsolute} to position the item.
     */
    public int pixelX, pixelY;

    /**
     * Position used while skipLayout is set.
     */
    public int originCellX, originCellY;

    /**
     * Set when the view was placed and has not been laid out since.
     */
    public boolean needsLayout;

    public int pendingIndex = 0;

    public int lastCellX = -1;

    public int lastCellY = -1;

    /**
     * Keeps the view at its origin cell and hides it from cell lookups.
     */
    public boolean skipLayout = false;

    /**
     * If true, the item will be laid out in an absolute position on the screen, defined by pixelX and pixelY.
     */
    public boolean isAbsolute = false;

    /**
     * If true, the values of width and height will dictate the size of the item, not spanX or spanY.
     */
    public boolean useExplicitSize = false;

    /**
     * Number of cells spanned horizontally by the item.
     */
    @ViewDebug.ExportedProperty
    public int spanX;

    /**
     * Number of cells spanned vertically by the item.
     */
    @ViewDebug.ExportedProperty
    public int spanY;

    public CellLayout$LayoutParams(int col, int row, int spanX, int spanY,
                        int cellWidth, int cellHeight) {
        // FILL_PARENT is only a placeholder; setCellSpan overwrites width and height.
        super(FILL_PARENT, FILL_PARENT);
        setCellSpan(col, row, spanX, spanY, cellWidth, cellHeight);
    }

    public CellLayout$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        // Defaults to a 1x1 span at cell 0,0.
        this.spanX = 1;
        this.spanY = 1;
    }

    public CellLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.spanX = 1;
        this.spanY = 1;
    }

    public void setCellSpan(int col, int row, int spanX, int spanY, int cellWidth, int cellHeight) {
        this.cellX = col;
        this.cellY = row;
        this.spanX = spanX;
        this.spanY = spanY;
        // Example: cellWidth 116, gapX 0, spanX 2 gives 232. pixelX for cellX 2 with offset 0 and
        // left padding 8 is 240.
        this.width = (cellWidth * spanX) + (CellLayout.gapX * (spanX - 1));
        this.height = (cellHeight * spanY) + (CellLayout.gapY * (spanY - 1));

        this.pixelX = (CellLayout.gapX + cellWidth) * cellX + CellLayout.getOffsetX() + CellPlacer.getLeftPadding();
        this.pixelY = (CellLayout.gapY + cellHeight) * cellY + CellLayout.getOffsetY() + CellPlacer.getTopPadding();
    }

    /**
     * Refreshes only the pixel position, not width or height.
     */
    public void updatePosition(int cellWidth, int cellHeight) {
        this.pixelX = (CellLayout.gapX + cellWidth) * cellX + CellLayout.getOffsetX() + CellPlacer.getLeftPadding();
        this.pixelY = (CellLayout.gapY + cellHeight) * cellY + CellLayout.getOffsetY() + CellPlacer.getTopPadding();
    }

    /**
     * The span arguments are not used, and no fields change.
     */
    public int[] computePixelPosition(int x, int y, int spanX, int spanY, int cellWidth, int cellHeight) {
        return new int[]{(CellLayout.gapX + cellWidth) * x + CellLayout.getOffsetX() + CellPlacer.getLeftPadding(),
                (CellLayout.gapY + cellHeight) * y + CellLayout.getOffsetY() + CellPlacer.getTopPadding()};
    }

}
