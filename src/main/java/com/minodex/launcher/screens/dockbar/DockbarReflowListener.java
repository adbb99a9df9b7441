/*
 * Runs on each drag step and slides dockbar cells to new slots with 150 ms TranslateAnimations.
 * The mode fixed at construction selects the reflow. Modes 0 and 2 shift the cells between
 * originIndex and targetIndex by one slot. Modes 1 and 4 narrow the cells and push those at or
 * after targetIndex forward. Modes 3 and 5 widen the cells and pull those after targetIndex back.
 * Each moved view gets its new cellIndex in its params at once, plus a ReflowAnimationEndListener
 * that clears the animation flags. compactCells and updateTargetIndex first renumber cells around
 * empty slots.
 */
package com.minodex.launcher.screens.dockbar;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.minodex.launcher.drag.Alarm;
import com.minodex.launcher.drag.DragStep;

/**
 * Listener that animates the layout of the dockbar cells as the user drags items around.
 */
class DockbarReflowListener implements DragStep {
    private int targetIndex;
    private DockbarCellLayout layout;
    private int mode;
    private int originIndex;
    final BaseMagicDockbar dockbar;

    public DockbarReflowListener(BaseMagicDockbar dockbar, int dropMode, DockbarCellLayout layout,
                                 int targetIndex, int originIndex) {
        this.dockbar = dockbar;
        this.mode = dropMode;
        this.layout = layout;
        this.targetIndex = targetIndex;
        this.originIndex = originIndex;
    }

    @Override
    public void onDragStep(Alarm dragState) {
        // Once the drag has ended nothing moves. An empty layout is also skipped, which keeps the
        // divisions by cellCount below from dividing by zero.
        if (!dockbar.dragController.isDragging()) {
            return;
        }
        int cellCount = layout.getChildCount();
        if (cellCount == 0) {
            return;
        }

        // This checks the dockbar's own dropMode, not this listener's mode. A value of 1 resets
        // the pending and dragged indices to -1 and cancels the reflow.
        if (dockbar.dropMode == 1) {
            dockbar.pendingIndex = -1;
            BaseMagicDockbar.draggedIndex = -1;
            return;
        }

        cellCount = layout.getChildCount();
        // Example: a layout width of 1000 with 4 cells gives sourceWidth 250 and targetWidth 200.
        // With targetIndex 1, a cell at index 2 moves to 3: targetPos = (200 − 250) / 2 + 3 × 200
        // = 575 and sourcePos = 500, so it slides +75. Only visible cells are shifted.
        if (mode == 1) {
            // Make room for one more cell.
            int sourceWidth = dockbar.getLayoutWidth(layout) / cellCount;
            int targetWidth = dockbar.getLayoutWidth(layout) / (cellCount + 1);
            compactCells();
            for (int i = 0; i < cellCount; i++) {
                View child = layout.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    shiftForward(child, sourceWidth, targetWidth);
                }
            }
            return;
        }

        if (mode == 2) {
            for (int i = 0; i < cellCount; i++) {
                View child = layout.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                }
            }

            // Slots are sized for cellCount + 1 cells. When moving right, each cell in
            // (originIndex, targetIndex] goes one index down; otherwise each cell in [targetIndex,
            // originIndex) goes one up. Example: origin 1, target 3, width 200: the cells at 2 and
            // 3 each slide −200.
            int targetWidth = dockbar.getLayoutWidth(layout) / (cellCount + 1);

            if (originIndex < targetIndex) {
                for (int i = originIndex + 1; i <= targetIndex; i++) {
                    View child = dockbar.getCellView(i);
                    if (child != null) {
                        shiftView(child, i - 1, i, targetWidth);
                    }
                }
            } else {
                for (int i = originIndex - 1; i >= targetIndex; i--) {
                    View child = dockbar.getCellView(i);
                    if (child != null) {
                        shiftView(child, i + 1, i, targetWidth);
                    }
                }
            }
            return;
        }

        // Same shifting as mode 2, but the slot width assumes cellCount cells, and nothing happens
        // when origin and target match.
        if (mode == 0) {
            if (originIndex != targetIndex) {
                int targetWidth = dockbar.getLayoutWidth(layout) / cellCount;
                if (originIndex < targetIndex) {
                    for (int i = originIndex + 1; i <= targetIndex; i++) {
                        View child = dockbar.getCellView(i);
                        if (child != null) {
                            shiftView(child, i - 1, i, targetWidth);
                        }
                    }
                } else {
                    for (int i = originIndex - 1; i >= targetIndex; i--) {
                        View child = dockbar.getCellView(i);
                        if (child != null) {
                            shiftView(child, i + 1, i, targetWidth);
                        }
                    }
                }
            }
            return;
        }

        // At least two cells are needed so that cellCount − 1 is never zero. Example: width 1000
        // with 4 cells gives 250 → 333. With target 1, the cell at 3 moves to 2: (333 − 250) / 2 +
        // 666 = 707 against 750, a slide of −43.
        if (mode == 3) {
            // Close up the gap of a removed cell.
            if (cellCount > 1) {
                int sourceWidth = dockbar.getLayoutWidth(layout) / cellCount;
                int targetWidth = dockbar.getLayoutWidth(layout) / (cellCount - 1);
                compactCells();
                updateTargetIndex();
                for (int i = 0; i < cellCount; i++) {
                    View child = layout.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        shiftBackward(child, sourceWidth, targetWidth);
                    }
                }
            }
            return;
        }

        // Like mode 1, but grows from cellCount − 1 slots to cellCount, and targetIndex is not
        // re-chosen first.
        if (mode == 4) {
            if (cellCount > 1) {
                int sourceWidth = dockbar.getLayoutWidth(layout) / (cellCount - 1);
                int targetWidth = dockbar.getLayoutWidth(layout) / cellCount;
                compactCells();
                for (int i = 0; i < cellCount; i++) {
                    View child = layout.getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        shiftForward(child, sourceWidth, targetWidth);
                    }
                }
            }
            return;
        }

        // Like mode 3, but narrows from cellCount + 1 slots back to cellCount.
        if (mode == 5 && cellCount > 0) {
            int sourceWidth = dockbar.getLayoutWidth(layout) / (cellCount + 1);
            int targetWidth = dockbar.getLayoutWidth(layout) / cellCount;
            compactCells();
            updateTargetIndex();
            for (int i = 0; i < cellCount; i++) {
                View child = layout.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    shiftBackward(child, sourceWidth, targetWidth);
                }
            }
        }
    }

    /**
     * Both positions use the same width, so the slide is (toIndex − fromIndex) × targetWidth and
     * the view is never resized.
     */
    private void shiftView(View view, int toIndex, int fromIndex, int targetWidth) {
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) view.getLayoutParams();
        int targetPos = toIndex * targetWidth;
        int sourcePos = fromIndex * targetWidth;
        if (targetPos != sourcePos) {
            animateTranslation(view, lp, targetPos - sourcePos, toIndex);
        }
    }

    /**
     * Cells at or after targetIndex move up one index, freeing targetIndex. savedIndex records the
     * index only the first time, so repeated shifts keep the index held before any shift. Width
     * and the resized flag change only when the position actually changes.
     */
    private void shiftForward(View view, int sourceWidth, int targetWidth) {
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) view.getLayoutParams();
        int sourceIndex = lp.cellIndex;
        int newIndex = lp.cellIndex;
        if (lp.cellIndex >= targetIndex) {
            newIndex = lp.cellIndex + 1;
        }
        int targetPos = (targetWidth - sourceWidth) / 2 + (newIndex * targetWidth);
        int sourcePos = sourceIndex * sourceWidth;
        if (targetPos != sourcePos) {
            if (lp.savedIndex < 0) {
                lp.savedIndex = lp.cellIndex;
            }
            lp.width = targetWidth;
            lp.resized = true;
            animateTranslation(view, lp, targetPos - sourcePos, newIndex);
        }
    }

    /**
     * Only cells strictly after targetIndex move down, closing the slot at targetIndex. Unlike
     * shiftForward, no savedIndex is recorded.
     */
    private void shiftBackward(View view, int sourceWidth, int targetWidth) {
        DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) view.getLayoutParams();
        int sourceIndex = lp.cellIndex;
        int newIndex = lp.cellIndex;
        if (lp.cellIndex > targetIndex) {
            newIndex = lp.cellIndex - 1;
        }
        int targetPos = (targetWidth - sourceWidth) / 2 + (newIndex * targetWidth);
        int sourcePos = sourceIndex * sourceWidth;
        if (targetPos != sourcePos) {
            lp.width = targetWidth;
            lp.resized = true;
            animateTranslation(view, lp, targetPos - sourcePos, newIndex);
        }
    }

    /**
     * cellIndex is updated before the slide starts, so index lookups during the 150 ms already see
     * the new slot. The translation only moves the drawing; the end listener requests the real
     * layout.
     */
    private void animateTranslation(View view, DockbarCellLayout.LayoutParams lp, int offset, int newIndex) {
        lp.cellIndex = newIndex;
        lp.animating = true;
        dockbar.reflowing = true;
        TranslateAnimation anim = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
        anim.setDuration(150);
        anim.setAnimationListener(new ReflowAnimationEndListener(this, lp, view));
        view.startAnimation(anim);
    }

    /**
     * Running slides are cancelled first, because their cellIndex values are about to be changed
     * again. Then, as in DockbarCleanupTask, each cell from getCellChild(i, true) moves to the
     * first empty index above i, or else to the nearest empty index below i.
     */
    private void compactCells() {
        int cellCount = layout.getChildCount();
        for (int i = 0; i < cellCount; i++) {
            View child = layout.getChildAt(i);
            DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
            if (lp.animating) {
                child.clearAnimation();
            }
        }
        for (int i = 0; i < cellCount; i++) {
            View child = dockbar.getCellChild(i, true);
            if (child != null) {
                DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
                boolean hadGap = false;
                int j = i + 1;
                while (true) {
                    if (j < cellCount) {
                        if (dockbar.getCellView(j) != null) {
                            j++;
                        } else {
                            lp.cellIndex = j;
                            hadGap = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!hadGap) {
                    int i2 = i - 1;
                    while (i2 >= 0) {
                        if (dockbar.getCellView(i2) == null) {
                            lp.cellIndex = i2;
                            break;
                        }
                        i2--;
                    }
                }
            }
        }
    }

    /**
     * If the slot at targetIndex is occupied, targetIndex becomes the lowest empty index. When no
     * index is empty it stays unchanged.
     */
    private void updateTargetIndex() {
        int cellCount = layout.getChildCount();
        if (dockbar.getCellView(targetIndex) != null) {
            for (int i = 0; i < cellCount; i++) {
                if (dockbar.getCellView(i) == null) {
                    targetIndex = i;
                    return;
                }
            }
        }
    }

}
