/*
 * Holds a grid cell position and a span in cells, with a fixed back-reference to the owning
 * CellLayoutHelper; the four cell values stay mutable.
 */
package com.minodex.launcher.support;

class CellBounds {
    final CellLayoutHelper owner;
    int cellX, cellY, spanX, spanY;

    public CellBounds(CellLayoutHelper owner, int cellX, int cellY,
                      int spanX, int spanY) {
        this.owner = owner;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
