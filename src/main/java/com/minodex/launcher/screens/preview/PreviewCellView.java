/*
 * Drop target for one thumbnail page of the screen preview, mapping drags over it onto the
 * workspace screen it stands for. While something is dragged over it, it tracks a hover flag,
 * posts a delayed scale animation, and schedules a task that jumps straight to that screen if the
 * pointer stays. acceptDrop runs the grid search and stores its verdict in pendingSpan and
 * dropInvalid; onDrop only reads those fields, so it depends on acceptDrop having run for the same
 * drag. A page flagged addCell stands for a screen not yet created, and dropping on it first
 * appends a workspace screen. cellFromPoint turns a point on the thumbnail into a column and row
 * of the real grid.
 */
package com.minodex.launcher.screens.preview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.minodex.kitset.ViewUtils;
import com.minodex.launcher.core.R;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.launcher.view.DragView;

import java.util.ArrayList;

/**
 * 预览界面中每页的布局
 */

public class PreviewCellView extends FrameLayout implements DropTarget {

    /**
     * Supplies the screen container and the preview and notify-zone controls; it must be set
     * before acceptDrop or onDrop, which use it without a null check.
     */
    PreviewManager controller;
    /**
     * True for the trailing add-screen page. It makes onDrop create a new screen first, and it
     * stops onDragEnter from scheduling the jump to a screen.
     */
    private boolean addCell = false;
    /**
     * Set by acceptDrop when the item fits nowhere on the target screen, even when searching from
     * cell 0,0. onDrop then rejects the drop and onDragOver skips highlighting.
     */
    private boolean dropInvalid = false;
    /**
     * Result of the last grid search in acceptDrop, or null when no vacant span was found at the
     * pointed cell.
     */
    private int[] pendingSpan = null;
    private int[] pendingSpanMin = null;
    /**
     * Read by PreviewAnimateTask when it runs, so the scale direction follows the latest enter or
     * exit rather than the state when the task was posted.
     */
    boolean hovering = false;
    /**
     * Workspace screen this page maps to; it is -1 until setScreenIndex runs. For the add-screen
     * page, onDrop overwrites it with the index the new screen gets.
     */
    int screenIndex = -1;
    /**
     * Posted by onDragEnter with a 2000 ms delay. It is cancelled in onDragExit and onDrop, so it
     * only fires while the pointer keeps hovering.
     */
    private Runnable selectTask = new PreviewSelectTask(this);

    private Runnable animateTask = new PreviewAnimateTask(this);

    public PreviewCellView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAddCell(boolean enable) {
        this.addCell = enable;
    }

    public void setController(PreviewManager controller) {
        this.controller = controller;
    }

    public void setScreenIndex(int index) {
        this.screenIndex = index;
    }

    /**
     * Grows the page to 110% around the centre of its visible rectangle over 150 ms. fillAfter
     * keeps the enlarged size after the animation ends, which is why scaleDown starts from 1.1.
     */
    final void scaleUp() {
        Rect r = new Rect();
        getLocalVisibleRect(r);

        ScaleAnimation scale = new ScaleAnimation(1, 1.1f, 1, 1.1f,
                r.exactCenterX(), r.exactCenterY());
        scale.setDuration(150);
        scale.setFillAfter(true);

        startAnimation(scale);
    }

    /**
     * Mirror of scaleUp: it runs from 1.1 back to 1 around the same centre, so the page returns
     * from the size scaleUp left in place.
     */
    final void scaleDown() {
        Rect r = new Rect();
        getLocalVisibleRect(r);

        ScaleAnimation scale = new ScaleAnimation(1.1f, 1, 1.1f, 1,
                r.exactCenterX(), r.exactCenterY());
        scale.setDuration(150);
        scale.setFillAfter(true);

        startAnimation(scale);
    }

    public void setBackgroundIdle() {
        findViewById(R.id.screen_bg).setBackgroundResource(R.drawable.bingo_null);
    }

    public void setBackgroundActive() {
        findViewById(R.id.screen_bg).setBackgroundResource(R.drawable.bingo_null);
    }

    public void setBackgroundHover() {
        findViewById(R.id.screen_bg).setBackgroundResource(R.drawable.bingo_null);
    }

    public void setBackgroundDrop() {
        findViewById(R.id.screen_bg).setBackgroundResource(R.drawable.bingo_null);
    }

    @Override
    public int getDropState() {
        return 0;
    }

    /**
     * Performs the drop decided earlier in acceptDrop. selectTask is cancelled first, so it cannot
     * snap to a screen or hide the preview a second time after the drop is handled.
     */
    @Override
    public void onDrop(DragObject dragObj, int x, int y, int originX, int originY,
                        DragView dragview, Object localObj) {
        removeCallbacks(selectTask);

        ScreenViewGroup container = controller.screenContainer;

        // The new screen's index equals the child count read before addScreen appends it; for
        // example, 5 existing screens give index 5.
        if (addCell) {
            screenIndex = container.getChildCount();
            container.addScreen();
        }

        // The preview closes on both the success path and the failure path.
        controller.hidePreview();
        // Failure path, taken when the target screen was full or no span was recorded. The
        // workspace snaps back to its current screen and the source is told the drop failed.
        if (dropInvalid || (pendingSpan == null && pendingSpanMin == null)) {
            controller.hideNotifyZone();

            Toast.makeText(getContext(), R.string.message_preview_fail_drag_to_screen, Toast.LENGTH_SHORT).show();
            container.snapToScreen(container.getCurrentScreen(), 0, false, true, true);
            dragObj.onDropCompleted(this, false);

            return;
        }

        // Success path: the workspace shows the target screen before the item is placed on it.
        container.snapToScreen(screenIndex, 0, false, true, true);
        if (dragObj instanceof ScreenViewGroup) {
            container.moveItemToScreen(screenIndex, pendingSpan);
        } else {
            // Multi-select drags hand over the drag controller's selected items; single drags pass
            // localObj as the items. Dockbar drags are placed into the target CellLayout at
            // pendingSpan.
            if (container.getLauncher().getDragController().isMultiSelectDrag(dragObj)) {
                ArrayList dropPoint = container.getLauncher().getDragController().getSelectedItems();
                container.dropItemsToScreen(screenIndex, localObj, dropPoint);
            } else if (container.getLauncher().getDragController().isSingleDrag(dragObj)) {
                container.dropItemsToScreen(screenIndex, null, localObj);
            } else if (dragObj instanceof BaseMagicDockbar) {
                CellLayout cellLayout = container.getCellLayout(screenIndex);
                container.dropDockItem(cellLayout, localObj, pendingSpan);
            }

            dragObj.onDropCompleted(this, true);
        }
    }

    /**
     * Clears dropInvalid left over from an earlier drag. On an ordinary page it schedules
     * selectTask, so hovering for two seconds jumps to this screen.
     */
    @Override
    public void onDragEnter(DragObject dragObj, int x, int y, int originX, int originY,
                            DragView dragview, Object dragInfo) {
        dropInvalid = false;
        if (!addCell && !dropInvalid) {
            postDelayed(selectTask, 2000L);
        }
    }

    /**
     * Runs its body once per entry because of the hovering flag. It marks the view hovered,
     * updates the background and posts animateTask after 100 ms to scale up. An ordinary page
     * whose drop was marked invalid is left unhighlighted.
     */
    @Override
    public void onDragOver(DragObject dragObj, int x, int y, int originX, int originY,
                             DragView dragview, Object dragInfo) {
        if (!hovering) {
            if (!addCell && !dropInvalid) {
                hovering = true;
                ViewUtils.markHovered(this);

                setBackgroundIdle();
                postDelayed(animateTask, 100);
            } else if (addCell) {
                hovering = true;
                ViewUtils.markHovered(this);
                setBackgroundHover();
                postDelayed(animateTask, 100);
            }
        }
    }

    /**
     * Undoes what onDragOver did. animateTask, posted after 10 ms, sees hovering false and scales
     * the page down. When the page was never highlighted because the drop was invalid, only the
     * notify zone is hidden.
     */
    @Override
    public void onDragExit(DragObject dragObj, int x, int y, int originX, int originY,
                          DragView dragview, Object dragInfo) {
        if (selectTask != null)
            removeCallbacks(selectTask);

        if (!addCell && !dropInvalid && hovering) {
            hovering = false;
            ViewUtils.clearHovered(this);

            setBackgroundActive();
            postDelayed(animateTask, 10);
        } else if (addCell && hovering) {
            hovering = false;
            ViewUtils.clearHovered(this);

            setBackgroundDrop();
            postDelayed(animateTask, 10);
        } else if (dropInvalid) {
            controller.hideNotifyZone();
        }
    }

    /**
     * Always returns true, so the drop always reaches onDrop; the real verdict is left in
     * pendingSpan and dropInvalid. When screenIndex has no CellLayout, as on the add-screen page,
     * screen 0 supplies only the geometry. The span is then searched in an empty grid of the
     * default size.
     */
    @Override
    public boolean acceptDrop(DragObject dragObj, int x, int y, int originX, int originY,
                          DragView dragview, Object dragInfo) {
        ScreenViewGroup container = controller.screenContainer;

        CellLayout cellLayout = (CellLayout) container.getChildAt(screenIndex);
        boolean useDefaultPortrait = cellLayout == null;
        if (useDefaultPortrait) {
            cellLayout = (CellLayout) container.getChildAt(0);
        }

        // Cell under the pointer, derived from this thumbnail's size and the layout's height
        // ratio.
        int[] localXY = cellFromPoint(x, y, cellLayout);
        // dragInfo must be a LauncherItem; any other type throws ClassCastException.
        LauncherItem launcherItem = (LauncherItem) dragInfo;
        int[] spans = new int[] { launcherItem.spanX, launcherItem.spanY };
        int spanX = spans[0];
        int spanY = spans[1];

        if (!useDefaultPortrait) {
            pendingSpan = cellLayout.findVacantSpan(localXY[0], localXY[1], spanX, spanY, dragview.getContent());
        } else {

            int[] finalSpans = { CellPlacer.getColumnCount(), CellPlacer.getRowCount() };
            // A freshly allocated boolean grid is all false, meaning every cell counts as free.
            boolean occupied[][] = new boolean[finalSpans[0]][finalSpans[1]];
            pendingSpan = cellLayout.findSpanInGrid(occupied, localXY[0], localXY[1], spanX, spanY);
        }

        // Reset before deciding; only the case where the screen has no room anywhere sets it
        // again.
        dropInvalid = false;
        if (pendingSpan == null) {
            // No room at the pointed cell, so the search is retried from 0,0. If that also fails,
            // the screen is full: the notify zone is shown and onDrop rejects the drop. If it
            // succeeds, dropInvalid stays false but pendingSpan is still null, so onDrop rejects
            // the drop anyway.
            if (cellLayout.findVacantSpan(0, 0, spanX, spanY, dragview.getContent()) == null) {

                dropInvalid = true;
                controller.showNotifyZone();
                return true;
            }
            controller.hideNotifyZone();
        } else {
            controller.hideNotifyZone();
        }

        return true;
    }

    /**
     * The usable width is the view width minus the preview margin on each side. The grid height is
     * getHeightRatio() times the view height. Each axis is split into equal bands, one per column
     * or row.
     */
    private int[] cellFromPoint(int x, int y, CellLayout cellLayout) {
        float edgeH = getResources().getDimensionPixelSize(R.dimen.celllayout_preview_margin);
        float workspaceW = getWidth() - 2 * edgeH;
        float workspaceH = getHeight() * cellLayout.getHeightRatio();
        float bottom = getHeight() - workspaceH;

        // the vertical offset adds a quarter of the unused height to the margin
        float top = edgeH + bottom * 0.25F;
        // Default to the last column and row, used when the fraction reaches 1 or more; a negative
        // fraction falls into band 0.
        int numCellX = CellPlacer.getColumnCount() - 1;
        int numCellY = CellPlacer.getRowCount() - 1;

        // Example: width 300, margin 10 gives a usable width of 280. With 4 columns, x = 150 gives
        // pctX = 140 / 280 = 0.5. The band limits are 0.25, 0.5, 0.75 and 1, and 0.5 is not below
        // 0.5, so the result is column 2.
        float pctX = (x - edgeH) / workspaceW;
        float pctY = (y - top) / workspaceH;
        for (int k = 0; k < CellPlacer.getColumnCount(); k++) {
            if (pctX < ((k + 1) * (1.0F / CellPlacer.getColumnCount()))) {
                numCellX = k;
                break;
            }
        }

        for (int k = 0; k < CellPlacer.getRowCount(); k++) {
            if (pctY < ((k + 1) * (1.0F / CellPlacer.getRowCount()))) {
                numCellY = k;
                break;
            }
        }

        return new int[] { numCellX, numCellY };
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        // onVisibilityChanged also fires when an ancestor changes visibility, so hiding the
        // preview container clears this page's own background too.
        if (visibility != VISIBLE) {
            setBackgroundResource(0);
        }
    }

}
