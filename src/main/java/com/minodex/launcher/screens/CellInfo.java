/*
 * Describes one grid cell or span on a screen, with its pixel geometry and vacancy, and a reusable
 * list of free cells taken from the VacantCell pool.
 */
package com.minodex.launcher.screens;

import android.graphics.Rect;
import android.view.ContextMenu;
import android.view.View;

import java.util.ArrayList;

public final class CellInfo implements ContextMenu.ContextMenuInfo {


    public int screenIndex;
    public int cellX;
    public int cellY;

    public int spanX;
    public int spanY;

    public int cellWidth;
    public int cellHeight;
    public int widthGap;
    public int heightGap;

    public boolean vacant;

    public View view;

    /**
     * Holds only VacantCell objects, since recycleVacantCells casts every element; the list object
     * itself is reused, not reallocated.
     */
    public final ArrayList vacantCells = new ArrayList(100);
    final Rect tempRect = new Rect();

    /**
     * Returns each listed cell to the shared pool before clearing, so the list can be refilled
     * with obtain calls.
     */
    void recycleVacantCells() {
        final ArrayList vc = vacantCells;
        final int count = vc.size();
        for (int i = 0; i < count; i++) {
            VacantCell vacantCell = (VacantCell) vc.get(i);
            vacantCell.recycle();
        }
        vc.clear();
    }

    @Override
    public String toString() {
        return "Cell[view=" + (view == null ? "null" : view.getClass()) + ", x=" + cellX + ", y=" + cellY + "]";
    }

}
