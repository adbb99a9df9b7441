/*
 * Builds occupancy grids and finds free blocks in them. Grids are filled through setCells, either
 * from a CellLayout's children by markOccupancy and refreshOccupancy or from favorites rows by
 * findEmptyCell. Every search runs findAllVacantCells, which tests each top left with isAreaFree,
 * and the searches differ only in how they pick from its row-ordered results. The pixel helpers
 * take cell positions from CellPlacer and scale them by the workspace scale. A static set of
 * package names, filled by setup and markFilteredPackage, is shared by the filter checks and only
 * grows.
 */
package com.minodex.launcher.support;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.screens.CellInfo;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.VacantCell;
import com.minodex.launcher.view.HitTestable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Grid sums on occupancy arrays (occupied[x][y], true where a cell is taken) and the lookups that
 * place new items on the home screens through the favorites table.
 */
public class GridUtils {

    /** Packages kept out of the app lists and of automatic placement. */
    private static final Set<String> filteredPackages = new HashSet<String>();

    // ---- occupancy ----

    /**
     * Clears the grid and marks the cells of every child of layout except ignore. Overlays and
     * views that keep to their origin cell are left out.
     */
    public static void markOccupancy(boolean[][] occupied, View ignore, CellLayout layout) {
        // Clearing first lets one array be reused across calls; without it, cells of children that
        // moved or were removed would stay marked.
        for (int x = 0; x < occupied.length; x++) {
            for (int y = 0; y < occupied[x].length; y++) {
                occupied[x][y] = false;
            }
        }
        // Children are read in child order; overlapping spans simply mark the same cells again.
        for (int i = 0, count = layout.getChildCount(); i < count; i++) {
            View child = layout.getChildAt(i);
            // Passing a child as ignore leaves its cells free, so a search can offer them back to
            // that child.
            if (child == ignore || child instanceof HitTestable) {
                continue;
            }
            // The cast expects every child to carry CellLayout.LayoutParams; any other params type
            // throws ClassCastException here.
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if (lp.skipLayout) {
                continue;
            }
            // Spans that run past the grid edge are cut off by setCells rather than failing.
            setCells(occupied, lp.cellX, lp.cellY, lp.spanX, lp.spanY, true);
        }
    }

    /**
     * Marks the child's own cells taken.
     */
    public static void refreshOccupancy(boolean[][] occupied, View child, CellLayout layout) {
        // A null child, or one whose parent is another layout, changes nothing. Unlike
        // markOccupancy nothing is cleared, so this only adds marks to an existing grid.
        if (child != null && child.getParent() == layout) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            setCells(occupied, lp.cellX, lp.cellY, lp.spanX, lp.spanY, true);
        }
    }

    /**
     * Writes value into the part of the block that lies inside the array and skips the rest. For
     * example, a block at (-1, 0) with spanX 2 touches only column 0, since x starts at 0 and
     * stops before -1 + 2 = 1. A span of zero or less writes nothing.
     */
    static void setCells(boolean[][] occupied, int cellX, int cellY, int spanX, int spanY,
            boolean value) {
        for (int x = Math.max(cellX, 0); x < cellX + spanX && x < occupied.length; x++) {
            // Each column's own length bounds y, so a ragged array is handled column by column.
            for (int y = Math.max(cellY, 0); y < cellY + spanY && y < occupied[x].length; y++) {
                occupied[x][y] = value;
            }
        }
    }

    public static boolean isCellFree(boolean[][] occupied, int x, int y) {
        // Coordinates outside the array count as not free rather than throwing.
        return x >= 0 && y >= 0 && x < occupied.length && y < occupied[x].length && !occupied[x][y];
    }

    /**
     * Whether a spanX x spanY block with its top left at (x, y) lies in the grid on free cells.
     */
    static boolean isAreaFree(boolean[][] occupied, int x, int y, int spanX, int spanY) {
        // The row count is taken from column 0, so all columns are expected to have that length.
        // In a 4x4 grid a 2x2 block at (3, 0) fails here, because 3 + 2 > 4.
        if (x < 0 || y < 0 || occupied.length == 0 || x + spanX > occupied.length
                || y + spanY > occupied[0].length) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- searches ----

    /**
     * Every top left where a free spanX x spanY block fits, row by row.
     */
    public static ArrayList<int[]> findAllVacantCells(boolean[][] occupied, int spanX, int spanY) {
        ArrayList<int[]> cells = new ArrayList<int[]>();
        int countX = occupied.length;
        // An empty outer array gives countY 0, so the result is an empty list.
        int countY = countX > 0 ? occupied[0].length : 0;
        // y is the outer loop and x the inner one, so the first entry is the top-most fit, then
        // the left-most within that row.
        for (int y = 0; y < countY; y++) {
            for (int x = 0; x < countX; x++) {
                if (isAreaFree(occupied, x, y, spanX, spanY)) {
                    cells.add(new int[] { x, y });
                }
            }
        }
        return cells;
    }

    /**
     * The first free spanX x spanY block, row by row; null when there is none.
     */
    public static int[] findVacantCell(boolean[][] occupied, int spanX, int spanY) {
        ArrayList<int[]> cells = findAllVacantCells(occupied, spanX, spanY);
        // No fit gives null rather than an empty array, so callers must check for it.
        return cells.isEmpty() ? null : cells.get(0);
    }

    public static int[] findNearestVacantCell(boolean[][] occupied, int spanX, int spanY) {
        // Returns exactly findVacantCell's result, the first fit in row order; no target cell is
        // involved.
        return findVacantCell(occupied, spanX, spanY);
    }

    /**
     * The free spanX x spanY block whose top left is nearest the cell (x, y); null when none fits.
     */
    public static int[] findSpanInGrid(boolean[][] grid, int spanX, int spanY, int x, int y) {
        // x and y only decide the order; the candidates come from the same scan as findVacantCell.
        ArrayList<int[]> cells = findAllVacantCells(grid, spanX, spanY);
        if (cells.isEmpty()) {
            return null;
        }
        // Collections.sort is stable, so blocks at equal distance keep row order. With the target
        // (1, 1) and free tops (0, 1) and (2, 1), both at squared distance 1, (0, 1) wins because
        // the scan found it first.
        sortByDistance(cells, x, y);
        return cells.get(0);
    }

    /**
     * Free blocks of the span in a grid of xCount x yCount: the first one as the cell, all of them
     * as vacant cells. Null when none fits.
     */
    public static CellInfo findFreeCell(boolean[][] grid, int spanX, int spanY, int xCount,
            int yCount, int screenIndex) {
        // Blocks are first found against the array's own size; those running past xCount or yCount
        // are dropped next. With an array 5 wide, xCount 4 and spanX 2, a top left at x = 3 is
        // removed, since 3 + 2 > 4.
        ArrayList<int[]> cells = findAllVacantCells(grid, spanX, spanY);
        for (Iterator<int[]> it = cells.iterator(); it.hasNext();) {
            int[] cell = it.next();
            if (cell[0] + spanX > xCount || cell[1] + spanY > yCount) {
                it.remove();
            }
        }
        if (cells.isEmpty()) {
            return null;
        }
        CellInfo info = new CellInfo();
        info.screenIndex = screenIndex;
        // The chosen cell is the first survivor, top-most and then left-most.
        info.cellX = cells.get(0)[0];
        info.cellY = cells.get(0)[1];
        info.spanX = spanX;
        info.spanY = spanY;
        info.vacant = true;
        for (int[] cell : cells) {
            // One VacantCell is filled for every surviving block, all with the same span.
            VacantCell vacant = VacantCell.obtain();
            vacant.cellX = cell[0];
            vacant.cellY = cell[1];
            vacant.spanX = spanX;
            vacant.spanY = spanY;
            info.vacantCells.add(vacant);
        }
        return info;
    }

    /**
     * Nearest first, by distance to the cell (x, y).
     */
    public static void sortByDistance(ArrayList<int[]> cells, final int x, final int y) {
        Collections.sort(cells, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                // Squared distances give the same order as true distances without a square root.
                // From (0, 0), (1, 2) scores 5 and (2, 0) scores 4, so (2, 0) sorts first.
                int da = (a[0] - x) * (a[0] - x) + (a[1] - y) * (a[1] - y);
                int db = (b[0] - x) * (b[0] - x) + (b[1] - y) * (b[1] - y);
                return da < db ? -1 : (da == db ? 0 : 1);
            }
        });
    }

    // ---- pixels ----

    /**
     * Scale of the pages while the workspace is in edit mode, 1 otherwise.
     */
    private static float getEditScale() {
        // With no launcher, no workspace, or a scale of zero or below, the result is 1, so
        // transformPoint never divides by zero.
        BaseLauncher launcher = AppContextHolder.getLauncher();
        if (launcher != null && launcher.workspace != null) {
            float scale = launcher.workspace.getScale();
            if (scale > 0f) {
                return scale;
            }
        }
        return 1f;
    }

    /**
     * Top left pixel of a cell on the scaled page of edit mode.
     */
    public static void cellToPixel(int cellX, int cellY, int[] out) {
        // CellPlacer gives the unscaled position of a 1x1 cell; the scale is applied afterwards
        // and the cast truncates. A position of 200 at scale 0.5 gives 100.
        int[] p = CellPlacer.getCellPosition(cellX, cellY, 1, 1);
        float scale = getEditScale();
        out[0] = (int) (p[0] * scale);
        out[1] = (int) (p[1] * scale);
    }

    /**
     * Turns a touch point on the scaled page of edit mode into page coordinates.
     */
    public static void transformPoint(int[] point) {
        float scale = getEditScale();
        // Reverses the scaling in cellToPixel: at scale 0.5 a touch at 100 becomes 200.
        point[0] = (int) (point[0] / scale);
        point[1] = (int) (point[1] / scale);
    }

    /**
     * Mirrors a pixel point across the screen's vertical centre line.
     */
    public static void mirror(int[] point) {
        // Uses the system display width, not the view's width. With 1080 pixels, x = 100 becomes
        // 980, and mirroring twice gives the start point back.
        point[0] = Resources.getSystem().getDisplayMetrics().widthPixels - point[0];
    }

    /**
     * Keeps a cell's top left pixel on the screen.
     */
    public static void clampCell(int[] point) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // The upper bound is the screen size less one cell and the lower bound is 0. With width
        // 1080 and cell width 200, x = 1000 becomes 880. A cell wider than the screen ends at 0,
        // because the max is applied last.
        point[0] = Math.max(0, Math.min(point[0], width - CellPlacer.getCellWidth()));
        point[1] = Math.max(0, Math.min(point[1], height - CellPlacer.getCellHeight()));
    }

    // ---- placement through the favorites table ----

    /**
     * The first free cell on the home screens, screen by screen and row by row, as {screen, cellX,
     * cellY}; null when every screen is full.
     */
    public static int[] findEmptyCell(Context context) {
        int countX = CellPlacer.getColumnCount();
        int countY = CellPlacer.getRowCount();
        int screens = LauncherCallbacks.getScreenCount(context);
        // A count of zero or below on any axis leaves nowhere to place, so the search stops before
        // any query.
        if (countX <= 0 || countY <= 0 || screens <= 0) {
            return null;
        }
        // One grid per screen, indexed [screen][x][y].
        boolean[][][] occupied = new boolean[screens][countX][countY];
        Cursor c = null;
        try {
            // Only rows whose container is -100 mark cells; rows in other containers do not take
            // cells here.
            c = context.getContentResolver().query(FavoritesContract.getUri(),
                    new String[] { "screen", "cellX", "cellY", "spanX", "spanY" }, "container=?",
                    new String[] { String.valueOf(-100L) }, null);
            while (c != null && c.moveToNext()) {
                int screen = c.getInt(0);
                // A screen number outside 0 to screens - 1 is skipped rather than growing the
                // array.
                if (screen >= 0 && screen < screens) {
                    // Spans below 1 count as 1, so every row takes at least its own cell; cells
                    // outside the grid are dropped by setCells.
                    setCells(occupied[screen], c.getInt(1), c.getInt(2), Math.max(c.getInt(3), 1),
                            Math.max(c.getInt(4), 1), true);
                }
            }
        } finally {
            // The cursor is closed even when a read throws.
            if (c != null) {
                c.close();
            }
        }
        for (int screen = 0; screen < screens; screen++) {
            // Only 1x1 fits are searched, and screens are tried in order. With screen 0 full and
            // screen 1 free at (2, 0), the result is {1, 2, 0}.
            int[] cell = findVacantCell(occupied[screen], 1, 1);
            if (cell != null) {
                return new int[] { screen, cell[0], cell[1] };
            }
        }
        return null;
    }

    /**
     * Index of the last page of the workspace.
     */
    public static int getLastScreenIndex(Launcher launcher) {
        // A workspace with no pages gives -1.
        return launcher.workspace.getChildCount() - 1;
    }

    /**
     * Row id of the home-screen folder made for the category, -1 when there is none. Folders keep
     * their category in the iconResource column.
     */
    public static long getContainerForCategory(Context context, int categoryId) {
        Cursor c = null;
        try {
            // Only the first matching row is used. With several folders for one category, the id
            // that comes back depends on the order the provider returns.
            c = context.getContentResolver().query(FavoritesContract.getUri(),
                    new String[] { "_id" },
                    "itemType IN (2, 2029, 2030) AND iconResource=? AND container=?",
                    new String[] { String.valueOf(categoryId), String.valueOf(-100L) }, null);
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }

    /**
     * Screen of the item with that row id, -1 when there is no such row.
     */
    public static int getScreenForContainer(SQLiteDatabase db, long container) {
        Cursor c = null;
        try {
            // Reads the given database directly by table name instead of going through the content
            // resolver.
            c = db.query(FavoritesContract.tableName, new String[] { "screen" }, "_id=?",
                    new String[] { String.valueOf(container) }, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }

    /**
     * Whether the package was kept out of the app lists and of automatic placement.
     */
    public static boolean isPackageOnScreen(String packageName) {
        // Checks only names passed to markFilteredPackage or setup; unlike isFilteredComponent it
        // has no own-package check.
        return filteredPackages.contains(packageName);
    }

    /**
     * The launcher's own activities and packages marked before are kept out of the app lists.
     */
    public static boolean isFilteredComponent(String packageName, String className) {
        // With no app context the own-package check is skipped and the marked set alone decides.
        // className does not change the result.
        Context context = AppContextHolder.getAppContext();
        if (context != null && context.getPackageName().equals(packageName)) {
            return true;
        }
        return filteredPackages.contains(packageName);
    }

    public static void markFilteredPackage(String packageName) {
        // Adding a name twice has no effect, and names are never taken out.
        filteredPackages.add(packageName);
    }

    /**
     * Whether the component must not be placed on a screen by itself.
     */
    public static boolean isReserved(String packageName, String className) {
        // Gives the same answer as isFilteredComponent.
        return isFilteredComponent(packageName, className);
    }

    /**
     * First run: the launcher's own package is kept out of lists and placement.
     */
    public static void setup(Context context) {
        // Until this runs, isPackageOnScreen answers false for the launcher's own package;
        // isFilteredComponent still catches it while an app context is set.
        markFilteredPackage(context.getPackageName());
    }
}
