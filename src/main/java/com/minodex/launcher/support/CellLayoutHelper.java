/*
 * Drives the temporary rearranging of one CellLayout during a drag. performReorder works out, from
 * each icon's original cells, where the icons under the hovered target can go. It records their
 * origins in gridState.pending and slides them there with animateViewTo, which switches a view to
 * absolute pixel placement; later calls send back icons no longer in the way. The drag ends in one
 * of three ways: performDrop commits the moves and places the dropped view, resetDragState returns
 * the icons, and cleanupDrag only stops the wobbling. setCellMetrics and setCellCounts must be
 * called first, because the pixel math and the occupancy grids depend on them.
 */
package com.minodex.launcher.support;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;

import com.nineoldandroids.animation.ValueAnimator;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.view.HitTestable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reorder and drop animations of one CellLayout. While an item is held over the layout, the icons
 * in the cell it would drop on move aside to the nearest free cells and wobble there; these moves
 * are shown only. A drop commits them to the model, the end of the drag anywhere else sends the
 * icons back. Pixel positions here are in the layout's pixel space, the one
 * CellLayout.LayoutParams.pixelX uses, and name the top left of a cell or item.
 */
public class CellLayoutHelper {

    /**
     * Durations in ms: forward slides, returns (also used for moves made without animation), and
     * the final drop slide.
     */
    private static final long MOVE_DURATION = 250L;
    private static final long BACK_DURATION = 150L;
    private static final long DROP_DURATION = 200L;

    final CellLayout hostView;
    private ScreenViewGroup screen;

    /** Set while a move or drop animation runs. */
    boolean isAnimating;
    /** View animations of moved icons (MoveAnimationListener), by view. */
    final HashMap moveAnimations = new HashMap();
    /** Wobble of each moved icon, by view. */
    final HashMap moveAnimators = new HashMap();
    /** Length of the wobble offset, in pixels. */
    float moveDistance;
    /** Set while icons stand aside for a held item. */
    boolean reordering;

    /**
     * pending maps each moved view to its CellBounds from before the drag. It is the only record
     * of what must be committed or sent back.
     */
    private final GridState gridState = new GridState(this);
    /**
     * At most one slide per view. A new slide cancels the old one, so two animators never both
     * write the view's pixel position.
     */
    private final HashMap<View, ValueAnimator> runningMoves = new HashMap<View, ValueAnimator>();
    private int cellWidth, cellHeight, gapX, gapY;
    /**
     * Size of the occupancy grids built here. The counts in gridState are separate and only track
     * when the grid changes size.
     */
    private int countX, countY;
    private boolean dragEnabled = true;
    private boolean dropEnabled = true;
    private boolean dragging;
    /**
     * Top left cell of the last reorder target; forward slides wobble around it. The value is -1
     * until a reorder finds a target.
     */
    private int reorderTargetX = -1, reorderTargetY = -1;

    public CellLayoutHelper(CellLayout layout) {
        this.hostView = layout;
    }

    public void setScreen(ScreenViewGroup screen) {
        this.screen = screen;
    }

    public void setCellMetrics(int cellWidth, int cellHeight, int gapX, int gapY) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.gapX = gapX;
        this.gapY = gapY;
    }

    /**
     * A grid of another size drops the icons standing aside for the old one.
     */
    public void setGridState(boolean measured, int cellCountX, int cellCountY) {
        if (!measured) {
            return;
        }
        // Only a change of size clears the pending moves, and their views are not animated back
        // here.
        if (gridState.cellCountX != cellCountX || gridState.cellCountY != cellCountY) {
            gridState.pending.clear();
            gridState.dirty = false;
            reordering = false;
        }
        gridState.cellCountX = cellCountX;
        gridState.cellCountY = cellCountY;
    }

    public void setCellCounts(int cellCountX, int cellCountY) {
        this.countX = cellCountX;
        this.countY = cellCountY;
    }

    /**
     * A view placed anew drops any view animation left from a move.
     */
    public boolean needsAnimationReset(CellLayout.LayoutParams lp) {
        return lp.needsLayout && !lp.isAbsolute;
    }

    public void onDragBegin() {
        // A drag counts only while dragging is enabled; isInDragMode also requires drops to be
        // enabled.
        dragging = dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDropEnabled(boolean enabled) {
        dropEnabled = enabled;
    }

    public boolean isReordering() {
        return reordering;
    }

    public boolean isInDragMode() {
        return dragging && dropEnabled;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Top left pixel of the cell.
     */
    private int[] pixelOf(int cellX, int cellY) {
        // Example: with cellWidth 100 and gapX 10, column 2 starts at 220 pixels plus the layout
        // offset and left padding. Rows work the same way with cellHeight and gapY.
        return new int[] { (cellWidth + gapX) * cellX + CellLayout.getOffsetX() + CellPlacer.getLeftPadding(),
                (cellHeight + gapY) * cellY + CellLayout.getOffsetY() + CellPlacer.getTopPadding() };
    }

    /**
     * Distance from the pixel point to the top left of the cell spot.
     */
    public float computeDistance(int pixelX, int pixelY, int[] spot) {
        int[] p = pixelOf(spot[0], spot[1]);
        // Straight-line distance: a point 30 pixels right of and 40 below the cell's corner is 50
        // away.
        return (float) Math.hypot(pixelX - p[0], pixelY - p[1]);
    }

    /**
     * Whether the item would find a place near the point; unless ignoreOccupied, that place must
     * be free.
     */
    public boolean checkAreaFree(int pixelX, int pixelY, int spanX, int spanY, boolean ignoreOccupied) {
        // A negative x means no area was found.
        int[] cell = hostView.findNearestVacantArea(pixelX, pixelY, spanX, spanY, null, false, null);
        if (cell[0] < 0) {
            return false;
        }
        if (ignoreOccupied) {
            return true;
        }
        // The grid is sized by setCellCounts and marked with every child, so cells used by any
        // view make the answer false.
        boolean[][] grid = new boolean[countX][countY];
        GridUtils.markOccupancy(grid, null, hostView);
        return GridUtils.isAreaFree(grid, cell[0], cell[1], spanX, spanY);
    }

    /**
     * The item dragView, of span spanX x spanY, is held at the point: icons in the cells it would
     * drop on move to the nearest free cells, icons moved for an earlier spot go back.
     */
    public void performReorder(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX,
            int spanY, View dragView, boolean animate) {
        // Nothing is attempted before setCellCounts, since an empty grid would leave the arrays
        // below empty.
        if (!dropEnabled || countX <= 0 || countY <= 0) {
            return;
        }
        dragging = true;
        // When no target is found, earlier moves and all state stay as they are.
        int[] target = hostView.findNearestVacantArea(pixelX, pixelY, spanX, spanY, dragView, false, null);
        if (target[0] < 0) {
            return;
        }
        reorderTargetX = target[0];
        reorderTargetY = target[1];
        Rect targetRect = new Rect(target[0], target[1], target[0] + spanX, target[1] + spanY);

        // Occupancy as the icons stood before any of them moved aside.
        boolean[][] grid = new boolean[countX][countY];
        ArrayList<View> inTheWay = new ArrayList<View>();
        for (int i = 0, count = hostView.getChildCount(); i < count; i++) {
            View child = hostView.getChildAt(i);
            // The held view and hit-testable children never occupy cells and are never counted as
            // in the way.
            if (child == dragView || child instanceof HitTestable) {
                continue;
            }
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            if (lp.skipLayout) {
                continue;
            }
            // Original cells are used, not current ones. An icon already moved aside therefore
            // neither blocks its old cell nor claims the cell it was sent to, so every reorder is
            // worked out against the layout as it stood before the drag.
            Rect cells = originalCells(child, lp);
            GridUtils.setCells(grid, cells.left, cells.top, cells.width(), cells.height(), true);
            if (Rect.intersects(cells, targetRect)) {
                inTheWay.add(child);
            }
        }
        // Icons in the way give up their cells and the target is reserved, so the search below can
        // place them anywhere except on the target. Example: a 1x1 target at (2,1) over an icon on
        // (2,1) frees that cell, then marks it for the held item.
        for (View v : inTheWay) {
            Rect cells = originalCells(v, (CellLayout.LayoutParams) v.getLayoutParams());
            GridUtils.setCells(grid, cells.left, cells.top, cells.width(), cells.height(), false);
        }
        GridUtils.setCells(grid, target[0], target[1], spanX, spanY, true);

        HashMap<View, int[]> moves = new HashMap<View, int[]>();
        for (View v : inTheWay) {
            Rect cells = originalCells(v, (CellLayout.LayoutParams) v.getLayoutParams());
            int[] spot = GridUtils.findSpanInGrid(grid, cells.width(), cells.height(), cells.left, cells.top);
            if (spot == null) {
                // No room for everyone: nothing moves.
                moves.clear();
                break;
            }
            // Marking each spot before the next icon is placed keeps two icons from getting the
            // same cells.
            GridUtils.setCells(grid, spot[0], spot[1], cells.width(), cells.height(), true);
            moves.put(v, spot);
        }

        // Icons moved for an earlier spot that may stay now go back.
        Iterator<Map.Entry> it = gridState.pending.entrySet().iterator();
        // This also runs after a failed placement, when moves is empty, so then every icon
        // standing aside is sent back.
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            View v = (View) entry.getKey();
            if (!moves.containsKey(v)) {
                CellBounds origin = (CellBounds) entry.getValue();
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                // The view is removed from pending before its return slide starts, so a later
                // commit or reset no longer treats it as moved. A view no longer in this layout is
                // simply forgotten.
                it.remove();
                if (v.getParent() == hostView) {
                    animateViewTo(lp.cellX, lp.cellY, origin.cellX, origin.cellY, origin.spanX,
                            origin.spanY, v, true);
                }
            }
        }

        for (Map.Entry<View, int[]> move : moves.entrySet()) {
            View v = move.getKey();
            int[] spot = move.getValue();
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
            // The origin is recorded only once, so an icon pushed twice in one drag still returns
            // to its cell from before the drag.
            if (!gridState.pending.containsKey(v)) {
                gridState.pending.put(v, new CellBounds(this, lp.cellX, lp.cellY, lp.spanX, lp.spanY));
            }
            if (lp.cellX != spot[0] || lp.cellY != spot[1]) {
                // With animate false the slide is passed as a return: it gets the shorter
                // duration, and its wobble is centred on its own new cell instead of the target.
                animateViewTo(lp.cellX, lp.cellY, spot[0], spot[1], lp.spanX, lp.spanY, v, !animate);
            }
        }
        // dirty mirrors whether any icon is standing aside.
        reordering = !gridState.pending.isEmpty();
        gridState.dirty = reordering;
    }

    /**
     * Cells the view stood on before it moved aside.
     */
    private Rect originalCells(View v, CellLayout.LayoutParams lp) {
        // A view that has not moved falls back to its layout params, which are then its original
        // cells.
        CellBounds origin = (CellBounds) gridState.pending.get(v);
        if (origin != null) {
            return new Rect(origin.cellX, origin.cellY, origin.cellX + origin.spanX, origin.cellY + origin.spanY);
        }
        return new Rect(lp.cellX, lp.cellY, lp.cellX + lp.spanX, lp.cellY + lp.spanY);
    }

    /**
     * Slides the view from one cell to another. During a drag the view only stands there and
     * wobbles; otherwise the new cell is stored when the slide ends.
     */
    public void animateViewTo(int fromX, int fromY, int toX, int toY, int spanX, int spanY,
            View view, boolean back) {
        // A cancelled slide stops where it is. The new slide starts from the pixels of the from
        // cell, not from the view's current pixels.
        ValueAnimator running = runningMoves.remove(view);
        if (running != null) {
            running.cancel();
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        int[] start = pixelOf(fromX, fromY);
        int[] end = pixelOf(toX, toY);
        // The target cell is written to the params at once, before the slide, so later occupancy
        // checks and commitMoves see the new cell. isAbsolute makes the layout place the view at
        // pixelX and pixelY, which the update listener moves from start to end.
        lp.cellX = toX;
        lp.cellY = toY;
        lp.spanX = spanX;
        lp.spanY = spanY;
        lp.isAbsolute = true;
        lp.pixelX = start[0];
        lp.pixelY = start[1];

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(back ? BACK_DURATION : MOVE_DURATION);
        animator.addUpdateListener(new ScaleUpdateListener(this, lp, start[0], end[0], start[1], end[1]));
        // Returns wobble around their own destination; forward moves wobble around the held item's
        // target.
        int wobbleX = back ? toX : reorderTargetX;
        int wobbleY = back ? toY : reorderTargetY;
        animator.addListener(new ScaleAnimatorListener(this, lp, view, end[0], end[1], wobbleX, wobbleY, !back));
        runningMoves.put(view, animator);
        animator.start();
    }

    /**
     * The held item is let go at the point: icons standing aside keep their new cells, and self,
     * if it lies in this layout, slides into the nearest free cell, which is stored. recycleCellXY
     * receives that cell. False when no cell is free.
     */
    public boolean performDrop(int pixelX, int pixelY, int spanX, int spanY, View self, int[] recycleCellXY) {
        if (!dropEnabled) {
            return false;
        }
        dragging = false;
        // Committing before the search below makes the moved icons occupy their new cells, so the
        // dropped item cannot land on them.
        commitMoves();

        int[] cell = hostView.findNearestVacantArea(pixelX, pixelY, spanX, spanY, self, true, recycleCellXY);
        if (cell[0] < 0) {
            return false;
        }
        // When self is null or belongs to another layout, only the cell is found and placing the
        // view is left to the caller.
        if (self != null && self.getParent() == hostView) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) self.getLayoutParams();
            int[] end = pixelOf(cell[0], cell[1]);
            lp.isAbsolute = true;
            // The slide starts at the drop point and covers the difference to the cell. Dropped at
            // (130, 40) onto a cell at (220, 30), the view moves by (90, -10).
            lp.pixelX = pixelX;
            lp.pixelY = pixelY;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DROP_DURATION);
            animator.addUpdateListener(new MoveUpdateListener(this, lp, pixelX, end[0] - pixelX, pixelY,
                    end[1] - pixelY, self));
            animator.addListener(new DropAnimatorListener(this, lp, cell[0], cell[1], self, true));
            animator.start();
        }
        return true;
    }

    /**
     * Stores the cells of the icons standing aside.
     */
    private void commitMoves() {
        for (Map.Entry entry : (Iterable<Map.Entry>) gridState.pending.entrySet()) {
            View v = (View) entry.getKey();
            // A running slide is cancelled; the cell animateViewTo already stored in the params is
            // what gets committed.
            ValueAnimator running = runningMoves.remove(v);
            if (running != null) {
                running.cancel();
            }
            if (v.getParent() == hostView) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                // Leaving absolute mode puts the view back under cell placement.
                lp.isAbsolute = false;
                hostView.moveViewFrom(v, new int[] { lp.cellX, lp.cellY }, null);
            }
        }
        gridState.pending.clear();
        gridState.dirty = false;
        reordering = false;
        settleAll();
    }

    /**
     * The drag left this layout: the wobbling stops.
     */
    public void cleanupDrag() {
        // Pending moves and the reordering flag are kept, so a later performDrop or resetDragState
        // still finds the icons standing aside.
        dragging = false;
        settleAll();
    }

    /**
     * The drag ended: icons standing aside go back to their cells, unless an item was dropped
     * there meanwhile; then they keep their new cells.
     */
    public void resetDragState() {
        dragging = false;
        // Built once and marked again for each icon before that icon's original cells are tested.
        boolean[][] grid = new boolean[countX][countY];
        for (Map.Entry entry : (Iterable<Map.Entry>) gridState.pending.entrySet()) {
            View v = (View) entry.getKey();
            CellBounds origin = (CellBounds) entry.getValue();
            if (v.getParent() == hostView) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                GridUtils.markOccupancy(grid, v, hostView);
                // An icon returns only when its original cells test free. Otherwise it stays in
                // the cell where it stands aside and is committed there, as in commitMoves.
                if (GridUtils.isAreaFree(grid, origin.cellX, origin.cellY, origin.spanX, origin.spanY)) {
                    animateViewTo(lp.cellX, lp.cellY, origin.cellX, origin.cellY, origin.spanX,
                            origin.spanY, v, true);
                } else {
                    ValueAnimator running = runningMoves.remove(v);
                    if (running != null) {
                        running.cancel();
                    }
                    lp.isAbsolute = false;
                    hostView.moveViewFrom(v, new int[] { lp.cellX, lp.cellY }, null);
                }
            }
        }
        gridState.pending.clear();
        gridState.dirty = false;
        reordering = false;
        settleAll();
    }

    private void settleAll() {
        // Every wobble is stopped and every view animation cleared, then both maps are emptied.
        for (Object animator : moveAnimators.values()) {
            ((IconMoveAnimator) animator).settle();
        }
        moveAnimators.clear();
        for (Object view : moveAnimations.keySet()) {
            ((View) view).clearAnimation();
        }
        moveAnimations.clear();
    }

    /**
     * Stops the view's wobble after delay ms and brings it back to rest.
     */
    static void settleView(final CellLayoutHelper owner, final View view, int delay) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing the entries means a later settleAll will not settle this view a second
                // time. If settleAll has already run, both lookups are null and nothing happens.
                IconMoveAnimator animator = (IconMoveAnimator) owner.moveAnimators.remove(view);
                if (animator != null) {
                    animator.settle();
                }
                Animation animation = (Animation) owner.moveAnimations.remove(view);
                if (animation != null) {
                    view.clearAnimation();
                }
            }
        }, delay);
    }
}
