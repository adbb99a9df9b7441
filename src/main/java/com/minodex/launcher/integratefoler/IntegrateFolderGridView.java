/*
 * Lays out an adapter's items as a grid of equal cells, with an optional add-button cell after the
 * last item, and lets the user drag an item to a new position. beginDrag snapshots the pressed
 * child into a bitmap drawable, hides the child and records its id and start index. onDragOver
 * schedules a DragMoveTask half a second later, and updateDropTarget picks the sibling whose cell
 * the drag centre has crossed, moves the item in the adapter and hands the move to a reorder
 * callback. childViews must stay in adapter order, because getViewForId, grid positions and
 * onLayout all index it by adapter position; reorderChildren restores that order from the
 * id-to-view cache. onDropCompleted then chooses, by drop target, whether endDrag keeps the new
 * order or animates the snapshot into a cell, and cancelDrag restores the add button and
 * visibility.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Toast;

import com.minodex.launcher.DeleteZoneTextView;
import com.minodex.launcher.IntegrateFolderDragController;
import com.minodex.launcher.R;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.integratefoler.data.FolderIconFactory;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.view.DragView;
import com.minodex.storage.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as both the drag source and the drop target for its own items, so onDropCompleted receives
 * the outcome of drags this view started.
 */
public class IntegrateFolderGridView extends ViewGroup implements DragObject, DropTarget {


    private final String dragTag = "IntegrateFolderGridViewDrag";
    private final int animDuration = 300;
    private ViewSelectionListener dragCallback;
    private final String logTag = "IntegrateFolderGridView";
    /**
     * Ids of every item except the dragged one, rebuilt by collectShiftedIds; updateDropTarget
     * tests only these views as hover candidates.
     */
    private List shiftedIds = new ArrayList();
    private final int noPosition = -1;
    ScrollView scrollView;
    Paint paint;
    Rect originalBounds;
    Rect currentBounds;
    Rect tmpRect;
    View draggedView;
    int[] location = new int[2];
    private int hoverIndex = -1;
    boolean isDragging = false;
    /**
     * Pointer position the current drag delta is measured from: set on touch down and moved to the
     * current pointer after each swap.
     */
    int startX = -1;
    int startY = -1;
    private int touchDownX;
    private int touchDownY;
    private boolean hasPendingDrop = false;
    private boolean canDrag = true;
    /**
     * Latest pointer position; updateDropTarget subtracts startX and startY from it to get how far
     * the snapshot has travelled.
     */
    int currentX = -1;
    int currentY = -1;
    private float dragScale = 0;
    /**
     * Stays -1 while no drag is running; clearDragState resets it and notifyDragCallback does
     * nothing on that value.
     */
    long draggedId = -1;
    /**
     * Cleared and refilled by each animateShift call, then played as a single set.
     */
    List pendingAnimations = new LinkedList();
    private int edgeSlop = 0;
    private DataSetChangeObserver dataObserver;
    private boolean hasAddButton = true;
    private View addItemView;
    private int columns;
    private ItemListAdapter adapter;
    int scrollOffsetX = 0;
    int scrollOffsetY = 0;
    /**
     * Cache from adapter item id to its view; reorderChildren reuses entries so a moved item keeps
     * its view, while rebuildChildren empties it.
     */
    private HashMap idToView = new HashMap();
    /**
     * Item views in adapter order, without the add button; a view's index in this list is its grid
     * position.
     */
    private List childViews = new ArrayList();
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private View.OnClickListener addButtonListener;
    /**
     * Latest DragMoveTask posted by onDragOver; it is removed from the handler when a drag-over
     * arrives while an animation runs.
     */
    private DragMoveTask pendingRunnable;
    BitmapDrawable dragDrawable;
    boolean animating;
    private PointPredicate positionChangeListener;
    private IntegrateFolderDragController dragController;

    boolean dragDisabled;
    /**
     * Drag start index and last hovered index, both -1 until set; endDrag and finishMove use them
     * to put the item back in the adapter.
     */
    private int fromPosition = -1;
    private int toPosition = -1;
    private Context context;
    private int paddingTop = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int cellWidth;
    int cellHeight;
    private int contentHeight;
    boolean itemDeleted = false;
    /**
     * Holds for one drop only: endDrag sets it back to true after reading it.
     */
    boolean animateOnDrop = true;

    public void setDragCallback(ViewSelectionListener dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * Each constructor creates the paint and scratch rect, then reads the gap dimension used as
     * top, left and right padding.
     */
    public IntegrateFolderGridView(Context context) {
        super(context);
        this.paint = new Paint();
        this.tmpRect = new Rect();
        initDimensions(context);
    }

    public IntegrateFolderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.tmpRect = new Rect();
        initDimensions(context);
    }

    public IntegrateFolderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.tmpRect = new Rect();
        initDimensions(context);
    }

    /**
     * Inflates with attachToRoot false, so the caller adds the returned view itself; the cast
     * throws if the layout's root is not this class.
     */
    public static IntegrateFolderGridView inflate(Context viewContext, ViewGroup parentView) {
        return (IntegrateFolderGridView) LayoutInflater.from(viewContext).inflate(R.layout.view_drag_grid_container, parentView, false);
    }

    /**
     * No bottom padding is read, so the height from onMeasure ends at the bottom of the last row.
     */
    private void initDimensions(Context context) {
        this.context = context;
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.gap);
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.gap);
        paddingRight = context.getResources().getDimensionPixelSize(R.dimen.gap);
    }

    /**
     * The Points here are grid cells (x is the column, y the row) from indexToPoint or
     * viewToPoint; each predicate places the first cell relative to the second.
     */
    private boolean isDirectlyAbove(Point point, Point point2) {
        return point.y < point2.y && point.x == point2.x;
    }

    private boolean isUpperLeft(Point point, Point point2) {
        return point.y < point2.y && point.x < point2.x;
    }

    private boolean isUpperRight(Point point, Point point2) {
        return point.y < point2.y && point.x > point2.x;
    }

    /**
     * Accepts every drop, whatever the source or position.
     */
    @Override
    public boolean acceptDrop(
            DragObject source,
            int x,
            int y,
            int xOffset,
            int yOffset,
            DragView dragView,
            Object dragInfo) {
        return true;
    }

    /**
     * Removing then re-adding moves the add button to the last child index, after every item view,
     * and reattaches it after prepareDrag removed it; the click listener is set again each time.
     */
    final void refreshAddButton() {
        if (hasAddButton) {
            View button = getAddButton();
            removeView(button);
            addView(button);
            button.setOnClickListener(addButtonListener);
        }
    }

    /**
     * Discards all item views and the id cache and asks the adapter for a fresh view per position,
     * tagged with that position's item; with no adapter the children stay as they are.
     */
    private void rebuildChildren() {
        if (adapter != null) {
            childViews.clear();
            idToView.clear();
            removeAllViews();

            for (int i = 0, len = adapter.getItemCount(); i < len; ++i) {
                View view = adapter.getView(i);
                view.setTag(adapter.getItem(i));
                view.setOnLongClickListener(longClickListener);
                view.setOnClickListener(clickListener);
                idToView.put(adapter.getItemId(i), view);
                childViews.add(view);

                // Removing first means addView never receives a view that is already a child of
                // this group.
                removeView(view);
                addView(view);
            }

            if (hasAddButton) {
                refreshAddButton();
            }
        }
    }

    /**
     * Called after an item moved from fromPosition to toPosition, it makes each item between them
     * start from its old cell and slide into its new one, since each shifted one place.
     */
    void animateShift(int fromPosition, int toPosition) {
        int min;
        View view;
        boolean forwards = toPosition > fromPosition;
        pendingAnimations.clear();

        if (forwards) {
            min = Math.min(toPosition, fromPosition);
            int max = Math.max(toPosition, fromPosition);

            for (int index = min; index < max; ++index) {
                view = getViewForId(getItemId(index));
                // Moving forward, the item now at index came from index+1; with 4 columns index 3
                // came from column 0 of the next row, so it starts 3 widths left and one height
                // down.
                if ((index + 1) % getColumnCount() == 0) {
                    // last column wraps to the start of the next row
                    pendingAnimations.add(createTranslationAnimator(view,
                            -view.getWidth() * (getColumnCount() - 1), 0, view.getHeight(), 0));
                } else {
                    pendingAnimations.add(createTranslationAnimator(view, view.getWidth(), 0, 0, 0));
                }
            }
        } else {
            // reverse animation
            int max = Math.max(toPosition, fromPosition);

            // Moving backward, the item now at index came from index-1; with 4 columns index 4
            // came from column 3 of the row above, so it starts 3 widths right and one height up.
            for (int index = max; index > Math.min(toPosition, fromPosition); --index) {
                view = getViewForId(getItemId(index));
                if ((index + getColumnCount()) % getColumnCount() == 0) {
                    // first column wraps to the end of the previous row
                    pendingAnimations.add(createTranslationAnimator(view,
                            view.getWidth() * (getColumnCount() - 1), 0, -view.getHeight(), 0));
                } else {
                    pendingAnimations.add(createTranslationAnimator(view, -view.getWidth(), 0, 0, 0));
                }
            }
        }

        // All shift animators run together for 300 ms with ease-in-out timing, and
        // GridAnimatorListener is attached to the whole set.
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playTogether(pendingAnimations);
        set.setDuration(animDuration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new GridAnimatorListener(this));
        set.start();
    }

    private boolean isDirectlyBelow(Point point, Point point2) {
        return point.y > point2.y && point.x == point2.x;
    }

    private boolean isLowerLeft(Point point, Point point2) {
        return point.y > point2.y && point.x < point2.x;
    }

    private boolean isLowerRight(Point point, Point point2) {
        return point.y > point2.y && point.x > point2.x;
    }

    /**
     * Animates translationX from f to f2 and translationY from f3 to f4 in parallel; every call in
     * animateShift ends both at 0, so each view lands on its laid-out cell.
     */
    private com.nineoldandroids.animation.AnimatorSet createTranslationAnimator(View view, float f, float f2, float f3,
                                                float f4) {
        com.nineoldandroids.animation.ObjectAnimator objectAnimator =
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationX", new float[]{f, f2});
        com.nineoldandroids.animation.ObjectAnimator objectAnimator2 =
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY", new float[]{f3, f4});
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimator2);
        return animatorSet;
    }

    private ItemSource getAdapter() {
        return adapter;
    }

    /**
     * Besides the drawable, records the view's layout rect in this group's coordinates as
     * originalBounds and a separate copy as currentBounds, which the drop animation later moves.
     */
    private BitmapDrawable createDragDrawable(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        int top = v.getTop();
        int left = v.getLeft();
        Bitmap b = createViewBitmap(v);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), b);
        originalBounds = new Rect(left, top, left + w, top + h);
        currentBounds = new Rect(originalBounds);
        drawable.setBounds(currentBounds);
        return drawable;
    }

    /**
     * Draws the view's current look into an ARGB_8888 bitmap of its exact size; a view with zero
     * width or height makes createBitmap throw.
     */
    private Bitmap createViewBitmap(View v) {
        Bitmap bitmap =
                Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Row-major mapping: with 4 columns, index 6 becomes column 2, row 1.
     */
    private Point indexToPoint(int index) {
        int x = index % getColumnCount();
        int y = index / getColumnCount();
        return new Point(x, y);
    }

    /**
     * Uses the view's childViews index; a view not in the list gives index -1, which maps to
     * column -1, row 0 under Java integer arithmetic.
     */
    private Point viewToPoint(View v) {
        int i = indexOfView(v);
        int x = i % getColumnCount();
        int y = i / getColumnCount();
        return new Point(x, y);
    }

    /**
     * The adapter's layout id is used unclamped as the column count, so the modulo and division
     * callers need it to be positive; onMeasure clamps its own copy to at least 1.
     */
    private int getColumnCount() {
        return getAdapter().getLayoutId();
    }

    private long getItemId(int position) {
        return getAdapter().getItemId(position);
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Looks the id up through getViewForId, then returns that view's childViews index, or -1 when
     * no view matches.
     */
    public int getPositionForId(long id) {
        View view = this.getViewForId(id);
        return view == null ? -1 : indexOfView(view);
    }

    public int indexOfView(View view) {
        return childViews.indexOf(view);
    }

    @Override
    public int getDropState() {
        return 0;
    }

    /**
     * Scans adapter positions and returns the childViews entry at the position whose id matches,
     * so the result is right only while childViews is index-aligned with the adapter.
     */
    public View getViewForId(long id) {
        if (adapter != null) {
            for (int i = 0, len = adapter.getItemCount(); i < len; ++i) {
                View v = (View) childViews.get(i);
                int idx = adapter.getItemId(i) == id ? i : -1;

                if (idx >= 0) {
                    return v;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Does nothing while an animation runs; otherwise it finds the sibling the drag centre has
     * crossed into, moves the dragged item there in the adapter and refreshes the candidate ids.
     */
    final void updateDropTarget() {
        if (!animating) {
            long time = System.currentTimeMillis();
            int deltaX = currentX - startX;
            int deltaY = currentY - startY;
            // The centre is the snapshot's original centre plus scroll and pointer offsets:
            // original centre x 150, start x 100 and current x 260 give 310 before scrolling.
            int centerX = originalBounds.centerX() + scrollOffsetX + deltaX;
            int centerY = originalBounds.centerY() + scrollOffsetY + deltaY;

            draggedView = getViewForId(draggedId);

            Point draggedPoint = viewToPoint(draggedView);
            View hoverView = null;

            float containingBoxWidth = 0f;
            float containingBoxHeight = 0f;

            for (Object n : shiftedIds) {
                Long shiftId = (Long) n;
                View shiftView = getViewForId(shiftId);
                if (shiftView != null) {
                    Point shiftPoint = viewToPoint(shiftView);

                    // Each case pairs a sibling's cell direction with an edge: a sibling up-right
                    // counts once the centre is above its bottom and right of its left edge, while
                    // siblings in the same row or column also require passing edgeSlop.
                    if ((isUpperRight(shiftPoint, draggedPoint) && centerY < shiftView.getBottom() &&
                            centerX > shiftView.getLeft()) ||
                            (isUpperLeft(shiftPoint, draggedPoint) && centerY < shiftView.getBottom() &&
                                    centerX < shiftView.getRight()) ||
                            (isLowerRight(shiftPoint, draggedPoint) && centerY > shiftView.getTop() &&
                                    centerX > shiftView.getLeft()) ||
                            (isLowerLeft(shiftPoint, draggedPoint) && centerY > shiftView.getTop() &&
                                    centerX < shiftView.getRight()) ||
                            (isDirectlyAbove(shiftPoint, draggedPoint) &&
                                    centerY < shiftView.getBottom() - edgeSlop) ||
                            isDirectlyBelow(shiftPoint, draggedPoint) &&
                                    centerY > shiftView.getTop() + edgeSlop ||
                            isRightOf(shiftPoint, draggedPoint) &&
                                    centerX > shiftView.getLeft() + edgeSlop ||
                            isLeftOf(shiftPoint, draggedPoint) &&
                                    centerX < shiftView.getRight() - edgeSlop) {
                        // Among matching siblings the one with the largest half-size difference
                        // from the dragged view wins; when every difference is 0, the >= test lets
                        // the last matching id in shiftedIds win.
                        float horizontalSizeIncrease = Math.abs(ListViewUtils.halfWidth(shiftView) - ListViewUtils.halfWidth(draggedView));
                        float verticalSizeIncrease = Math.abs(ListViewUtils.halfHeight(shiftView) - ListViewUtils.halfHeight(draggedView));
                        // 当前悬浮的控件
                        if (horizontalSizeIncrease >= containingBoxWidth && verticalSizeIncrease >=
                                containingBoxHeight) {
                            containingBoxWidth = horizontalSizeIncrease;
                            containingBoxHeight = verticalSizeIncrease;
                            hoverView = shiftView;
                        }
                    }
                }
            }

            if (hoverView != null) {

                int newIndex = indexOfView(hoverView);
                int oldIndex = indexOfView(draggedView);
                toPosition = newIndex;

                // The listener's answer is ignored here; only beginDrag acts on its result.
                if (positionChangeListener != null)
                    positionChangeListener.containsPoint(indexToPoint(newIndex));

                // A hover view missing from childViews gives -1, and then only the candidate ids
                // are rebuilt with no move.
                switch (newIndex) {
                    case noPosition:
                        collectShiftedIds(draggedId);
                        break;
                    default:
                        moveItem(oldIndex, newIndex);
                        // Restarting the delta from the current pointer makes the next pass
                        // measure movement from this swap onward.
                        startY = currentY;
                        startX = currentX;

                        PositionCallback callback = new ReorderCallback(this, deltaX, deltaY);

                        collectShiftedIds(draggedId);

                        long diff = System.currentTimeMillis() - time;
                        callback.onMove(oldIndex, newIndex);

                        break;
                }
            }
        }
    }

    private boolean isLeftOf(Point point, Point point2) {
        return point.y == point2.y && point.x < point2.x;
    }

    /**
     * Reorders the existing item views to the adapter's current order instead of recreating them.
     */
    public void refresh() {
        reorderChildren();
    }

    @Override
    public void onDrop(
            DragObject source,
            int x,
            int y,
            int xOffset,
            int yOffset,
            DragView dragView,
            Object dragInfo) {
        if (hasPendingDrop && isEnabled()) {
        }
    }

    @Override
    public void onDragExit(
            DragObject source,
            int x,
            int y,
            int xOffset,
            int yOffset,
            DragView dragView,
            Object dragInfo) {
    }

    /**
     * While an animation runs, the posted move task is cancelled; otherwise a new task is posted
     * to run 500 ms after this drag-over event.
     */
    @Override
    public void onDragOver(
            DragObject source,
            int x,
            int y,
            int xOffset,
            int yOffset,
            DragView dragView,
            Object dragInfo) {
        if (animating) {
            if (pendingRunnable != null) {
                getHandler().removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        } else {
            pendingRunnable =
                    new DragMoveTask(this, source, x, y, xOffset, yOffset, dragView, dragInfo);
            getHandler().postDelayed(pendingRunnable, 500L);
        }
    }

    @Override
    public void onDragEnter(
            DragObject source,
            int x,
            int y,
            int xOffset,
            int yOffset,
            DragView dragView,
            Object dragInfo) {
    }

    /**
     * entering tells whether the drop landed on a target; the target's type then decides between
     * keeping the result and animating the snapshot back.
     */
    @Override
    public void onDropCompleted(View target, boolean entering) {
        if (entering) {
            // Delete mode and uninstall state end the drag as a success and drop the snapshot; the
            // default state animates the item back; any other state of the bar leaves the drag as
            // it is.
            if (target instanceof DeleteZoneTextView) {
                DeleteZoneTextView dragBar = (DeleteZoneTextView) target;
                if (dragBar.isDeleteMode()) {
                    endDrag(true);
                    dragDrawable = null;
                    invalidate();
                } else if (dragBar.isDefaultState()) {
                    endDrag(false);
                } else if (dragBar.isUninstallState()) {
                    endDrag(true);
                    dragDrawable = null;
                    invalidate();
                }
            } else if (target instanceof IntegrateFolder) {
                endDrag(false);
            } else {
                endDrag(true);
                dragDrawable = null;
                invalidate();
            }
        } else {
            // A drop that missed every target shows the drag-to-uninstall hint when it ended over
            // a screen group, then restores the grid.
            if (target instanceof ScreenViewGroup) {
                Toast.makeText(getContext(),
                        getContext().getString(R.string.drag_to_uninstall),
                        Toast.LENGTH_SHORT).show();
            }

            cancelDrag();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Creates the add button once from the launcher and reuses that instance on every later call.
     */
    private View getAddButton() {
        if (addItemView == null) {
            addItemView =
                    FolderIconFactory.createFolderIcon(
                            StorageUtils.getLauncher());
        }
        return addItemView;
    }

    /**
     * Records the down position as both drag start and touch-down point, then leaves interception
     * to the ViewGroup default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            touchDownX = (int) ev.getX();
            touchDownY = (int) ev.getY();
            getTop();
            this.getLocationOnScreen(new int[2]);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Places items row-major, each centred in its cell; with 4 columns and 5 items the fifth goes
     * to column 0, row 1, and the add button takes the next cell, column 1, row 1.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = paddingLeft;
        int top = paddingTop;

        int x = 0;
        int y = 0;

        for (int idx = 0, len = adapter.getItemCount(); idx < len; ++idx) {
            View child = (View) childViews.get(idx);
            AppItem item = (AppItem) child.getTag();

            int childLeft = left + (cellWidth * x) + ((cellWidth - child.getMeasuredWidth()) / 2);
            int childTop = top + (cellHeight * y) + ((cellHeight - child.getMeasuredHeight()) / 2);

            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());

            ++x;
            if (x == columns) {
                ++y;
                x = 0;
            }
        }

        if (hasAddButton) {
            int childLeft = left + (cellWidth * x) + ((cellWidth - getAddButton().getMeasuredWidth
                    ()) / 2);
            int childTop = top + (cellHeight * y) + ((cellHeight - getAddButton()
                    .getMeasuredHeight()) / 2);

            getAddButton().layout(
                    childLeft, childTop,
                    childLeft + getAddButton().getMeasuredWidth(),
                    childTop + getAddButton().getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        columns = adapter.getLayoutId() <= 0 ? 1 : adapter.getLayoutId();
        cellWidth = (width - paddingLeft - paddingRight) / columns;
        cellHeight = (int) (cellWidth * 1.2f);

        int n = hasAddButton ? adapter.getItemCount() + 1 : adapter.getItemCount();
        // Rounds the row count up, so a partly filled last row still gets a full cell height.
        int lines = n % columns == 0 ? n / columns : n / columns + 1;

        contentHeight = paddingTop + cellHeight * lines;

        // Children may be smaller than a cell but never larger; onLayout centres them in the
        // leftover space.
        measureChildren(
                MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST));

        // The height comes from the content alone and ignores heightMeasureSpec, leaving a
        // surrounding scroll view to handle overflow.
        setMeasuredDimension(width, contentHeight);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds childViews in adapter order from the id cache, creating and attaching a view only
     * for ids not seen before; views whose ids have left the adapter drop out of childViews.
     */
    private void reorderChildren() {
        if (this.adapter != null) {
            List newOrder = new ArrayList();

            for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
                long id = adapter.getItemId(i);
                View v = (View) this.idToView.get(id);
                if (v == null) {
                    v = adapter.getView(i);
                    v.setTag(adapter.getItem(i));
                    v.setOnLongClickListener(this.longClickListener);
                    v.setOnClickListener(clickListener);
                    this.idToView.put(adapter.getItemId(i), v);
                    this.childViews.add(v);
                    this.removeView(v);
                    this.addView(v);
                }
                newOrder.add(this.idToView.get(id));
            }

            // Replacing the whole list also drops the extra entries that newly created views got
            // from childViews.add above.
            this.childViews.clear();
            this.childViews.addAll(newOrder);

            this.requestLayout();
        }
    }

    /**
     * Taken out while dragging so the button's cell is free; refreshAddButton puts it back.
     */
    private void removeAddButton() {
        if (hasAddButton) {
            removeView(getAddButton());
        }
    }

    /**
     * Changes only the adapter's order; childViews is not touched here.
     */
    private void moveItem(int oldIndex, int newIndex) {
        getAdapter().moveItem(oldIndex, newIndex);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Resets drag bookkeeping and makes the dragged view, the first item-count children and the
     * add button visible again before redrawing.
     */
    private void clearDragState(View draggedView) {
        shiftedIds.clear();
        draggedId = -1;
        if (draggedView != null) {
            draggedView.setVisibility(View.VISIBLE);
        }
        dragDrawable = null;

        for (int i = 0; i < getAdapter().getItemCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        if (hasAddButton) {
            getAddButton().setVisibility(View.VISIBLE);
        }
        invalidate();
    }

    private boolean isRightOf(Point point, Point point2) {
        return point.y == point2.y && (point.x > point2.x);
    }

    /**
     * Moves the single data observer from the old adapter to the new one, creating it on first
     * use, then rebuilds every child view.
     */
    public void setAdapter(ItemListAdapter newAdapter) {
        if (adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }

        this.adapter = newAdapter;
        if (this.adapter != null) {
            if (this.dataObserver == null) {
                this.dataObserver = new DataSetChangeObserver(this);
            }
            this.adapter.registerObserver(dataObserver);
        }
        rebuildChildren();
        this.requestLayout();
    }

    public void setDragController(IntegrateFolderDragController dragController) {
        this.dragController = dragController;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPositionChangeListener(PointPredicate positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    /**
     * Prepares local drag state first, then hands the view to the drag controller to run the drag.
     */
    public void beginDragItem(View view, DragObject source) {
        beginDrag(indexOfView(view));
        dragController.startDragItem(view, source);
    }

    /**
     * Throws if index is outside childViews; both bounds start at -1 so a failed lookup leaves no
     * stale positions.
     */
    private void prepareDrag(int index) {
        scrollOffsetY = 0;
        scrollOffsetX = 0;
        fromPosition = -1;
        toPosition = -1;
        View draggedView = (View) childViews.get(index);

        if (draggedView != null) {
            fromPosition = index;
            this.draggedId = getAdapter().getItemId(index);
            this.dragDrawable = createDragDrawable(draggedView);
            createDragDrawable(draggedView);
            // The real child is hidden so only the snapshot appears to move, leaving its cell
            // empty.
            draggedView.setVisibility(View.INVISIBLE);
            isDragging = true;
            collectShiftedIds(draggedId);
            removeAddButton();
        }
    }

    /**
     * A starting cell the position listener accepts marks the item as deleted; hasPendingDrop is
     * set even when index is -1.
     */
    public void beginDrag(int index) {
        if (canDrag) {
            if (index != noPosition) {
                prepareDrag(index);
                if (positionChangeListener != null
                        && positionChangeListener.containsPoint(indexToPoint(index))) {
                    itemDeleted = true;
                }
            }
            hasPendingDrop = true;
        }
    }

    /**
     * Puts the add button back before clearing, so clearDragState can make it visible again.
     */
    private void cancelDrag() {
        refreshAddButton();
        View draggedView = getViewForId(draggedId);

        if (isDragging) {
            clearDragState(draggedView);
        }
        isDragging = false;
        hoverIndex = -1;
    }

    /**
     * Falls back to cancelDrag when nothing is being dragged or the dragged id no longer maps to a
     * view.
     */
    private void endDrag(boolean success) {
        View draggedView = getViewForId(draggedId);
        if (draggedView == null || !isDragging) {
            cancelDrag();
        } else {
            isDragging = false;
            hoverIndex = -1;
            // A kept result leaves the snapshot at its starting rect; otherwise its rect is moved
            // to the dragged view's current cell, for example left 258, top 24 after moving to
            // column 1.
            if (success && animateOnDrop) {
                currentBounds = originalBounds;
            } else {
                currentBounds.offsetTo(draggedView.getLeft(), draggedView.getTop());
            }

            // With drop animation turned off, the adapter move made during hover is reversed,
            // returning the item from toPosition to fromPosition.
            if (!animateOnDrop && fromPosition != -1 && toPosition != -1) {
                moveItem(toPosition, fromPosition);
            }

            if (success && animateOnDrop) {
                notifyDragCallback();
                refreshAddButton();
            } else {
                invalidate();
                animateDropView(draggedView);
            }
        }
        animateOnDrop = true;

    }

    /**
     * Animates the snapshot's bounds from their current value to currentBounds; DragEndListener
     * receives the dragged view for the animation's end.
     */
    void animateDropView(View draggedView) {
        GridRectEvaluator evaluator = new GridRectEvaluator(this);
        com.nineoldandroids.animation.ObjectAnimator animator =
                com.nineoldandroids.animation.ObjectAnimator.ofObject(
                        dragDrawable, "bounds", evaluator, new Object[]{currentBounds});

        animator.addUpdateListener(new GridInvalidateListener(this));
        animator.addListener(new DragEndListener(this, draggedView));
        animator.start();
    }

    /**
     * Enabled only when dragging is not disabled and no animation is running.
     */
    final void updateEnabled() {
        setEnabled(!dragDisabled && !animating);
    }

    /**
     * A dragged id not found in childViews yields position -1, so every item id becomes a
     * candidate.
     */
    private void collectShiftedIds(long draggedId) {
        shiftedIds.clear();
        final int draggedPosition = getPositionForId(draggedId);
        for (int index = 0; index < getAdapter().getItemCount(); ++index) {
            if (draggedPosition != index) {
                shiftedIds.add(getItemId(index));
            }
        }
    }

    public void onDragFinished() {
    }

    /**
     * Draws the snapshot on top of the children only after isDragging is cleared, which is while
     * endDrag animates it into place.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isDragging && dragDrawable != null) {
            dragDrawable.draw(canvas);
        }
    }

    /**
     * The scroll view finished an auto-scroll of distance pixels during a drag; the dragged
     * drawable is redrawn where the scroll left it.
     */
    void onScrollFinished(int distance) {
        invalidate();
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Clears the deleted flag; the type argument is not read.
     */
    public void resetDropState(int type) {
        itemDeleted = false;
        invalidate();
    }

    /**
     * Expects the dragged id to map to a view whose tag is an AppItem, since the tag is cast
     * before the listener is told.
     */
    public void notifyDragCallback() {
        if (draggedId != -1) {
            View view = getViewForId(draggedId);
            AppItem appItem = (AppItem) view.getTag();
            if (dragCallback != null)
                dragCallback.onViewSelected(view);
        }
    }

    public void setAnimateOnDrop(boolean animateOnDrop) {
        this.animateOnDrop = animateOnDrop;
    }

    public void setAddButtonListener(View.OnClickListener addButtonListener) {
        this.addButtonListener = addButtonListener;
    }

    /**
     * Moves the dragged item back to its start in the adapter: started at 2 and now at 5 gives
     * moveItem(5, 2); no move when either index is -1 or unchanged.
     */
    public void finishMove() {
        int pos = indexOfView(draggedView);
        if (fromPosition != -1 && pos != -1 && pos != fromPosition) {
            moveItem(pos, fromPosition);
        }
    }
}
