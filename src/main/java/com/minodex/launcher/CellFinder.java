/*
 * Finds a vacant cell on the workspace's current page for placing an item. When no cell is found
 * it shows a short "can't drop" toast and returns null. A missing current page also yields null,
 * except in findFreeCellAt, which reads the page directly.
 */
package com.minodex.launcher;

import android.widget.Toast;

import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.support.GridUtils;

/**
 * 在当前页查找空闲单元格，找不到时提示无法放置
 */
public class CellFinder extends GridUtils {

    /**
     * Searches the current page for a 1x1 vacant cell. On success the same 1x1 search runs again,
     * and its result is what is returned.
     */
    public static int[] findFreeCell(Launcher launcher) {
        CellLayout currPage = launcher.workspace.getCurrentCellLayout();
        if (currPage != null) {
            int[] pos = null;
            int[] size = new int[2];
            size[0] = 1;
            size[1] = 1;
            pos = currPage.findVacantCell(size[0], size[1], null);
            if (pos == null) {
                pos = null;
                Toast.makeText(launcher, R.string.workspace_cant_drop, Toast.LENGTH_SHORT).show();
            } else {
                pos = currPage.findVacantCell(1, 1, null);
            }
            return pos;
        } else
            return null;
    }

    /**
     * Find the nearest free position on the current page
     */
    public static int[] findFreeCellIgnoringOccupied(Launcher launcher) {
        // Works like findFreeCell but searches with findNearestVacantCell and its flag set to
        // true. A null result still shows the toast.
        CellLayout currPage = launcher.workspace.getCurrentCellLayout();
        if (currPage != null) {
            int[] pos = null;
            int[] size = new int[2];
            size[0] = 1;
            size[1] = 1;
            pos = currPage.findNearestVacantCell(size[0], size[1], null, true);
            if (pos == null) {
                pos = null;
                Toast.makeText(launcher, R.string.workspace_cant_drop, Toast.LENGTH_SHORT).show();
            } else {
                pos = currPage.findNearestVacantCell(1, 1, null, true);
            }
            return pos;
        } else
            return null;
    }

    /**
     * 获取指定大小的空闲单元格，忽视掉占用状态
     */
    public static int[] findFreeCellAt(Launcher launcher, int itemCountX, int itemCountY, LauncherItem info) {
        // The span is chosen by the caller; for example, itemCountX 2 and itemCountY 1 fits an
        // item two cells wide and one high.
        int[] childPos = launcher.workspace.getCurrentCellLayout().findNearestVacantCell(itemCountX, itemCountY, null, true);
        if (childPos == null) {
            childPos = null;
            Toast.makeText(launcher, R.string.workspace_cant_drop,
                    Toast.LENGTH_SHORT).show();
        }
        return childPos;
    }
}
