/*
 * FrameLayout layout parameters that also carry the child's grid column and row alongside its
 * pixel size.
 */
package com.minodex.launcher.screens;

import android.widget.FrameLayout;

public class CellLayoutParams extends FrameLayout.LayoutParams {
    public int cellX;
    public int cellY;

    public CellLayoutParams(int width, int height, int cellX, int cellY) {
        super(width, height);
        this.cellX = cellX;
        this.cellY = cellY;
    }
}
