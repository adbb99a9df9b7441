/*
 * Lays out the views of one dock page in a single row, each placed by the cellIndex in its
 * DockbarCellLayout.LayoutParams. The slot count comes from the number of children or the highest
 * saved slot, and measure and layout divide the inner width by it the same way, so sizes and
 * positions agree. A reflow can mark a view as resized with its own width, and settleCells clears
 * all such state and asks for a new layout. The layout-params overrides make sure every child
 * carries this class's LayoutParams, which measure and layout cast to.
 */
package com.minodex.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the dock: its children sit in one row, each in the slot given by
 * LayoutParams.cellIndex. The row is split into as many equal slots as the page has children, so
 * three icons share the width in thirds and a fourth makes it quarters.
 */
public class DockbarCellLayout extends ViewGroup {

    public DockbarCellLayout(Context context) {
        super(context);
    }

    /**
     * One slot per child, more when a saved slot lies beyond them (a gap stays empty).
     */
    private int getSlotCount() {
        // For example, three children with one at cellIndex 4 give 5 slots, leaving slots 3 and
        // another empty. An empty page still counts one slot, so nothing divides by zero.
        int slots = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            slots = Math.max(slots, ((LayoutParams) getChildAt(i).getLayoutParams()).cellIndex + 1);
        }
        return Math.max(1, slots);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // For example, 540 px with 20 px padding on each side and 4 slots gives 125 px per slot.
        // Any remainder pixels stay unused at the right.
        final int slotWidth = (width - getPaddingLeft() - getPaddingRight()) / getSlotCount();
        final int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A reflow gives a view its own width until the row is settled again.
            int childWidth = lp.resized ? lp.width : slotWidth;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        final int slotWidth = (r - l - getPaddingLeft() - getPaddingRight()) / getSlotCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Gone views take no place, but they still count toward the slot count, so their slot
            // stays empty.
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            // A resized view sits in a slot of its own width.
            int left = getPaddingLeft() + lp.cellIndex * (lp.resized ? width : slotWidth);
            int top = getPaddingTop();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
        }
    }

    /**
     * Ends any reflow sizing: every view goes back to the plain slot width.
     */
    public void settleCells() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Each view returns to its plain slot, and savedIndex -1 marks that no reflow is
            // saved.
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.resized = false;
            lp.animating = false;
            lp.savedIndex = -1;
            lp.width = LayoutParams.MATCH_PARENT;
        }
        // The layout is only requested, and views move at the next layout pass.
        requestLayout();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params are converted through generateLayoutParams, which keeps the casts in
        // measure and layout valid.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over from other params, and cellIndex starts at 0.
        return new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Views added without params fill their slot's height and start in slot 0.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Place of a dock view: its slot, and the state of a reflow or drop animation on it.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** Slot in the row, from 0. */
        public int cellIndex;
        /** A reflow translation is running. */
        public boolean animating;
        /** The view has just been dropped here. */
        public boolean dropped;
        /** A reflow gave the view its own width (width). */
        public boolean resized;
        /** Slot before the first reflow resize, or -1. */
        public int savedIndex = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Built from plain params, the view starts in slot 0 with no reflow state.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
