/*
 * Manages one page of a launcher grid. onMeasure derives the cell size from the global column and
 * row counts, paddings and the static gaps, and reallocates an empty occupied grid through
 * resetCellGrid. onLayout positions each child from its CellLayout.LayoutParams cell and span, or
 * from explicit pixels, then rebuilds the flat child and span index tables in updateOccupancy. A
 * down touch is resolved into the shared touchTag, either as the child under the finger or as the
 * nearest grid cell with a vacancy flag, and callers read it back through getTag. Vacant-cell
 * searches read or mark the occupied grid, and drag and reorder work is forwarded to
 * CellLayoutHelper. setScreen must run before layout, drawing or touch, because those paths
 * dereference screen.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import com.minodex.kitset.ViewUtils;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.drag.animation.CellFadeHost;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.support.CellLayoutHelper;
import com.minodex.launcher.support.GridUtils;
import com.minodex.launcher.support.Refreshable;
import com.minodex.launcher.view.DragView;
import com.minodex.launcher.view.HitTestable;

import java.util.ArrayList;

/**
 * Measure, layout and the lookup methods cast every child's params to CellLayout.LayoutParams
 * without checking, so each child must carry this class's params; checkLayoutParams and
 * generateLayoutParams enforce that on add.
 */
public class CellLayout extends HiViewGroup implements ScreenScrollCallbacks {

    /**
     * Static, so every page and every LayoutParams position calculation share the same gaps; both
     * start at 0, which makes adjacent cells touch.
     */
    static int gapX = 0, gapY = 0;

    /**
     * Chosen in onMeasure, and may differ from the measure spec when the spec is not EXACTLY in
     * both directions.
     */
    protected int layoutWidth, layoutHeight;
    /**
     * Set in onMeasure and handed to the helper; onLayout recomputes its own local cell size from
     * the bounds it is actually given.
     */
    protected int cellWidth, cellHeight;
    public int screenIndex;
    protected boolean highlight;
    protected ScreenViewGroup screen;
    /**
     * Indexed [column][row]; every resetCellGrid replaces it with a fresh all-false grid, so marks
     * placed before a measure pass are lost.
     */
    public boolean[][] occupied;
    private CellLayoutHelper layoutHelper;

    private PaintFlagsDrawFilter drawFilter;

    /**
     * Snapshot of the counts taken in resetCellGrid; findNearestVacantArea and setCellsOccupied
     * use these instead of the live getters.
     */
    private int cellCountX, cellCountY;
    /**
     * Flat row-major tables of size columns times rows, rebuilt by updateOccupancy; the entry for
     * cell (x, y) is at y * columns + x.
     */
    private int[] cellSpanIndex;
    private int[] cellChildIndex;
    private int dragPosition;
    private boolean dimmed;
    /**
     * Filled by drawDropTarget and read by hitsDragRect; it stays null until a drop target has
     * been drawn.
     */
    private Rect emptyRegion;
    private final Rect hitRect = new Rect();
    /**
     * One CellInfo reused for every touch, so any caller that holds on to it sees it change on the
     * next down or up event.
     */
    private final CellInfo touchTag = new CellInfo();

    /**
     * Holds the cell from the last touch that hit no child; findClosestCell also writes candidate
     * pixel positions into this same array.
     */
    int[] touchCell = new int[2];

    private boolean touchHit = false;
    /**
     * Static and only ever set to true, by resetCellGrid, which forwards it to the helper.
     */
    private static boolean layoutMeasured;

    /**
     * Zero means the fade clock has not started; getAnimAlpha starts it lazily on first use.
     */
    private long animStartTime = 0;

    private DragView dragView = null;
    private Rect dragRect = null;
    private Rect prevDragRect = null;

    protected boolean hideOutOfBounds = true;
    /**
     * Number of HitTestable children, kept by addView and handleViewRemoved so that regular views
     * can be inserted beneath the overlays.
     */
    private int overlayCount = 0;

    /**
     * Returns whatever was last stored with setTag, cast to CellInfo; after a touch this is
     * touchTag.
     */
    @Override
    public Object getTag() {
        return getTouchTag();
    }

    public CellLayout(Context context) {
        super(context);

        // ViewGroups skip their own drawing by default; this turns it back on for this layout.
        setWillNotDraw(false);
        setHapticFeedbackEnabled(false);
        setAlwaysDrawnWithCacheEnabled(false);
        setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));

        // Adds bitmap filtering when the edit-mode and fade paths draw children with this filter,
        // so scaled bitmaps look smooth.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
        // The helper is created before a screen exists; setScreen passes the screen on to it
        // later.
        layoutHelper = new CellLayoutHelper(this);
    }


    /**
     * Must be called before the first layout, draw or touch, because onLayout, dispatchDraw and
     * onInterceptTouchEvent use screen without a null check.
     */
    public void setScreen(ScreenViewGroup screen) {
        this.screen = screen;
        layoutHelper.setScreen(screen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only when both dimensions are EXACTLY is the spec size used unchanged; every other mode
        // falls back to the display size.
        if (widthMode == MeasureSpec.EXACTLY &&
                heightMode == MeasureSpec.EXACTLY) {
            layoutWidth = widthSize;
            layoutHeight = heightSize;
        } else {
            Log.w("CellLayout", "CellLayout cannot have EXACTLY dimensions");
            // Fallback height is the display height minus the placer's top offset and bottom
            // offset; when both modes are AT_MOST it is then clamped to the spec sizes.
            int[] screenSize = DisplayUtils.getScreenSize();
            layoutWidth = screenSize[0];
            layoutHeight = screenSize[1] - CellPlacer.getOffsetY() - CellPlacer.getBottomOffset();

            if (widthMode == MeasureSpec.AT_MOST &&
                    heightMode == MeasureSpec.AT_MOST) {
                layoutWidth = Math.min(layoutWidth, widthSize);
                layoutHeight = Math.min(layoutHeight, heightSize);

            }
        }

        // Runs before the cell size is computed, so the occupied grid and the helper's counts
        // match the current column and row counts.
        resetCellGrid();

        // Example: width 480, 4 columns, gap 0, left and right padding 8 each gives (480 - 16) / 4
        // = 116; the integer division drops any remainder pixels.
        cellWidth = (layoutWidth - (gapX * (getCellCountX() - 1) +
                CellPlacer.getLeftPadding() + CellPlacer.getRightPadding())) / (getCellCountX());
        // The height subtracts gapY once per row, whereas the width subtracts gapX once per gap
        // between columns.
        cellHeight = (layoutHeight - (gapY * (getCellCountY()) +
                CellPlacer.getTopPadding() + CellPlacer.getBottomPadding())) / (getCellCountY());

        // Initialize children's sizes
        measureChildren();

        // Inform the layout helper of the new size
        layoutHelper.setCellMetrics(
                getCellWidth(),
                getCellHeight(),
                gapX, gapY);

        // Reports the chosen size even when it differs from the parent's spec.
        setMeasuredDimension(layoutWidth, layoutHeight);
    }

    /**
     * Every child is measured EXACTLY. Explicit-size children use lp.width and lp.height; others
     * get span * cell + (span - 1) * gap, e.g. span 2 of 116 with gap 0 gives 232. Every child
     * must carry LayoutParams.
     */
    protected void measureChildren() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // An explicit-size child takes its width and height straight from its params; any
            // other child is sized from its span and the cell size.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int childWidthMeasureSpec = 0;
            int childheightMeasureSpec = 0;

            // Measure width
            if (lp.useExplicitSize) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        lp.width, MeasureSpec.EXACTLY);
            } else {
                int cellWidth = lp.spanX * this.cellWidth +
                        (lp.spanX - 1) * gapX;
                childWidthMeasureSpec =
                        MeasureSpec.makeMeasureSpec(cellWidth,
                                MeasureSpec.EXACTLY);
            }

            // Measure height
            if (lp.useExplicitSize) {
                childheightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        lp.height, MeasureSpec.EXACTLY);
            } else {
                int cellHeight = lp.spanY * this.cellHeight +
                        (lp.spanY - 1) * gapY;
                childheightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(cellHeight,
                                MeasureSpec.EXACTLY);
            }

            // Flush the values
            child.measure(childWidthMeasureSpec, childheightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While the screen suspends layout the whole pass is skipped, so children keep their old
        // frames and the index tables are not rebuilt.
        if (!this.screen.isLayoutSuspended()) {
            // Guards the divisions below against a zero column or row count.
            if (getCellCountX() == 0 || getCellCountY() == 0) return;

            int rWidth = r - l, rHeight = b - t;
            int cellLeftPadding, cellTopPadding, cellRightPadding, cellBottomPadding;

            cellLeftPadding = CellPlacer.getLeftPadding();
            cellTopPadding =  CellPlacer.getTopPadding();
            cellRightPadding = CellPlacer.getRightPadding();
            cellBottomPadding = CellPlacer.getBottomPadding();

            // Recomputed from the bounds actually passed in, not from the fields set in onMeasure.
            int cellWidth = (rWidth - ((gapX * (getCellCountX() - 1)) +
                    (cellLeftPadding + cellRightPadding))) / (getCellCountX());
            int cellHeight = (rHeight - ((gapY * (getCellCountY())) +
                    (cellTopPadding + cellBottomPadding))) / (getCellCountY());

            final int count = getChildCount();

            //Fill and layout all children
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);

                //Exclude GONE views
                if (child.getVisibility() == GONE)
                    continue;

                //Hit zone receives maximum possible size
                if (child instanceof HitTestable) {
                    // A HitTestable overlay covers the whole page so that its hitTest can see
                    // every touch point.
                    child.layout(0, 0, rWidth, rHeight);
                }
                else {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();

                    if (lp.useExplicitSize) {
                        // Explicit-size children are placed at their stored pixel position as
                        // given; the out-of-bounds check below does not apply to them.
                        child.layout(lp.pixelX, lp.pixelY, lp.pixelX + lp.width, lp.pixelY + lp.height);
                    } else {
                        int childLeft, childTop, childRight, childBottom;

                        // The helper decides whether a leftover animation must be cleared before
                        // the view gets its new frame.
                        if (layoutHelper.needsAnimationReset(lp)) {
                            child.clearAnimation();
                        }

                        // Hide stray views that are cut off by the new grid
                        if (hideOutOfBounds) {
                            // Example: after the grid shrinks to 4 columns, a child at cellX 4
                            // becomes GONE. Because GONE children are skipped at the top of the
                            // loop, it does not come back on its own if the grid grows again.
                            if (lp.cellX >= getCellCountX() || lp.cellY >= getCellCountY()) {
                                child.setVisibility(GONE);
                                continue;
                            }
                        }

                        // Calculate the position of the cell
                        if (lp.isAbsolute) {
                            // pixelX and pixelY include the global offsets added in setCellSpan,
                            // so the offsets are subtracted here to get coordinates inside the
                            // page.
                            childLeft = lp.pixelX - getOffsetX();
                            childTop = lp.pixelY - getOffsetY();
                        } else {
                            childLeft = lp.cellX * (gapX + cellWidth) + cellLeftPadding;
                            childTop = lp.cellY * (gapY + cellHeight) + cellTopPadding;

                            // With skipLayout set, the view is drawn at its origin cell instead of
                            // cellX and cellY.
                            if (lp.skipLayout) {
                                childLeft = lp.originCellX * (gapX + cellWidth) + cellLeftPadding;
                                childTop = lp.originCellY * (gapY + cellHeight) + cellTopPadding;
                            }
                        }

                        // Example: cellX 2, cellWidth 116, gap 0 and left padding 8 give left 240;
                        // with spanX 2 the right edge is 240 + 232 = 472.
                        childRight = childLeft + ((lp.spanX) * cellWidth) + ((lp.spanX - 1) * gapX);
                        childBottom = childTop + ((lp.spanY) * cellHeight) + ((lp.spanY - 1) * gapY);

                        //Final positioning
                        child.layout(childLeft, childTop, childRight, childBottom);

                        // If we just finished layout, clean up the flags
                        if (lp.needsLayout) {
                            lp.needsLayout = false;
                        }
                    }
                }
            }

            // Rebuilt after every completed layout pass, so getChildByCell and getSpanIndex
            // reflect the new positions.
            updateOccupancy();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A full redraw draws only the children, with no background, filter or fade overlay.
        if (this.screen.isFullRedraw()) {
            super.dispatchDraw(canvas);
        } else if (this.screen.isFadeDrawing()) {
            canvas.save();
            // The fade path draws the background at the time-based alpha, skipping it entirely
            // when the alpha is 0, then draws the filtered children and the drop target.
            int alpha = getAnimAlpha();
            if (alpha != 0) {
                drawBackground(canvas, alpha);
            }

            canvas.setDrawFilter(drawFilter);
            super.dispatchDraw(canvas);

            drawDropTarget(canvas, alpha);

            canvas.restore();
            // Keeps invalidating while the view is animating, so that getAnimAlpha advances from
            // frame to frame.
            if (ViewUtils.isAnimating(this)) {
                invalidate();
            }
        } else {
            // Edit mode draws an opaque background and drop target around the filtered children.
            if (this.screen.isEditMode()) {
                drawBackground(canvas, 255);

                canvas.save();
                canvas.setDrawFilter(drawFilter);
                super.dispatchDraw(canvas);

                drawDropTarget(canvas, 255);
                canvas.restore();
            } else {
                // The previewing branch does nothing, so previewing draws the same way as normal
                // mode.
                if (this.screen.isPreviewing()) {}
                super.dispatchDraw(canvas);
            }
            // The shared fade host draws its overlay after the children, in both edit and normal
            // mode.
            CellFadeHost.getInstance().drawFade(canvas, this);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        CellInfo cellInfo = touchTag;

        // Action 0 is MotionEvent.ACTION_DOWN, the only event on which the tag is recomputed.
        if (action == 0) {
            View found = null;
            Rect r = hitRect;

            // The scroll is added so the point is in the same content coordinates as the
            // children's hit rects.
            int x = ((int) ev.getX()) + getScrollX();
            int y = ((int) ev.getY()) + getScrollY();

            if (screen.isEditMode()) {
                // In edit mode the point is passed through GridUtils.transformPoint before any hit
                // test.
                int real[] = new int[] { x, y };
                GridUtils.transformPoint(real);
                x = real[0];
                y = real[1];
            }

            // First search for a HitTestable view overlay
            int count = getChildCount();
            // Overlays are searched first, from the top of the drawing order; their hitTest
            // receives y shifted by the placer's top offset.
            for (int i = count - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child instanceof HitTestable) {
                    HitTestable hv = (HitTestable) child;
                    if (hv.hitTest(x, y + CellPlacer.getOffsetY())) {
                        found = child;
                        cellInfo.view = child;
                        // An overlay hit leaves the cell and span fields at whatever the previous
                        // touch stored.
                        cellInfo.vacant = true;
                        break;
                    }
                }
            }

            // Search reverse order so we catch the last children first
            if (found == null) {
                for (int i = count - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (child instanceof HitTestable) {
                        continue;
                    }

                    // Ignore invisible views unless they are animating
                    if (child.getVisibility() == View.VISIBLE ||
                            child.getAnimation() != null) {
                        child.getHitRect(r);
                        if (r.contains(x, y)) {
                            LayoutParams lp = (LayoutParams) child.getLayoutParams();
                            found = child;

                            cellInfo.view = child;
                            cellInfo.cellX = lp.cellX;
                            cellInfo.cellY = lp.cellY;
                            cellInfo.spanX = lp.spanX;
                            cellInfo.spanY = lp.spanY;
                            cellInfo.vacant = true;
                            break;
                        }
                    }
                }
            }

            // getTouchHit reports this flag, telling callers whether the down event landed on a
            // child or overlay.
            touchHit = found != null;

            //No existing cell found, so we calculate the closest one
            if (!touchHit) {
                // No child was hit, so the touch is mapped to a cell by pixel and recorded as a
                // 1x1 span.
                int[] cellPoint = CellPlacer.pixelToCell(x, y, getCellWidth(), getCellHeight());
                touchCell = cellPoint;
                int xCount = getCellCountX(), yCount = getCellCountY();
                boolean[][] occupied = this.occupied;
                // Updates the occupied grid through GridUtils before the vacancy test below reads
                // it, passing no view.
                GridUtils.markOccupancy(occupied, null, this);

                cellInfo.view = null;
                cellInfo.cellX = cellPoint[0];
                cellInfo.cellY = cellPoint[1];
                cellInfo.spanX = 1;
                cellInfo.spanY = 1;
                // A cell outside the grid is never vacant; for example, (4, 0) on a 4-column grid
                // fails the x < xCount test before the grid is indexed.
                cellInfo.vacant = cellPoint[0] >= 0 &&
                        cellPoint[1] >= 0 &&
                        cellPoint[0] < xCount &&
                        cellPoint[1] < yCount &&
                        !occupied[cellPoint[0]][cellPoint[1]];
            }

            setTag(cellInfo);
        } else if (action == MotionEvent.ACTION_UP) {
            // On up the tag is reset to cell (-1, -1), span 0 and not vacant, so stale data does
            // not outlive the gesture.
            cellInfo.view = null;
            cellInfo.cellX = -1;
            cellInfo.cellY = -1;
            cellInfo.spanX = 0;
            cellInfo.spanY = 0;
            cellInfo.vacant = false;
            setTag(cellInfo);
        }

        // In edit mode every event is intercepted, so the children never receive touches;
        // otherwise the children keep them.
        return screen.isEditMode();
    }

    public boolean getTouchHit() {
        return touchHit;
    }

    /**
     * Replaces the occupied grid with an empty one sized to the current counts and informs the
     * helper of the new counts and state.
     */
    public void resetCellGrid() {
        layoutMeasured = true;
        cellCountX = getCellCountX();
        cellCountY = getCellCountY();
        final boolean[][] occupied = new boolean[cellCountX][cellCountY];
        this.occupied = occupied;

        // Let the layout helper know about the new cell arrangement
        layoutHelper.setGridState(layoutMeasured, cellCountX, cellCountY);
        layoutHelper.setCellCounts(cellCountX, cellCountY);
    }

    /**
     * Both counts come from CellPlacer, not from this instance, so every page reports the same
     * grid size.
     */
    public int getCellCountX() {
        return CellPlacer.getColumnCount();
    }

    public int getCellCountY() {
        return CellPlacer.getRowCount();
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Static and read from the placer, so these offsets are the same for every page.
     */
    public static int getOffsetX() {
        return CellPlacer.getOffsetX();
    }

    public static int getOffsetY() {
        return CellPlacer.getOffsetY();
    }

    public int getGapY() {
        return gapY;
    }

    public int getGapX() {
        return gapX;
    }

    /**
     * Left edge of this page inside its screen group.
     */
    public int getLeftOffset() {
        return getLeft();
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public float getHeightRatio() {
        // Example: layoutHeight 720 on a screen group 800 pixels tall gives 0.9; this requires
        // screen to be set.
        return (float) layoutHeight / screen.getHeight();
    }
    public int getScreenIndex() {
        return screenIndex;
    }
    /**
     * Returns the first child, in index order, whose span covers cell (x, y); children with
     * skipLayout are ignored and null means empty.
     */
    public View getChildAtCell(int x, int y) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            if (!lp.skipLayout) {
                if (lp.cellX <= x && x < lp.cellX + lp.spanX && lp.cellY <= y && y < lp.cellY + lp.spanY)
                    return v;
            }
        }
        return null;
    }
    /**
     * Compares against pixelX and pixelY, which include the global offsets, so the pixel must be
     * in the same offset coordinates. Both edges are inclusive and the span size ignores gaps.
     */
    public View getChildAtPosition(int[] pixel) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            if (!lp.skipLayout) {
                if (pixel[0] >= lp.pixelX && pixel[0] <= lp.pixelX + (lp.spanX * getCellWidth())
                        && pixel[1] >= lp.pixelY && pixel[1] <= lp.pixelY + (lp.spanY * getCellHeight()))
                    return v;
            }
        }
        return null;
    }
    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }
    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        // Cancel long press for all children
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.cancelLongPress();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The focused child's drawing rect is passed to requestRectangleOnScreen after the normal
        // focus handling.
        super.requestChildFocus(child, focused);
        if (child != null) {
            Rect r = new Rect();
            child.getDrawingRect(r);
            requestRectangleOnScreen(r);
        }
    }

    /** When we're first attached to the window, record our index within the parent on the touch tag */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTagIndex();
    }

    /**
     * Stores this page's position among its parent's children in the touch tag; findFreeCell
     * passes that index on. The parent must be a ViewGroup.
     */
    public void updateTagIndex() {
        final CellInfo cellInfo = touchTag;
        ViewGroup parent = (ViewGroup) getParent();
        cellInfo.screenIndex = parent.indexOfChild(this);
    }

    /**
     * Null until the first setTag; onInterceptTouchEvent is what normally sets it.
     */
    public CellInfo getTouchTag() {
        return (CellInfo) super.getTag();
    }

    /** Adds a view to a specific cell in the layout and assigns its layout params */
    public void addViewToCell(View v, int col, int row, int spanX, int spanY, boolean attachToFront) {
        // Existing params are reused and rewritten, so the view keeps its flags; attachToFront
        // inserts the view at index 0, otherwise it is appended.
        if (v != null) {
            LayoutParams layoutParams = (LayoutParams) v.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(col, row, spanX, spanY, getCellWidth(), getCellHeight());
            } else {
                layoutParams.setCellSpan(col, row, spanX, spanY, getCellWidth(), getCellHeight());
            }
            addView(v, attachToFront ? 0 : -1, layoutParams);
        }
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        // Register refreshable children with the screen
        if (screen != null && view instanceof Refreshable) {
            screen.registerRefreshable(screenIndex, (Refreshable) view);
        }

        // Keep hit-testable overlays above regular children
        if (overlayCount > 0 && !(view instanceof HitTestable) &&
                (index < 0 || index == getChildCount())) {
            index = 0;
        }

        super.addView(view, index, params);

        // Counted after the add, so the redirect above never applies to the overlay being added.
        if (view instanceof HitTestable) overlayCount++;

    }

    @Override
    public void removeView(View view) {
        // Unregisters and notifies before the framework detaches the view.
        handleViewRemoved(view);

        super.removeView(view);
    }

    @Override
    public void removeViewInLayout(View view) {
        // Same bookkeeping for removals made during a layout pass.
        handleViewRemoved(view);

        super.removeViewInLayout(view);
    }

    private void handleViewRemoved(View child) {
        if (screen != null && child instanceof Refreshable) {
            screen.unregisterRefreshable(screenIndex, (Refreshable) child);
        }

        if (screen != null) {
            screen.onChildRemoved(child);
        }

        // Decrement overlay count
        if (child instanceof HitTestable) overlayCount--;

        // Removing a child that is also a touch listener requires screen to be set, since this
        // line uses it without a check.
        if (child instanceof View.OnTouchListener) {
            screen.getLauncher().getDragLayer().removeTouchListener((View.OnTouchListener) child);
        }
    }

    /**
     * Keeps the view's current span and moves it to the new cell.
     */
    public void placeView(View v, int[] cell) {
        if (v != null) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            placeViewAt(v, cell, new int[]{lp.spanX, lp.spanY});
        }
    }
    /**
     * Resets the drag and layout flags so the next onLayout places the view at its new cell, then
     * requests that layout.
     */
    public void placeViewAt(View v, int[] cell, int[] span) {
        if (v != null) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.setCellSpan(cell[0], cell[1], span[0], span[1], getCellWidth(), getCellHeight());
            lp.lastCellX = -1;
            lp.lastCellY = -1;
            lp.dragging = false;
            lp.needsLayout = true;

            lp.skipLayout = false;

            v.requestLayout();
            invalidate();
        }
    }
    /**
     * Changes only the cell and origin fields; the pixel position and size are left as they were
     * and no layout is requested.
     */
    public int[] setViewCell(View v, int[] cell) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.cellX = lp.originCellX = cell[0];
        lp.cellY = lp.originCellY = cell[1];

        return new int[]{lp.cellX, lp.cellY};
    }
    /**
     * The view's tag must be a LauncherItem, because it is cast without a check.
     */
    public void moveViewFrom(View v, int[] cell, CellLayout lastScreen) {
        moveItem(v, cell, lastScreen, (LauncherItem) v.getTag());
    }
    /**
     * Reparents the view when lastScreen is given, updates its params and the item's screen and
     * cell, then persists the item.
     */
    public void moveItem(View v, int[] cell, CellLayout lastScreen, LauncherItem launcherItem) {
        // Remove the view from its parent if it's there
        if (lastScreen != null) {
            lastScreen.removeView(v);
            addView(v);
        }

        // Fix the layout depending on its container
        if (launcherItem.containerId != -100L) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            int[] size = resolveCell(lp.spanX, lp.spanY, launcherItem);
            launcherItem.spanX = lp.spanX = size[0];
            launcherItem.spanY = lp.spanY = size[1];

            // Position the view
            placeViewAt(v, cell, new int[]{lp.spanX, lp.spanY});
        } else {
            // Position the view
            placeView(v, cell);
        }

        launcherItem.screen = screenIndex;
        launcherItem.cellX = cell[0];
        launcherItem.cellY = cell[1];

        // Update the model & save the item
        BaseLauncherModel.saveItemInContainer(getContext(), launcherItem, -100L);
    }
    /**
     * Returns the two values it is given, unchanged.
     */
    public int[] resolveCell(int cellX, int cellY, Object tag) {
        return new int[]{cellX, cellY};
    }
    public void endViewDrag(View v) {
        if (v != null) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.dragging = false;
        }
    }
    public void invalidateView(View v) {
        if (v != null) {
            invalidate();
        }
    }
    /**
     * The view's params are marked as dragging before the helper is told a drag has begun.
     */
    public void beginViewDrag(View v) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.dragging = true;
        layoutHelper.onDragBegin();
    }
    /**
     * Invalidates both the current and the previous drag area, so the old position is erased and
     * the new one is drawn.
     */
    public void invalidateDragRects() {
        if (dragRect != null) {
            invalidate(dragRect);
        }

        if (prevDragRect != null) {
            invalidate(prevDragRect);
        }
    }
    /**
     * The fade host is told about the drag first; the old drag state is then cleared and the new
     * view stored before the host learns this page now holds it.
     */
    public void startDrag(DragView view, Paint forwardPaint, Paint backwardPaint) {
        CellFadeHost.getInstance().onDragStart(view, this.screen);
        resetDrag();
        setDragView(view, forwardPaint, backwardPaint);
        CellFadeHost.getInstance().onDragAttached(view, this, this.screen);
    }
    public void endDrag() {
        if (dragView != null) {
            resetDrag();
            invalidate();
        }
    }
    /**
     * Clears dragRect but keeps prevDragRect, and resets the shared fade host.
     */
    private void resetDrag() {
        dragView = null;
        dragRect = null;
        CellFadeHost.getInstance().clear();
    }
    /**
     * Returns false only when r equals the current drag rect. For example, the same rect sent
     * twice gives true and then false.
     */
    public boolean updateDragRect(Rect r) {
        boolean dirty = true;

        if (r == null) {
            dragRect = null;
        } else {
            // Correction for the scroll view
            r.offset(0, -this.screen.getScrollOffset());

            if (dragRect == null) {
                dragRect = new Rect(r);
                CellFadeHost.getInstance().onDragRectCreated(dragRect, this);
            } else {
                if (dragRect.equals(r)) {
                    dirty = false;
                } else {
                    // The old rect is kept so invalidateDragRects can repaint the area it covered.
                    prevDragRect = dragRect;
                    dragRect = new Rect(r);
                    CellFadeHost.getInstance().onDragRectMoved(dragRect, this);
                }
            }
        }

        return dirty;
    }
    /**
     * The current rect becomes the previous one, so the area it covered is repainted.
     */
    public void clearDragRect() {
        prevDragRect = dragRect;
        dragRect = null;
        invalidateDragRects();
    }
    public void setDragView(DragView dragView, Paint forwardPaint, Paint backwardPaint) {
        this.dragView = dragView;
    }

    public int getDragPosition() {
        return dragPosition;
    }
    public void setDragPosition(int dragPosition) {
        this.dragPosition = dragPosition;
    }
    /**
     * Invalidates only when the state actually changes; undim works the same way.
     */
    public void dim() {
        if (!dimmed) {
            dimmed = true;
            invalidate();
        }
    }
    public void undim() {
        if (dimmed) {
            dimmed = false;
            invalidate();
        }
    }
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
    public boolean getHighlight() {
        return highlight;
    }
    /**
     * False until drawDropTarget has computed an empty region.
     */
    public boolean hitsDragRect(int x, int y) {
        return emptyRegion == null ? false : emptyRegion.contains(x, y);
    }
    /**
     * A dimmed page always draws at full alpha; the alpha passed in applies only to the normal
     * background and the highlight.
     */
    public void drawBackground(Canvas canvas, int alpha) {
        if (dimmed) {
            screen.drawDimmed(255, canvas);
        } else {
            screen.drawWorkspaceBackground(alpha, canvas);
        }

        if (highlight) {
            screen.drawHighlight(alpha, canvas);
        }
    }
    /**
     * Nothing is computed when the page has children, the delete zone is showing or the page is
     * highlighted; otherwise the empty region is computed only when the screen group has more than
     * two children.
     */
    public void drawDropTarget(Canvas canvas, int alpha) {
        if (getChildCount() > 0 || screen.getLauncher().isDeleteZoneVisible() || highlight) {
            return;
        }

        final ScreenViewGroup parent = this.screen;
        final int count = parent.getChildCount();

        if (count > 2) {
            emptyRegion = this.screen.computeEmptyRegion(
                    alpha, canvas);
        }
    }
    public void setAnimStartTime(final long currentTime) {
        animStartTime = currentTime;
    }
    /**
     * Alpha follows elapsed milliseconds, clamped to 0 through 255. Outside suspended layout it is
     * inverted: 100 ms after the start gives 255 - 100 = 155, and from 255 ms on it is 0.
     */
    private int getAnimAlpha() {
        if (animStartTime == 0) {
            animStartTime = System.currentTimeMillis();
        }

        int alpha = (int) (System.currentTimeMillis() - animStartTime);
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 255) {
            alpha = 255;
        }

        if (this.screen.isLayoutSuspended()) {
            if (ViewUtils.isAnimating(this)) {
                alpha = Math.min((int) (System.currentTimeMillis() - animStartTime), 255);
            }
        } else {
            alpha = 255 - alpha;
        }

        return alpha;
    }
    /**
     * cellChildIndex stores the child index plus 1, with 0 meaning empty. cellSpanIndex stores the
     * 1-based position inside the span in row order. A 2x2 child at (1, 0) on 4 columns fills flat
     * cells 1, 2, 5 and 6 with span positions 1, 2, 3 and 4. Only writes whose flat index falls
     * outside the array are dropped.
     */
    public void updateOccupancy() {
        cellChildIndex = new int[getCellCountX() * getCellCountY()];
        cellSpanIndex = new int[getCellCountX() * getCellCountY()];

        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();

            for (int y = lp.cellY; y < lp.cellY + lp.spanY; y++) {
                for (int x = lp.cellX; x < lp.cellX + lp.spanX; x++) {
                    try {
                        cellChildIndex[y * getCellCountX() + x] = i + 1;
                        cellSpanIndex[y * getCellCountX() + x] =
                                ((y - lp.cellY) * lp.spanX) + ((x - lp.cellX) + 1);
                    } catch (ArrayIndexOutOfBoundsException e) { }
                }
            }
        }
    }
    /**
     * An empty cell holds 0, giving getChildAt(-1), which returns null. If the lookup throws, the
     * tables are rebuilt once and the lookup is repeated.
     */
    public View getChildByCell(int index) {
        View v = null;
        if (cellChildIndex != null) {
            try {
                v = getChildAt(cellChildIndex[index] - 1);
            } catch (Exception e) {
                updateOccupancy();
                v = getChildAt(cellChildIndex[index] - 1);
            }
        }
        return v;
    }
    /**
     * Requires a prior updateOccupancy, since the table is null before the first layout.
     */
    public int getSpanIndex(int index) {
        return cellSpanIndex[index];
    }
    public int getCurrentScreenIndex() {
        return screenIndex;
    }
    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    /**
     * Starts the view animation when the screen starts scrolling, and onScreenEnd stops it; the
     * fade drawing path checks this state.
     */
    @Override
    public void onScreenStart() {
        ViewUtils.beginAnimation(this);
    }

    @Override
    public void onScreenEnd() {
        ViewUtils.endAnimation(this);
    }

    /** Returns an appropriate set of layout parameters */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** Checks for type consistency */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Any foreign params are converted to a 1x1 span, keeping only the base and margin values.
        return new LayoutParams(p);
    }
    
    /**
     * When markOccupancy is false, the grid is searched as it stands, so it must already be up to
     * date.
     */
    public int[] findNearestVacantCell(int x, int y, View ignoreView, boolean markOccupancy) {
        if (markOccupancy)
            markOccupancyFor(ignoreView);
        return GridUtils.findNearestVacantCell(occupied, x, y);
    }
    
    public int[] findVacantCell(int x, int y, View view) {
        markOccupancyFor(view);
        return GridUtils.findVacantCell(occupied, x, y);
    }
    
    /**
     * The argument order differs from GridUtils.findSpanInGrid, which takes the span before the
     * position; findSpanInGrid below reorders them.
     */
    public int[] findVacantSpan(int x, int y, int spanX, int spanY, View self) {
        markOccupancyFor(self);
        return findSpanInGrid(occupied, x, y, spanX, spanY);
    }
    
    public int[] findSpanInGrid(boolean[][] grid, int x, int y, int spanX, int spanY) {
        return GridUtils.findSpanInGrid(grid, spanX, spanY, x, y);
    }

    public ArrayList findAllVacantCells(int x, int y, View ignore) {
        markOccupancyFor(ignore);
        return GridUtils.findAllVacantCells(occupied, x, y);
    }

    private void markOccupancyFor(View v) {
        GridUtils.markOccupancy(occupied, v, this);
    }

    /**
     * The flat array is row-major. For example, with 4 columns, cell (1, 2) comes from index 2 * 4
     * + 1 = 9. A null array means the current occupied grid is used as it is.
     */
    public CellInfo findFreeCell(boolean[] occupied, int spanX, int spanY) {
        int xCount = getCellCountX(), yCount = getCellCountY();
        boolean[][] grid;

        if (occupied != null) {
            grid = new boolean[xCount][yCount];
            for (int y = 0; y < yCount; y++) {
                for (int x = 0; x < xCount; x++) {
                    grid[x][y] = occupied[(y * xCount) + x];
                }
            }
        } else {
            grid = this.occupied;
        }

        return GridUtils.findFreeCell(grid, spanX, spanY, xCount, yCount, touchTag.screenIndex);
    }

    /**
     * Only vacant cells whose span matches exactly are considered. Ties go to the later cell,
     * because the comparison is <=. The result is null when the tag is not vacant or when no cell
     * matches.
     */
    public int[] findClosestCell(int x, int y, int spanX, int spanY, CellInfo info, int[] out) {
        if (out == null) {
            out = new int[2];
        }

        int[] cellXY = touchCell;
        double bestDist = Double.MAX_VALUE;
        if (info.vacant) {
            int size = info.vacantCells.size();
            for (int i = 0; i < size; i++) {
                VacantCell cell = (VacantCell) info.vacantCells.get(i);

                if (cell.spanX == spanX && cell.spanY == spanY) {
                    if (screen.isEditMode()) {
                        // Edit mode maps cells to pixels through GridUtils; otherwise the pixel is
                        // computed here from the cell size, gaps, offsets and left and top
                        // padding.
                        GridUtils.cellToPixel(cell.cellX, cell.cellY, cellXY);
                    } else {
                        cellXY[0] = cell.cellX * (getCellWidth() + gapX) + getOffsetX() +
                                CellPlacer.getLeftPadding();
                        cellXY[1] = cell.cellY * (getCellHeight() + gapY) + getOffsetY() +
                                CellPlacer.getTopPadding();
                    }
                    double distance = Math.sqrt(Math.pow(cellXY[0] - x, 2) +
                            Math.pow(cellXY[1] - y, 2));
                    if (distance <= bestDist) {
                        bestDist = distance;
                        out[0] = cell.cellX;
                        out[1] = cell.cellY;
                    }
                }
            }
            if (!(bestDist < Double.MAX_VALUE)) {
                out = null;
            }
        } else {
            out = null;
        }

        return out;
    }

    /**
     * Frees the ignored view's cells for the duration of the search and re-occupies them
     * afterwards. Returns (-1, -1) when no position fits.
     */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY,
            View ignoredView, boolean ignoreOccupied, int[] result) {
        freeViewCells(ignoredView);

        // Moves the point back by half of the extra span so it marks the area's first cell. For
        // example, pixelX 300, cellWidth 116, gap 0 and spanX 3 give 300 - 232 / 2 = 184.
        int originX = (int) (pixelX - ((getCellWidth() + gapX) * (spanX - 1)) / 2f);
        int originY = (int) (pixelY - ((getCellHeight() + gapY) * (spanY - 1)) / 2f);

        if (result == null) {
            result = new int[2];
        }

        double smallestDistance = Double.MAX_VALUE;

        int countX = cellCountX;
        int countY = cellCountY;

        boolean[][] occupied = this.occupied;

        // Start cells run only up to count - (span - 1), so the span always fits inside the grid.
        for (int y = 0; y < countY - (spanY - 1); y++) {
            search_row:
            for (int x = 0; x < countX - (spanX - 1); x++) {
                if (ignoreOccupied) {
                    for (int i = 0; i < spanX; i++) {
                        for (int j = 0; j < spanY; j++) {
                            if (occupied[x + i][y + j]) {
                                // Skip past the occupied cell
                                x += i;
                                continue search_row;
                            }
                        }
                    }
                }

                int[] p = CellPlacer.cellToPixel(x, y, getCellWidth(), getCellHeight());

                double distance = Math.sqrt(Math.pow(p[0] - originX, 2) + Math.pow(p[1] - originY, 2));
                if (distance <= smallestDistance) {
                    smallestDistance = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }

        occupyViewCells(ignoredView);

        if (smallestDistance == Double.MAX_VALUE) {
            result[0] = result[1] = -1;
        }
        return result;
    }

    /**
     * Acts only on this page's own children, so a view dragged in from another page changes
     * nothing.
     */
    public void freeViewCells(View v) {
        if (v != null && v.getParent() == this) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            setCellsOccupied(lp.cellX, lp.cellY, lp.spanX, lp.spanY, false);
        }
    }
    public void occupyViewCells(View v) {
        if (v != null && v.getParent() == this) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            setCellsOccupied(lp.cellX, lp.cellY, lp.spanX, lp.spanY, true);
        }
    }
    /**
     * The upper bounds are clamped to the counts from the last resetCellGrid, so a span that runs
     * past the edge marks only its cells inside the grid.
     */
    private void setCellsOccupied(int cellX, int cellY, int cellSpanX, int cellSpanY, boolean occupied) {
        final boolean[][] occupiedCells = this.occupied;
        int cellCountX = this.cellCountX;
        int cellCountY = this.cellCountY;

        for (int x = cellX; x < cellX + cellSpanX && x < cellCountX; x++) {
            for (int y = cellY; y < cellY + cellSpanY && y < cellCountY; y++) {
                occupiedCells[x][y] = occupied;
            }
        }
    }
    /**
     * true refreshes the child's cells through GridUtils.refreshOccupancy; false re-marks the grid
     * through markOccupancyFor with this child passed.
     */
    public void updateViewOccupancy(View child, boolean occupied) {
        if (occupied) {
            GridUtils.refreshOccupancy(this.occupied, child, this);
        } else {
            markOccupancyFor(child);
        }
    }

    /**
     * This and the methods below forward to CellLayoutHelper, which holds the drag, drop and
     * reorder state.
     */
    public void setDragEnabled(boolean enabled) {
        layoutHelper.setDragEnabled(enabled);
    }

    public void setDropEnabled(boolean enabled) {
        layoutHelper.setDropEnabled(enabled);
    }

    public boolean isReordering() {
        return layoutHelper.isReordering();
    }

    public boolean performDrop(int pixelX, int pixelY, int spanX, int spanY, View self, int[] recycleCellXY) {
        return layoutHelper.performDrop(pixelX, pixelY, spanX, spanY, self, recycleCellXY);
    }

    public boolean checkAreaFree(int pixelX, int pixelY, int spanX, int spanY, boolean ignoreOccupied) {
        return layoutHelper.checkAreaFree(pixelX, pixelY, spanX, spanY, ignoreOccupied);
    }

    public boolean isInDragMode() {
        return layoutHelper.isInDragMode();
    }

    public void cleanupDrag() {
        layoutHelper.cleanupDrag();
    }

    public void resetDragState() {
        layoutHelper.resetDragState();
    }

    public float computeDistance(int pixelX, int pixelY, int[] spot) {
        return layoutHelper.computeDistance(pixelX, pixelY, spot);
    }
    public void animateViewTo(int fromX, int fromY, int toX, int toY, int spanX, int spanY, View dragView, boolean back) {
        layoutHelper.animateViewTo(fromX, fromY, toX, toY, spanX, spanY, dragView, back);
    }

    /**
     * The item dragView is held at the pixel point: the icons in its way stand aside.
     */
    public void performReorder(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY,
            View dragView, boolean animate) {
        layoutHelper.performReorder(pixelX, pixelY, minSpanX, minSpanY, spanX, spanY, dragView, animate);
    }

    public boolean isDragging() {
        return layoutHelper.isDragging();
    }

    /**
     * Tests only the single cell (x, y) of the occupied grid.
     */
    public boolean isAreaFree(int x, int y, View ignoredView, boolean markOccupancy) {
        if (markOccupancy)
            markOccupancyFor(ignoredView);
        return GridUtils.isCellFree(occupied, x, y);
    }

    /**
     * Holds a child's cell, span and pixel placement, plus flags read by onLayout, the drag code
     * and the lookup methods.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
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
         * Set together with the cell by setViewCell; onLayout uses it instead of cellX and cellY
         * when skipLayout is set.
         */
        public int originCellX, originCellY;

        /**
         * Set when the view was placed and has not been laid out since.
         */
        public boolean needsLayout;

        public int pendingIndex = 0;

        /**
         * placeViewAt resets both of these to -1.
         */
        public int lastCellX = -1;

        public int lastCellY = -1;

        /**
         * When true, onLayout draws the view at its origin cell, and getChildAtCell and
         * getChildAtPosition ignore it.
         */
        public boolean skipLayout = false;

        /**
         * Set while the view plays its drop animation.
         */
        public boolean dropped = false;

        /**
         * Set while the view is being moved by an animation.
         */
        public boolean animating = false;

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

        public LayoutParams(int col, int row, int spanX, int spanY,
                            int cellWidth, int cellHeight) {
            // FILL_PARENT is only a placeholder; setCellSpan immediately overwrites width and
            // height.
            super(FILL_PARENT, FILL_PARENT);
            setCellSpan(col, row, spanX, spanY, cellWidth, cellHeight);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.spanX = 1;
            this.spanY = 1;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            this.spanX = 1;
            this.spanY = 1;
        }

        /**
         * Width and height include the inner gaps, and pixelX and pixelY include the global
         * offsets and padding. For example, with col 2, cellWidth 116, gap 0, offset 0 and left
         * padding 8, pixelX is 240.
         */
        public void setCellSpan(int col, int row, int spanX, int spanY, int cellWidth, int cellHeight) {
            this.cellX = col;
            this.cellY = row;
            this.spanX = spanX;
            this.spanY = spanY;
            this.width = (cellWidth * spanX) + (CellLayout.gapX * (spanX - 1));
            this.height = (cellHeight * spanY) + (CellLayout.gapY * (spanY - 1));

            this.pixelX = (CellLayout.gapX + cellWidth) * cellX + CellLayout.getOffsetX() + CellPlacer.getLeftPadding();
            this.pixelY = (CellLayout.gapY + cellHeight) * cellY + CellLayout.getOffsetY() + CellPlacer.getTopPadding();
        }

        /**
         * Recomputes pixelX and pixelY for a new cell size while keeping the current cell, span,
         * width and height.
         */
        public void updatePosition(int cellWidth, int cellHeight) {
            this.pixelX = (CellLayout.gapX + cellWidth) * cellX + CellLayout.getOffsetX() + CellPlacer.getLeftPadding();
            this.pixelY = (CellLayout.gapY + cellHeight) * cellY + CellLayout.getOffsetY() + CellPlacer.getTopPadding();
        }

        /**
         * Uses the same formula as setCellSpan for any cell without changing these params; the
         * span arguments do not affect the result.
         */
        public int[] computePixelPosition(int x, int y, int spanX, int spanY, int cellWidth, int cellHeight) {
            return new int[]{(CellLayout.gapX + cellWidth) * x + CellLayout.getOffsetX() + CellPlacer.getLeftPadding(),
                    (CellLayout.gapY + cellHeight) * y + CellLayout.getOffsetY() + CellPlacer.getTopPadding()};
        }

    }
}
