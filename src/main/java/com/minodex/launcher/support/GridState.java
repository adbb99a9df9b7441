/*
 * Holds a grid's column and row counts, a pending map and a dirty flag; getArea multiplies the
 * counts, so 4 by 5 gives 20.
 */
package com.minodex.launcher.support;

import java.util.HashMap;

class GridState {
    int cellCountX, cellCountY;
    final CellLayoutHelper owner;
    HashMap pending;
    boolean dirty;

    GridState(CellLayoutHelper owner) {
        this.owner = owner;
        pending = new HashMap();
        dirty = false;
    }

    int getArea() {
        return cellCountX * cellCountY;
    }
}
