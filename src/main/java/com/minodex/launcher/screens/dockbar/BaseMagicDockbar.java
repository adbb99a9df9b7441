/*
 * Pages are created in onFinishInflate and laid out side by side, each one view-width wide, and
 * the shown page is chosen by scrolling this view. A horizontal swipe is intercepted from the
 * icons once it passes the touch slop and ends in snapToPage, which animates through the Scroller
 * and computeScroll. Dragging runs in both directions. onLongClick makes the dock the drag source
 * and records movingView, then onDragOver tracks the slot under the finger, onDrop renumbers slot
 * indices and saves the item, and onDropCompleted removes the view if another target took it.
 * Every change that can leave gaps posts a DockbarCleanupTask on the dock's handler, so it runs
 * after the current call has returned.
 */
package com.minodex.launcher.screens.dockbar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.support.AppFilter;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.view.DragView;

import java.util.ArrayList;
import java.util.List;

/**
 * The dock (quick start bar): a few DockbarCellLayout pages side by side, the main one shown
 * first, flipped by a horizontal swipe. Dock items are stored with container -101, their page as
 * screen and their slot as cellX. Icons are dragged out by a long press; items dropped on the
 * dock take the slot under the finger.
 */
public class BaseMagicDockbar extends ViewGroup implements DropTarget, DragObject, View.OnLongClickListener {

    /**
     * Dock limits, set from resources by DockbarPolicy.init.
     */
    public static int maxScreens = 3;
    /**
     * These static limits are shared by every dock. maxScreens and defaultMainScreen are read when
     * pages are created, so later changes do not add or remove pages. cellCounts caps how many
     * views acceptDrop lets in from other sources.
     */
    public static int defaultMainScreen = 1;
    public static int cellCounts = 5;
    /** Slot of the dock view being dragged, or -1. */
    public static int draggedIndex = -1;

    public BaseLauncher launcher;
    public DragController dragController;
    public AppFilter iconCache;
    public final Handler handler = new Handler();
    /**
     * Index of the page shown. It starts from defaultMainScreen as read at construction, and
     * onFinishInflate clamps it once pages exist.
     */
    public int currentPage = defaultMainScreen;
    public boolean animating;
    /**
     * The dock view under a drag started by onLongClick. onDrop uses it to tell a move inside the
     * dock from a new item, and onDropCompleted uses it to know which view to take away.
     */
    public View movingView;
    public long pendingItemId = -1L;
    public boolean suppressMove;
    public boolean reflowing;
    public int dropMode;
    /**
     * The slot under the finger while a drag is over the dock, otherwise -1. It is set by
     * onDragOver and cleared on enter, exit and drop.
     */
    public int pendingIndex = -1;

    private boolean portrait;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    /**
     * The x of the last touch. onTouchEvent updates it on every move, so each scroll step uses
     * only the new movement.
     */
    private float downX;
    private boolean swiping;

    public BaseMagicDockbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // How far a finger may travel before onInterceptTouchEvent treats the move as a page swipe
        // rather than a tap or long press.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // At least one page is always created, even if maxScreens is zero or negative.
        for (int i = 0; i < Math.max(1, maxScreens); i++) {
            addView(new DockbarCellLayout(getContext()));
        }
        // For example, with maxScreens 1 and defaultMainScreen 1 the dock has one page and starts
        // on page 0.
        currentPage = Math.max(0, Math.min(defaultMainScreen, getChildCount() - 1));
    }

    public static void setMovingView(BaseMagicDockbar dockbar, View view) {
        dockbar.movingView = view;
    }

    /**
     * Saves the item in the dock: the current page, the given slot.
     */
    public static void placeItemInCell(BaseMagicDockbar dockbar, LauncherItem item, int cellIndex) {
        // The item goes to the page currently shown, not necessarily the page the view sits on,
        // and the dock row is always cellY 0.
        item.screen = dockbar.currentPage;
        item.cellX = dockbar.getCellX(cellIndex);
        item.cellY = 0;
        BaseLauncherModel.saveItemInContainer(dockbar.getContext(), item, -101L);
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
        iconCache = AppContextHolder.getAppFilter();
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setBottomMargin(int bottomMargin) {
        // Only margin layout params are changed. Nothing requests a layout here, so the margin
        // shows at the next layout pass.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin = bottomMargin;
        }
    }

    /**
     * State 1 is the resting dock: any drag state is dropped and the main page shown.
     */
    public void setState(int state) {
        // Other states are ignored. Before the dock has a width, snapToPage only records the page,
        // and onLayout scrolls there later.
        if (state == 1) {
            onReset();
            snapToPage(defaultMainScreen);
        }
    }

    // ------------------------------------------------------------------ hooks

    public void onReset() {
    }

    /**
     * Dock changes need an editable launcher.
     */
    public boolean isStorageEnabled() {
        return true;
    }

    /**
     * Where a dock item that has to leave the dock can go; none here.
     */
    public int[] computeDropPosition() {
        return null;
    }

    /**
     * A view of the dock was added, moved or removed.
     */
    public void onViewChanged(View view) {
        // Only the shown page is laid out and redrawn again, whichever page holds the view.
        DockbarCellLayout page = currentLayout();
        if (page != null) {
            page.requestLayout();
            page.invalidate();
        }
    }

    // ------------------------------------------------------------------ cells

    private DockbarCellLayout currentLayout() {
        View page = getChildAt(currentPage);
        return page instanceof DockbarCellLayout ? (DockbarCellLayout) page : null;
    }

    /**
     * Adds the view to the page's slot cellX. insert puts it before the slot's views instead of
     * after them.
     */
    public void addInDock(View child, int screen, int cellX, int cellY, int spanX, int spanY, boolean insert) {
        // A screen index with no page returns null here, so the call does nothing.
        View page = getChildAt(screen);
        if (child == null || !(page instanceof DockbarCellLayout)) {
            return;
        }
        DockbarCellLayout layout = (DockbarCellLayout) page;
        DockbarCellLayout.LayoutParams lp = new DockbarCellLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.cellIndex = cellX;
        // A view can have only one parent, and addView fails for a view that still has one, so it
        // is detached first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        // Index 0 puts the view before every other child, so getCellChild finds it first in its
        // slot, and -1 appends it.
        layout.addView(child, insert ? 0 : -1, lp);
        // From now on a long press on this view goes to onLongClick and starts a drag.
        child.setOnLongClickListener(this);
        child.setHapticFeedbackEnabled(false);
        // Views that accept drops themselves, such as folder icons, are registered so drags can
        // reach them.
        if (child instanceof DropTarget && dragController != null) {
            dragController.addDropTarget((DropTarget) child);
        }
        onViewChanged(child);
    }

    /**
     * The first view of the current page in the slot.
     */
    public View getCellView(int cellIndex) {
        return getCellChild(cellIndex, false);
    }

    /**
     * The view of the current page in the slot; with duplicate, the second one sharing the slot
     * (which then has to move).
     */
    public View getCellChild(int cellIndex, boolean duplicate) {
        DockbarCellLayout layout = currentLayout();
        if (layout == null) {
            return null;
        }
        // Set when the first match in the slot is skipped, so that with duplicate the second match
        // is returned.
        boolean seen = false;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (((DockbarCellLayout.LayoutParams) child.getLayoutParams()).cellIndex == cellIndex) {
                if (!duplicate || seen) {
                    return child;
                }
                seen = true;
            }
        }
        return null;
    }

    /**
     * The item's cellX for a slot.
     */
    public int getCellX(int cellIndex) {
        // An identity mapping here, so slot and cellX are the same number.
        return cellIndex;
    }

    public int getLayoutWidth(DockbarCellLayout layout) {
        // The width the slots divide, used by slotAt, e.g. a 540 px page with 20 px padding on
        // each side gives 500.
        return layout.getWidth() - layout.getPaddingLeft() - layout.getPaddingRight();
    }

    /**
     * Closes the gap of a removed slot on the current page.
     */
    public void removeCell(int cellIndex) {
        DockbarCellLayout layout = currentLayout();
        if (layout == null) {
            return;
        }
        // Every later slot moves down one to close the gap. For example, with slot 1 removed,
        // views at slots 0, 2 and 3 end at 0, 1 and 2.
        for (int i = 0; i < layout.getChildCount(); i++) {
            DockbarCellLayout.LayoutParams lp =
                    (DockbarCellLayout.LayoutParams) layout.getChildAt(i).getLayoutParams();
            if (lp.cellIndex > cellIndex) {
                lp.cellIndex--;
            }
        }
        handler.post(new DockbarCleanupTask(this));
    }

    /**
     * Takes away the views of removed apps, also out of dock folders. Apps that a change placed
     * anew on the home screen count as removed here; those left where they were (no cell) keep
     * their views.
     */
    public void removeItems(List items) {
        List<String> packages = new ArrayList<String>();
        for (Object o : items) {
            // Package names are collected, so every dock view of such a package goes, not only the
            // view of the listed activity.
            if (o instanceof AppItem && ((AppItem) o).component != null && ((AppItem) o).screen != -1) {
                packages.add(((AppItem) o).component.getPackageName());
            }
        }
        for (int p = 0; p < getChildCount(); p++) {
            DockbarCellLayout layout = (DockbarCellLayout) getChildAt(p);
            // The loop walks backwards because removeView shifts the indices of later children.
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                View child = layout.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof AppItem && ((AppItem) tag).component != null
                        && packages.contains(((AppItem) tag).component.getPackageName())) {
                    layout.removeView(child);
                    if (child instanceof DropTarget && dragController != null) {
                        dragController.removeDropTarget((DropTarget) child);
                    }
                } else if (tag instanceof FolderItem) {
                    FolderItem folder = (FolderItem) tag;
                    // Matches are gathered first, so folder.contents is not changed while it is
                    // being iterated.
                    ArrayList gone = new ArrayList();
                    for (Object content : folder.contents) {
                        if (content instanceof AppItem && ((AppItem) content).component != null
                                && packages.contains(((AppItem) content).component.getPackageName())) {
                            gone.add(content);
                        }
                    }
                    if (!gone.isEmpty()) {
                        folder.removeContents(gone);
                        // The folder view stays and is redrawn to show its smaller contents.
                        child.invalidate();
                    }
                }
            }
        }
        handler.post(new DockbarCleanupTask(this));
    }

    /**
     * Refreshes or replaces the dock icons of an updated package.
     */
    public void updatePackage(String packageName) {
        // Asks for the package's launcher activities, so only launchable entries become AppItems.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(packageName);
        List<ResolveInfo> activities = getContext().getPackageManager().queryIntentActivities(main, 0);
        List apps = new ArrayList();
        for (ResolveInfo info : activities) {
            apps.add(new AppItem(info));
        }
        // A package with no launchable activity changes nothing, and its dock views stay.
        if (apps.isEmpty()) {
            return;
        }
        for (int p = 0; p < getChildCount(); p++) {
            // One task is posted per page, all given the same list of fresh items.
            handler.post(new DockbarUpdateTask(this, (DockbarCellLayout) getChildAt(p), apps));
        }
    }

    public void refresh() {
        for (int p = 0; p < getChildCount(); p++) {
            getChildAt(p).requestLayout();
            getChildAt(p).invalidate();
        }
    }

    // ------------------------------------------------------------------ layout and paging

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page is measured to the dock's inner size exactly, whatever the spec mode, so one
        // page fills the visible area.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int pageWidth = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages sit one full width apart. For example, with a 720 px dock, page 2 starts at
            // 1440 plus the left padding.
            int left = i * pageWidth + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // A running snap animation is left alone, so a relayout does not make it jump to the end.
        if (scroller.isFinished()) {
            scrollTo(currentPage * pageWidth, 0);
        }
    }

    public void snapToPage(int page) {
        // The page is clamped, so a fling past either end lands on the first or last page.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        currentPage = page;
        // With no width there is nothing to animate yet, and onLayout scrolls to currentPage once
        // laid out.
        if (getWidth() == 0) {
            return;
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Animates over 300 ms from the present scroll to the page's left edge, e.g. from 800 to
        // 720 for page 1 on a 720 px dock.
        scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // draw calls this while the view is invalidated, and posting another invalidate keeps
        // frames coming until the Scroller has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger passes the slop, and when there is only one page, the icons
                // keep the touches, so taps and long presses still reach them.
                if (Math.abs(ev.getX() - downX) > touchSlop && getChildCount() > 1) {
                    swiping = true;
                }
                break;
            default:
                swiping = false;
                break;
        }
        // Returning true moves the rest of the gesture to onTouchEvent.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved left, so the dock scrolls right towards
                // the next page.
                int delta = (int) (downX - ev.getX());
                downX = ev.getX();
                scrollBy(delta, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // The page whose half the scroll has passed wins. For example, with width 720 and
                // scroll 1000, (1000 + 360) / 720 = 1.
                int target = getWidth() > 0 ? (getScrollX() + getWidth() / 2) / getWidth() : currentPage;
                // A fling faster than 600 px/s goes at least one page in its direction. For
                // example, on page 1 with scroll 800, a rightward fling gives min(1, 0) = 0.
                if (velocity > 600) {
                    target = Math.min(target, currentPage - 1);
                } else if (velocity < -600) {
                    target = Math.max(target, currentPage + 1);
                }
                snapToPage(target);
                // The tracker is recycled and a new one is obtained on the next gesture.
                velocityTracker.recycle();
                velocityTracker = null;
                swiping = false;
                return true;
        }
        return true;
    }

    // ------------------------------------------------------------------ drag and drop

    /**
     * A long press on a dock icon starts dragging it.
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unhandled, so no drag starts.
        if (dragController == null || !(v.getTag() instanceof LauncherItem) || !isStorageEnabled()) {
            return false;
        }
        setMovingView(this, v);
        if (v.getLayoutParams() instanceof DockbarCellLayout.LayoutParams) {
            // The static draggedIndex is shared by all docks and is reset in onDropCompleted.
            draggedIndex = ((DockbarCellLayout.LayoutParams) v.getLayoutParams()).cellIndex;
        }
        // The dock passes itself as the DragObject, so onDropCompleted is called on it when the
        // drag ends.
        dragController.startDrag(v, this, v.getTag(), null);
        return true;
    }

    /**
     * Slot under x on the current page, with the slots it would have after the drop.
     */
    private int slotAt(int x, boolean fromDock) {
        DockbarCellLayout layout = currentLayout();
        // A view coming from elsewhere will add a slot, so it is counted in. For example, with 4
        // icons on 500 px, 5 slots of 100 px put x = 250 in slot 2.
        int slots = layout.getChildCount() + (fromDock ? 0 : 1);
        int slotWidth = getLayoutWidth(layout) / Math.max(1, slots);
        int index = slotWidth > 0 ? (x - layout.getPaddingLeft()) / slotWidth : 0;
        // The clamp maps a finger on the padding, or past the last slot, to the nearest slot.
        return Math.max(0, Math.min(index, slots - 1));
    }

    @Override
    public boolean acceptDrop(DragObject source, int x, int y, int xOffset, int yOffset,
                              DragView dragView, Object dragInfo) {
        DockbarCellLayout layout = currentLayout();
        if (layout == null || !isStorageEnabled()
                || !(dragInfo instanceof AppItem || dragInfo instanceof FolderItem)) {
            return false;
        }
        // Moves inside the dock are always accepted, and other items only while the page holds
        // fewer than cellCounts views.
        return source == this || layout.getChildCount() < cellCounts;
    }

    @Override
    public void onDragEnter(DragObject source, int x, int y, int xOffset, int yOffset,
                            DragView dragView, Object dragInfo) {
        pendingIndex = -1;
    }

    @Override
    public void onDragOver(DragObject source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        if (currentLayout() != null) {
            // Recomputed on every move, with the slot count the drop would produce.
            pendingIndex = slotAt(x, source == this);
        }
    }

    @Override
    public void onDragExit(DragObject source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        pendingIndex = -1;
    }

    /**
     * A dock icon moves to the slot under the finger; an item from elsewhere gets a dock view in
     * that slot. The slots after it move up one and are saved by the clean-up that follows.
     */
    @Override
    public void onDrop(DragObject source, int x, int y, int xOffset, int yOffset,
                       DragView dragView, Object dragInfo) {
        DockbarCellLayout layout = currentLayout();
        if (layout == null || !(dragInfo instanceof LauncherItem)) {
            return;
        }
        LauncherItem item = (LauncherItem) dragInfo;
        // A dock icon dragged from another page is handled below like a new item.
        boolean fromDock = source == this && movingView != null && movingView.getParent() == layout;
        int index = slotAt(x, fromDock);
        View view;
        if (fromDock) {
            view = movingView;
            DockbarCellLayout.LayoutParams lp = (DockbarCellLayout.LayoutParams) view.getLayoutParams();
            int from = lp.cellIndex;
            // Views between the old and new slot shift one place toward the gap. For example,
            // moving from 1 to 3 sends 2 and 3 to 1 and 2, and moving from 3 to 1 sends 1 and 2 to
            // 2 and 3.
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                DockbarCellLayout.LayoutParams other = (DockbarCellLayout.LayoutParams) child.getLayoutParams();
                if (child == view) {
                    continue;
                }
                if (from < index && other.cellIndex > from && other.cellIndex <= index) {
                    other.cellIndex--;
                } else if (from > index && other.cellIndex >= index && other.cellIndex < from) {
                    other.cellIndex++;
                }
            }
            lp.cellIndex = index;
            // The moved view is made visible in its new slot.
            view.setVisibility(VISIBLE);
        } else {
            if (item instanceof FolderItem) {
                view = ViewFactory.createFolderIcon(launcher, (FolderItem) item);
            } else {
                view = ViewFactory.createDockIcon(launcher, (AppItem) item);
            }
            if (view == null) {
                return;
            }
            // Every view at or after the drop slot moves up one to open it for the new view.
            for (int i = 0; i < layout.getChildCount(); i++) {
                DockbarCellLayout.LayoutParams other =
                        (DockbarCellLayout.LayoutParams) layout.getChildAt(i).getLayoutParams();
                if (other.cellIndex >= index) {
                    other.cellIndex++;
                }
            }
            // The new view is appended to the page with its slot already set, and addInDock wires
            // its long press and drop target.
            addInDock(view, currentPage, index, 0, 1, 1, false);
        }
        // The item is saved at the slot index on the current page.
        placeItemInCell(this, item, index);
        // Any reflow widths are cleared, so every view returns to the even slot split.
        layout.settleCells();
        onViewChanged(view);
        pendingIndex = -1;
        handler.post(new DockbarCleanupTask(this));
    }

    /**
     * A drag started on the dock has ended; the clean-up keeps the dragged view only if its item
     * is still in the dock, and closes any gap.
     */
    @Override
    public void onDropCompleted(View target, boolean success) {
        // The drag has ended, so no slot counts as dragged any more.
        draggedIndex = -1;
        // Taken by another target: the dock view goes; otherwise it is shown again in its slot.
        if (success && target != this && movingView != null && movingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) movingView.getParent()).removeView(movingView);
            if (movingView instanceof DropTarget && dragController != null) {
                dragController.removeDropTarget((DropTarget) movingView);
            }
        }
        // The clean-up is posted whatever the outcome, and then the subclass hook resets its own
        // drag state.
        handler.post(new DockbarCleanupTask(this));
        onReset();
    }

    /**
     * The dock takes part in drags only while it can be changed.
     */
    @Override
    public int getDropState() {
        // 0 while the dock can be changed, 1 otherwise.
        return isStorageEnabled() ? 0 : 1;
    }
}
