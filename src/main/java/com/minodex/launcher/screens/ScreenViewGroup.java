/*
 * A home-screen pager on HiViewGroup. onFinishInflate creates the CellLayout pages, onMeasure and
 * onLayout size them and place them one group width apart, and horizontal scrolling moves between
 * them. onInterceptTouchEvent decides when a horizontal swipe takes over from the pages, and
 * onTouchEvent follows the finger and calls snapToScreen on release. The Scroller then drives
 * computeScroll until the target page is reached. currentScreen, nextScreen and touchState are
 * shared by all of these. In drag and drop, dragCellInfo carries the view that left these pages
 * until onDropFinished clears it.
 */
package com.minodex.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.ScreenManager;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DragSource;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.layout.prefs.PreferenceStore;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.dockbar.BaseLineLightBar;
import com.minodex.launcher.support.Refreshable;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.support.WallpaperScroller;
import com.minodex.launcher.view.DragView;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen pages: CellLayout children laid out full size side by side and scrolled
 * horizontally one page at a time, by touch or by snapToScreen. The current page is tracked, the
 * wallpaper and the light bar follow the scroll, and the group takes part in drag and drop as
 * drag source and drop target.
 */
public abstract class ScreenViewGroup extends HiViewGroup implements DropTarget, DragObject, DragSource {

    /**
     * Screen limits, set from resources by DockbarPolicy.init.
     */
    public static int maxScreenCount = 9;
    public static int defaultScreenCount = 3;
    /**
     * Index 1, the second page, until DockbarPolicy.init changes it; getDefaultScreen prefers a
     * stored value over this.
     */
    public static int defaultScreen = 1;

    /**
     * Marks that no snap is running; far outside any page index, so it is never taken for one.
     */
    private static final int INVALID_SCREEN = -999;
    /**
     * At rest until a horizontal move passes touchSlop or a touch lands during a snap. Scrolling
     * means this group owns the gesture.
     */
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /** A release faster than this (px/s) flips to the neighbouring page. */
    private static final int SNAP_VELOCITY = 600;

    protected BaseLauncher launcher;
    public DragController dragController;
    /** Set by DropRunnable once a deferred drop has been completed. */
    public boolean dropHandled;
    public Animator animationController;

    protected WallpaperScroller wallpaper;
    protected BaseLineLightBar lightBar;
    private View.OnLongClickListener longClickListener;
    private ScreenManager screenManager;

    /**
     * Runs the snap animations; computeScroll reads its position on every frame.
     */
    private final Scroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * How far a finger must move, in pixels for this display, before it counts as a swipe.
     */
    private final int touchSlop;
    /**
     * Caps the measured release velocity at the system maximum fling speed.
     */
    private final int maxFlingVelocity;
    private int touchState = TOUCH_STATE_REST;
    /**
     * x is updated as a swipe moves, y only on down, so the vertical difference is always measured
     * from where the touch began.
     */
    private float lastMotionX;
    private float lastMotionY;

    /**
     * The page shown, or the page being snapped to: snapToScreen sets it when the animation
     * starts, not when it ends.
     */
    protected int currentScreen;
    /**
     * The target of a running snap, or INVALID_SCREEN when none is running. computeScroll clears
     * it when the scroller finishes.
     */
    private int nextScreen = INVALID_SCREEN;
    /**
     * The scroll position can't be set before the width is known; onMeasure uses this to jump to
     * currentScreen once.
     */
    private boolean firstLayout = true;
    private boolean allowLongPress = true;
    private boolean scrollEnabled = true;
    /**
     * Set by relayout and cleared by finishUpdate; isFadeDrawing reports it to the pages.
     */
    private boolean layoutSuspended = false;
    protected boolean editMode = false;

    /** The drag started from this group, or null. */
    protected CellInfo dragCellInfo;
    private CellLayout highlightedLayout;
    private Rect dropTargetRect;

    /**
     * Registered views per screen index, each object at most once in its list.
     */
    private final SparseArray<List<Refreshable>> refreshables = new SparseArray<List<Refreshable>>();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setHapticFeedbackEnabled(false);
        // The default may still be out of range here; onFinishInflate clamps it once the pages
        // exist.
        currentScreen = defaultScreen;
    }

    /**
     * One empty CellLayout per stored screen (LauncherCallbacks.getScreenCount); the loader fills
     * them later through addInScreen.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without a strategy the stored count is not read, and defaultScreenCount is used.
        int count = DockbarPolicy.getStrategy() != null
                ? LauncherCallbacks.getScreenCount(getContext()) : defaultScreenCount;
        // At least one page and at most maxScreenCount: a stored 0 gives 1 page, and a stored 12
        // gives 9 with the default limit.
        count = Math.max(1, Math.min(count, maxScreenCount));
        for (int i = 0; i < count; i++) {
            createScreen();
        }
        // Clamped to the pages that exist: with 1 page and a default of 1, the current page is 0.
        currentScreen = Math.max(0, Math.min(getDefaultScreen(), getChildCount() - 1));
    }

    // ------------------------------------------------------------------ set-up

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public BaseLauncher getLauncher() {
        return launcher;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public DragController getDragController() {
        return dragController;
    }

    public void setWallpaper(WallpaperScroller wallpaper) {
        this.wallpaper = wallpaper;
    }

    /**
     * The light bar that shows the pages; it is told the page count and follows the scroll.
     */
    public void setCellListener(BaseLineLightBar lightBar) {
        this.lightBar = lightBar;
        // Called at once, so a newly set bar starts with the current page count and position.
        refreshPages();
    }

    public BaseLineLightBar getLightBar() {
        return lightBar;
    }

    /**
     * The listener is kept for the pages and the items added later, not set on the group itself.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Pages that already exist get the new listener now. Items added earlier keep the
            // listener addInScreen gave them.
            getChildAt(i).setOnLongClickListener(listener);
        }
    }

    public View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    // ------------------------------------------------------------------ pages

    private CellLayout createScreen() {
        CellLayout layout = new CellLayout(getContext());
        layout.setScreen(this);
        layout.resetCellGrid();
        addView(layout);
        // The index is read after addView, so the new page gets the last index.
        layout.setScreenIndex(getChildCount() - 1);
        layout.setOnLongClickListener(longClickListener);
        return layout;
    }

    /**
     * Appends an empty page; the screen count is saved.
     */
    public CellLayout addScreen() {
        return getScreenManager().addScreen();
    }

    /**
     * Removes the page; its items are deleted and later pages move down one index.
     */
    public void removeScreen(int index) {
        getScreenManager().removeScreen(index);
        // If the removed page was the current last one, the view jumps to the new last page. With
        // 4 pages on index 3, removing 3 leaves 3 pages and shows index 2.
        if (currentScreen >= getChildCount()) {
            setCurrentScreen(getChildCount() - 1);
        }
        // Renumbers the remaining pages and tells the light bar the new count.
        refreshScreens();
    }

    /**
     * Moves the page at from to index to; the pages between shift by one. refreshScreens renumbers
     * them.
     */
    public void moveScreenView(int from, int to) {
        View page = getChildAt(from);
        // A missing page or a move onto itself changes nothing.
        if (page == null || from == to) {
            return;
        }
        removeViewAt(from);
        // After removeViewAt the group has one child fewer, so to is capped at the new count.
        // Moving page 1 of 4 to 3 puts it last, and the old pages 2 and 3 become 1 and 2.
        addView(page, Math.min(to, getChildCount()));
    }

    /**
     * After moveScreenView: the items of the pages from..to take the index of the page they now
     * lie on, in memory and in the database.
     */
    public void moveScreenInfo(int from, int to) {
        // Only pages between from and to are visited, since the others kept their index. The loop
        // also stops at the child count if to is past the end.
        for (int i = Math.min(from, to); i <= Math.max(from, to) && i < getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) getChildAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                Object tag = layout.getChildAt(j).getTag();
                if (tag instanceof LauncherItem) {
                    LauncherItem item = (LauncherItem) tag;
                    // screen is set before the database write, so the saved row carries the new
                    // index.
                    item.screen = i;
                    BaseLauncherModel.updateItemPosition(getContext(), item);
                }
            }
        }
    }

    public ScreenManager getScreenManager() {
        if (screenManager == null) {
            // Built on first use from launcher, so it keeps whichever launcher was set at that
            // moment.
            screenManager = new ScreenManager(launcher);
        }
        return screenManager;
    }

    public int getScreenCount() {
        return getChildCount();
    }

    public CellLayout getCellLayout(int index) {
        View child = getChildAt(index);
        // null for an index out of range or for a child that is not a CellLayout.
        return child instanceof CellLayout ? (CellLayout) child : null;
    }

    public CellLayout getCurrentCellLayout() {
        return getCellLayout(currentScreen);
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Jumps to the page without animation.
     */
    public void setCurrentScreen(int screen) {
        if (!scroller.isFinished()) {
            // Aborting first stops computeScroll from carrying the view on towards the old target.
            scroller.abortAnimation();
        }
        nextScreen = INVALID_SCREEN;
        // Clamped: with 5 pages, 7 becomes 4 and -2 becomes 0.
        currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        // getPageWidth makes this work before the first layout too, while getWidth is still 0.
        scrollTo(currentScreen * getPageWidth(), 0);
        invalidate();
    }

    /**
     * The home page: the stored one (strategy key "default_screen"), else the configured default.
     */
    public int getDefaultScreen() {
        if (DockbarPolicy.getStrategy() != null) {
            // The strategy names the key; the value is the page index, stored as text by
            // setHomeScreen.
            String value = PreferenceStore.getInstance(getContext())
                    .get(DockbarPolicy.getStrategy().getDefaultScreenKey());
            if (value != null) {
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    Log.w("ScreenViewGroup", "bad default screen " + value);
                }
            }
        }
        // Not clamped to the page count; setCurrentScreen and snapToScreen clamp it where it is
        // used.
        return defaultScreen;
    }

    public void setHomeScreen(int screen) {
        // Without a strategy nothing is stored, and getDefaultScreen keeps returning
        // defaultScreen.
        if (DockbarPolicy.getStrategy() != null) {
            String key = DockbarPolicy.getStrategy().getDefaultScreenKey();
            PreferenceStore store = PreferenceStore.getInstance(getContext());
            if (store.get(key) == null) {
                // Stored as text, which getDefaultScreen parses back into an index.
                store.put(key, "" + screen);
            } else {
                store.insert(key, "" + screen);
            }
        }
    }

    public boolean isDefaultScreenShowing() {
        return currentScreen == getDefaultScreen();
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToScreen(getDefaultScreen());
        } else {
            setCurrentScreen(getDefaultScreen());
        }
    }

    /**
     * Renumbers the pages after pages were added, removed or moved, and updates the light bar.
     */
    public void refreshScreens() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CellLayout layout = getCellLayout(i);
            if (layout != null) {
                // Every page gets its position in child order, so the numbering matches after any
                // insert, removal or move.
                layout.setScreenIndex(i);
                layout.updateTagIndex();
            }
        }
        refreshPages();
        requestLayout();
    }

    /**
     * Tells the light bar the page count and the scroll position.
     */
    public void refreshPages() {
        if (lightBar != null) {
            // The count goes first, then the position, so the bar knows how many pages the
            // position is measured against.
            lightBar.onItemsChanged(getChildCount());
            lightBar.onWorkspaceScroll(getChildCount(), getScrollX());
        }
    }

    /**
     * Re-measures every page for a changed grid. Page layout waits until finishUpdate runs.
     */
    public void relayout() {
        // Set before the pages are asked to lay out, so they see the suspended state during this
        // pass.
        layoutSuspended = true;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).requestLayout();
        }
        // Posted, so finishUpdate runs only when the UI thread's queue reaches it, and layout
        // stays suspended until then.
        post(new ScreenFinishRunnable(this));
    }

    public void finishUpdate() {
        // Cleared before layout is requested again, so this time the pages lay out normally.
        layoutSuspended = false;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).requestLayout();
        }
        invalidate();
    }

    public boolean isLayoutSuspended() {
        return layoutSuspended;
    }

    public void setBottomPadding(int bottom) {
        // Left, top and right padding stay as they are.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    /**
     * Moves the bottom edge of the pages by offset pixels.
     */
    public void offsetBottom(int offset) {
        // A positive offset raises the bottom edge. With bottom padding 40 and offset 20, the
        // pages lose 20 more pixels of height in onMeasure.
        setBottomPadding(getPaddingBottom() + offset);
        requestLayout();
    }

    // ------------------------------------------------------------------ items

    public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY) {
        // Appends to the page's children without animation.
        addInScreen(child, screen, x, y, spanX, spanY, false, false);
    }

    /**
     * Puts the view in the page's cell. insert puts it first in the page's child order; animate is
     * not used by this group.
     */
    public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY,
                            boolean insert, boolean animate) {
        CellLayout layout = getCellLayout(screen);
        if (child == null || layout == null) {
            Log.e("ScreenViewGroup", "no screen " + screen + " for " + child);
            return;
        }
        // A view has only one parent, so it is first taken out of any old page or container.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        layout.addViewToCell(child, x, y, spanX, spanY, insert);
        // Items get the same settings as the group: no haptic feedback and the shared long-press
        // listener.
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(longClickListener);
        if (child instanceof DropTarget && dragController != null) {
            // Items that accept drops are registered with the drag controller; onChildRemoved
            // unregisters them again.
            dragController.addDropTarget((DropTarget) child);
        }
    }

    public boolean containsItem(LauncherItem item) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup layout = (ViewGroup) getChildAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                // Searches every page and stops at the first child whose tag equals item; a null
                // item is never found.
                if (item != null && item.equals(layout.getChildAt(j).getTag())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Items that can't be placed anywhere else (for example the all-apps shortcut) stay where
     * they are and are never deleted.
     */
    public boolean isItemLocked(LauncherItem item) {
        return item != null && !item.isPlaceable();
    }

    public boolean isViewLocked(View view) {
        // False for a view that has no LauncherItem tag.
        return view != null && view.getTag() instanceof LauncherItem
                && isItemLocked((LauncherItem) view.getTag());
    }

    /**
     * Icon views reload their icon (reload) or rebuild from their item (otherwise).
     */
    public void updateShortcuts(boolean reload) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup layout = (ViewGroup) getChildAt(i);
            for (int j = 0; j < layout.getChildCount(); j++) {
                View child = layout.getChildAt(j);
                if (child instanceof LauncherIconView) {
                    if (reload) {
                        ((LauncherIconView) child).reloadBitmap();
                    } else {
                        ((LauncherIconView) child).refreshTag();
                    }
                    child.invalidate();
                }
            }
        }
    }

    public void registerRefreshable(int screen, Refreshable refreshable) {
        // The list for a screen is created on its first registration.
        List<Refreshable> list = refreshables.get(screen);
        if (list == null) {
            list = new ArrayList<Refreshable>();
            refreshables.put(screen, list);
        }
        // A second registration of the same object is ignored, so it is refreshed once per refresh
        // call.
        if (!list.contains(refreshable)) {
            list.add(refreshable);
        }
    }

    public void unregisterRefreshable(int screen, Refreshable refreshable) {
        List<Refreshable> list = refreshables.get(screen);
        if (list != null) {
            list.remove(refreshable);
        }
    }

    /**
     * Refreshes the registered views of every page and redraws.
     */
    public void refresh() {
        for (int i = 0; i < refreshables.size(); i++) {
            // Loops over a copy, so a refreshable can unregister itself during refresh without
            // breaking the loop.
            for (Refreshable refreshable : new ArrayList<Refreshable>(refreshables.valueAt(i))) {
                refreshable.refresh();
            }
        }
        invalidate();
    }

    /**
     * Removed drop targets leave the drag controller, removed widgets the launcher's list.
     */
    public void onChildRemoved(View child) {
        if (child instanceof DropTarget && dragController != null) {
            dragController.removeDropTarget((DropTarget) child);
        }
        if (launcher != null) {
            // Called for every removed child, not only for widgets.
            launcher.removeWidgetView(child);
        }
    }

    public void onResume() {
        // Unpauses and redraws, but unlike notifyShown does not refresh the registered views.
        setPaused(false);
        invalidate();
    }

    public void notifyShown() {
        setPaused(false);
        refresh();
    }

    public void notifyHidden() {
        setPaused(true);
    }

    // ------------------------------------------------------------------ edit mode

    public boolean isEditMode() {
        return editMode;
    }

    public void exitEditMode() {
        editMode = false;
        invalidate();
        // Each page is redrawn as well, since isFullRedraw changes its answer when edit mode ends.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /**
     * A long press on empty space in edit mode leaves edit mode.
     */
    public void handleEmptyLongPress() {
        exitEditMode();
    }

    public boolean isPreviewing() {
        return launcher != null && launcher.isPreviewShowing();
    }

    /**
     * Pages draw plainly unless in edit mode or while something is dragged.
     */
    public boolean isFullRedraw() {
        return !editMode && (dragController == null || !dragController.isDragging());
    }

    /**
     * Pages fade their backgrounds in or out while their layout is suspended.
     */
    public boolean isFadeDrawing() {
        return layoutSuspended;
    }

    public float getScale() {
        return getScaleX();
    }

    /**
     * Vertical scroll of the pages, subtracted from drag rectangles.
     */
    public int getScrollOffset() {
        return getScrollY();
    }

    public void drawWorkspaceBackground(int alpha, Canvas canvas) {
        // Each layer scales alpha down. For alpha 255, the background is white at 63, the dimming
        // black at 127 and the highlight white at 85.
        drawPageRect(canvas, Color.argb(alpha / 4, 255, 255, 255));
    }

    public void drawDimmed(int alpha, Canvas canvas) {
        drawPageRect(canvas, Color.argb(alpha / 2, 0, 0, 0));
    }

    public void drawHighlight(int alpha, Canvas canvas) {
        drawPageRect(canvas, Color.argb(alpha / 3, 255, 255, 255));
    }

    /**
     * Marks the grid area of an empty page as the place to drop; returns that area in page
     * coordinates.
     */
    public Rect computeEmptyRegion(int alpha, Canvas canvas) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return null;
        }
        // The grid area is the page size less the CellPlacer padding on each side.
        Rect region = new Rect(CellPlacer.getLeftPadding(), CellPlacer.getTopPadding(),
                layout.getWidth() - CellPlacer.getRightPadding(),
                layout.getHeight() - CellPlacer.getBottomPadding());
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(2f);
        backgroundPaint.setColor(Color.argb(alpha, 255, 255, 255));
        canvas.drawRect(region, backgroundPaint);
        // The paint is set back to fill after the outline is drawn.
        backgroundPaint.setStyle(Paint.Style.FILL);
        return region;
    }

    private void drawPageRect(Canvas canvas, int color) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return;
        }
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(color);
        canvas.drawRect(0, 0, layout.getWidth(), layout.getHeight(), backgroundPaint);
    }

    // ------------------------------------------------------------------ layout

    /**
     * One page is as wide as the group; before the first layout, as wide as measured.
     */
    public int getPageWidth() {
        // Equal to the group width. Before layout getWidth is 0, so the measured width is used;
        // both are 0 before the first measure.
        return getWidth() > 0 ? getWidth() : getMeasuredWidth();
    }

    /**
     * The navigation page beside the screens.
     */
    public boolean hasExtraPage() {
        return launcher != null && launcher.getSingleScreen() != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The group takes the sizes its parent offers as its own measured size.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every page is one screen wide; its height leaves out the search bar and the dock.
        final int pageWidth = width - getPaddingLeft() - getPaddingRight() - CellPlacer.getOffsetX();
        // Clamped at 0, so a very small group never passes a negative height to the pages.
        final int pageHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom()
                - CellPlacer.getOffsetY() - CellPlacer.getBottomOffset());
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);

        // Runs once, on the first measure with a real width, so the start page appears without
        // animation.
        if (firstLayout && width > 0) {
            scrollTo(currentScreen * width, 0);
            firstLayout = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Pages are placed one group width apart. On a 1080 px wide group, page 2 starts at 2160
        // plus the left padding and offset.
        final int pageWidth = r - l;
        final int top = getPaddingTop() + CellPlacer.getOffsetY();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A GONE page keeps its slot, so the pages after it do not shift left.
            if (child.getVisibility() != GONE) {
                int left = i * pageWidth + getPaddingLeft() + CellPlacer.getOffsetX();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        // A size change keeps the same page in view, and the light bar learns the new width.
        if (changed && scroller.isFinished() && touchState == TOUCH_STATE_REST) {
            scrollTo(currentScreen * pageWidth, 0);
            refreshPages();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the pages in view are drawn: the current one, and its neighbour while moving.
        final int width = getWidth();
        final int count = getChildCount();
        // Nothing is drawn before layout or without pages; this also keeps the division by width
        // below from seeing 0.
        if (width == 0 || count == 0) {
            return;
        }
        final long drawingTime = getDrawingTime();
        // At rest, with no snap running, only the current page is drawn.
        if (touchState == TOUCH_STATE_REST && nextScreen == INVALID_SCREEN && scroller.isFinished()) {
            View child = getChildAt(Math.max(0, Math.min(currentScreen, count - 1)));
            drawChild(canvas, child, drawingTime);
        } else {
            // The number of pages scrolled. scrollX 1620 on a width of 1080 gives 1.5, so pages 1
            // and 2 are drawn; at exactly 1.0 only page 1 is drawn.
            final float scrollPos = (float) getScrollX() / width;
            final int left = (int) Math.floor(scrollPos);
            final int right = left + 1;
            // The bounds checks skip the missing neighbour during overscroll. At -0.3 the left
            // index is -1, so only page 0 is drawn.
            if (left >= 0 && left < count) {
                drawChild(canvas, getChildAt(left), drawingTime);
            }
            if (scrollPos != left && right >= 0 && right < count) {
                drawChild(canvas, getChildAt(right), drawingTime);
            }
        }
    }

    // ------------------------------------------------------------------ scrolling

    public Scroller getScroller() {
        return scroller;
    }

    public void setScrollEnabled(boolean enabled) {
        // While disabled, both touch handlers return false, so touches reach the pages.
        scrollEnabled = enabled;
    }

    /**
     * True while the pages move, by a finger or by a snap.
     */
    public boolean isPageMoving() {
        return touchState == TOUCH_STATE_SCROLLING || !scroller.isFinished();
    }

    public void snapToScreen(int whichScreen) {
        snapToScreen(whichScreen, 0, false, false, false);
    }

    /**
     * Scrolls to the page. velocity (px/s) shortens the animation; fast uses a fixed short
     * animation; immediate jumps without animation. The first flag is not used by this group.
     */
    public void snapToScreen(int whichScreen, int velocity, boolean unused, boolean fast, boolean immediate) {
        // Clamped to the existing pages first.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Without a width the scroll can't be animated, so the pages jump instead.
        if (immediate || getPageWidth() == 0) {
            setCurrentScreen(whichScreen);
            onScreenChanged();
            return;
        }
        // Measured from where the pages are now, so a snap that starts mid-swipe covers only the
        // remaining distance.
        final int delta = whichScreen * getPageWidth() - getScrollX();
        int duration;
        if (fast) {
            // fast takes 300 ms whatever the distance.
            duration = 300;
        } else {
            // One page at rest takes (1 + 1) * 150 = 300 ms plus 120 ms; a fast fling less.
            duration = (Math.max(1, Math.abs(whichScreen - currentScreen)) + 1) * 150;
            velocity = Math.abs(velocity);
            if (velocity == 0) {
                velocity = 2500;
            }
            // For one page, 5000 px/s gives 300 + 300 / 2 * 0.4 = 360 ms, and 1250 px/s gives 300
            // + 240 = 540 ms. For two pages at rest it is 450 + 180 = 630 ms.
            duration += (int) (duration / (velocity / 2500f) * 0.4f);
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // currentScreen moves to the target at once, so getCurrentScreen reports the destination
        // while the animation runs.
        currentScreen = whichScreen;
        // nextScreen marks the snap as running until computeScroll settles it.
        nextScreen = whichScreen;
        scroller.startScroll(getScrollX(), 0, delta, 0, duration);
        // Pages implementing ScreenScrollCallbacks hear onScreenStart here and onScreenEnd in
        // computeScroll.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScreenScrollCallbacks) {
                ((ScreenScrollCallbacks) child).onScreenStart();
            }
        }
        invalidate();
    }

    /**
     * Ends any page movement at once, on the page it was heading for.
     */
    public void resetScroll() {
        // With no snap running, the target is the page nearest the scroll position: scrollX 1700
        // on a 1080 width gives (1700 + 540) / 1080 = 2.
        int target = nextScreen != INVALID_SCREEN ? nextScreen
                : (getPageWidth() > 0 ? (getScrollX() + getPageWidth() / 2) / getPageWidth() : currentScreen);
        // Set to rest before setCurrentScreen, so drawing goes back to the single-page path.
        touchState = TOUCH_STATE_REST;
        setCurrentScreen(target);
        onScreenChanged();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and asks for another frame until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextScreen != INVALID_SCREEN) {
            // The frame after the scroller finishes settles the snap. The target is clamped again,
            // since the page count may have changed while the snap ran.
            currentScreen = Math.max(0, Math.min(nextScreen, getChildCount() - 1));
            nextScreen = INVALID_SCREEN;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ScreenScrollCallbacks) {
                    ((ScreenScrollCallbacks) child).onScreenEnd();
                }
            }
            onScreenChanged();
        }
    }

    /**
     * The wallpaper and the light bar follow every change of the scroll position.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (wallpaper != null && launcher != null) {
            // The wallpaper is only told while a launcher is set.
            wallpaper.onScrollChanged(getContext(), l, true);
        }
        if (lightBar != null) {
            // The light bar gets every scroll change, both during touch and during a snap.
            lightBar.onWorkspaceScroll(getChildCount(), l);
        }
    }

    private void onScreenChanged() {
        if (lightBar != null) {
            lightBar.onWorkspaceScroll(getChildCount(), getScrollX());
        }
        invalidate();
    }

    /**
     * The layer reached its other page: the pages stop where they are.
     */
    public void onLayerScrollFinished() {
        // Pages already at rest are left alone.
        if (isPageMoving()) {
            resetScroll();
        }
    }

    /**
     * The layer is back on the pages: wallpaper and light bar show this group's position again.
     */
    public void onScrollFinished() {
        if (wallpaper != null && launcher != null) {
            wallpaper.onScrollChanged(getContext(), getScrollX(), true);
        }
        refreshPages();
    }

    public boolean allowLongPress() {
        return allowLongPress;
    }

    public void setAllowLongPress(boolean allowLongPress) {
        this.allowLongPress = allowLongPress;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled or no pages, touches go through to the pages.
        if (!scrollEnabled || getChildCount() == 0) {
            return false;
        }
        final int action = ev.getAction();
        // Once a swipe has started, every further move is taken without the checks below.
        if (action == MotionEvent.ACTION_MOVE && touchState != TOUCH_STATE_REST) {
            return true;
        }
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = x;
                lastMotionY = y;
                allowLongPress = true;
                // A touch during a snap takes the pages over where they are.
                touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                final int xDiff = (int) Math.abs(x - lastMotionX);
                final int yDiff = (int) Math.abs(y - lastMotionY);
                // A move counts as a swipe only when it is longer than touchSlop and more sideways
                // than vertical. With a slop of 24, 30 px sideways and 10 down starts a swipe; 30
                // sideways and 40 down does not.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    touchState = TOUCH_STATE_SCROLLING;
                    lastMotionX = x;
                    allowLongPress = false;
                    // The pressed item must not also fire its long press once the pages start
                    // moving.
                    cancelChildLongPress();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = TOUCH_STATE_REST;
                // A released or cancelled touch can no longer start a long press.
                allowLongPress = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the page.
        return touchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled || getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event is fed in, down included, so the release velocity covers the whole gesture.
        velocityTracker.addMovement(ev);
        final float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a snap stops the pages where they are.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // deltaX is positive when the finger moves left, which scrolls towards later
                    // pages.
                    final int deltaX = (int) (lastMotionX - x);
                    lastMotionX = x;
                    // Half a page of overscroll is allowed at both ends.
                    final int min = -getPageWidth() / 2;
                    final int max = (getChildCount() - 1) * getPageWidth() + getPageWidth() / 2;
                    // With 3 pages 1080 px wide, the scroll stays within -540 .. 2700.
                    final int target = Math.max(min, Math.min(getScrollX() + deltaX, max));
                    scrollTo(target, 0);
                } else if (Math.abs(x - lastMotionX) > touchSlop) {
                    touchState = TOUCH_STATE_SCROLLING;
                    lastMotionX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // Velocity in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final int velocityX = (int) velocityTracker.getXVelocity();
                    final int pageWidth = getPageWidth();
                    // nearest is the page that covers the centre of the view.
                    final int nearest = pageWidth > 0 ? (getScrollX() + pageWidth / 2) / pageWidth : currentScreen;
                    // A rightward fling goes back at least one page, or further if the swipe
                    // already passed the middle of an earlier page: from page 2 the target is
                    // min(nearest, 1).
                    if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                        snapToScreen(Math.min(nearest, currentScreen - 1), velocityX, false, false, false);
                    } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                        snapToScreen(Math.max(nearest, currentScreen + 1), velocityX, false, false, false);
                    } else {
                        // A slow release, or a fling past either end, settles on the nearest page.
                        snapToScreen(nearest, 0, false, false, false);
                    }
                }
                releaseVelocityTracker();
                touchState = TOUCH_STATE_REST;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns to the current page.
                snapToScreen(currentScreen);
                releaseVelocityTracker();
                touchState = TOUCH_STATE_REST;
                break;
        }
        // Always consumes the event, so the group keeps receiving the rest of the gesture.
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void cancelChildLongPress() {
        CellLayout layout = getCurrentCellLayout();
        if (layout != null) {
            layout.cancelLongPress();
        }
    }

    // ------------------------------------------------------------------ drag and drop

    /**
     * Starts dragging the pressed item of a page.
     */
    public void startDrag(CellInfo cellInfo) {
        View child = cellInfo.view;
        // A drag starts only in touch mode and only once a drag controller is set; otherwise
        // nothing happens.
        if (child == null || !child.isInTouchMode() || dragController == null) {
            return;
        }
        // Kept until onDropFinished, so the drop handlers can tell a move within these pages from
        // a drop that comes from elsewhere.
        dragCellInfo = cellInfo;
        CellLayout layout = getParentLayout(child);
        if (layout != null) {
            layout.beginViewDrag(child);
        }
        // This group is the drag source, and the item tag is the drag info that acceptDrop and
        // onDrop receive.
        dragController.startDrag(child, this, child.getTag(), null);
    }

    public CellLayout getParentLayout(View view) {
        return view != null && view.getParent() instanceof CellLayout ? (CellLayout) view.getParent() : null;
    }

    /**
     * The view for an item dropped from elsewhere: an icon for an app, a folder icon for a folder.
     */
    public View createItemView(LauncherItem item) {
        if (item instanceof AppItem) {
            // Other kinds of item get no view, and callers then add nothing.
            return launcher.createView(item);
        }
        if (item instanceof FolderItem) {
            return ViewFactory.createFolderIconWithLayout(launcher, (FolderItem) item);
        }
        return null;
    }

    /**
     * Adds the view at the item's cell of the page and saves the item there.
     */
    public void addItemView(View child, CellLayout layout, LauncherItem item) {
        // The screen comes from the page's position among the children, not from the item.
        item.screen = indexOfChild(layout);
        addInScreen(child, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
        // Saved under container -100L, the same value for every item this group adds.
        BaseLauncherModel.saveItemInContainer(getContext(), item, -100L);
    }

    public Rect getDropTargetRect() {
        return dropTargetRect;
    }

    /**
     * Cell under the top-left of the dragged view, in the page's grid.
     */
    private int[] cellUnder(CellLayout layout, int x, int y) {
        // A page that has not been measured has no cell size, so cell 0,0 is returned instead of
        // converting with a zero size.
        if (layout.getCellWidth() == 0 || layout.getCellHeight() == 0) {
            return new int[]{0, 0};
        }
        // The point is first moved into page coordinates by removing the group padding and the
        // CellPlacer offset.
        int[] cell = CellPlacer.pixelToCell(x - getPaddingLeft() - CellPlacer.getOffsetX(),
                y - getPaddingTop() - CellPlacer.getOffsetY(), layout.getCellWidth(), layout.getCellHeight());
        // Clamped to the grid: a point past the right edge of a 4-column grid gives column 3.
        cell[0] = Math.max(0, Math.min(cell[0], layout.getCellCountX() - 1));
        cell[1] = Math.max(0, Math.min(cell[1], layout.getCellCountY() - 1));
        return cell;
    }

    @Override
    public boolean acceptDrop(DragObject source, int x, int y, int xOffset, int yOffset,
                              DragView dragView, Object dragInfo) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null || !(dragInfo instanceof LauncherItem)) {
            return false;
        }
        LauncherItem item = (LauncherItem) dragInfo;
        // When the drag started here, the dragged view's own cells count as free, so an item can
        // be put back where it was.
        View ignore = source == this && dragCellInfo != null ? dragCellInfo.view : null;
        layout.updateViewOccupancy(ignore, false);
        int[] cell = layout.findNearestVacantArea(x - xOffset, y - yOffset, item.spanX, item.spanY,
                ignore, true, null);
        // A negative column means no vacant area large enough was found.
        return cell[0] >= 0;
    }

    @Override
    public void onDragEnter(DragObject source, int x, int y, int xOffset, int yOffset,
                            DragView dragView, Object dragInfo) {
        // Only the page in view on entry is highlighted; onDragExit clears that same page even if
        // the pages have moved since.
        highlightedLayout = getCurrentCellLayout();
        if (highlightedLayout != null) {
            highlightedLayout.setHighlight(true);
            highlightedLayout.invalidate();
        }
    }

    /**
     * Remembers, in window coordinates, the cell the item would land in.
     */
    @Override
    public void onDragOver(DragObject source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        CellLayout layout = getCurrentCellLayout();
        if (layout == null) {
            return;
        }
        int[] cell = cellUnder(layout, x - xOffset, y - yOffset);
        int[] origin = new int[2];
        layout.getLocationOnScreen(origin);
        // The cell origin is the page's screen position plus the grid padding plus the cell index
        // times the cell size. With the page at x 0, left padding 20 and cells 200 wide, column 2
        // starts at 420.
        int left = origin[0] + CellPlacer.getLeftPadding() + cell[0] * layout.getCellWidth();
        int top = origin[1] + CellPlacer.getTopPadding() + cell[1] * layout.getCellHeight();
        // The rectangle is one cell in size, whatever the item's span.
        dropTargetRect = new Rect(left, top, left + layout.getCellWidth(), top + layout.getCellHeight());
    }

    @Override
    public void onDragExit(DragObject source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        if (highlightedLayout != null) {
            highlightedLayout.setHighlight(false);
            highlightedLayout.invalidate();
            highlightedLayout = null;
        }
    }

    /**
     * A view of this group moves to the nearest free cell of the current page; an item from
     * elsewhere gets a new view there. The item is saved with its new place.
     */
    @Override
    public void onDrop(DragObject source, int x, int y, int xOffset, int yOffset,
                       DragView dragView, Object dragInfo) {
        // The highlight is cleared first, whatever happens below.
        onDragExit(source, x, y, xOffset, yOffset, dragView, dragInfo);
        CellLayout layout = getCurrentCellLayout();
        if (layout == null || !(dragInfo instanceof LauncherItem)) {
            return;
        }
        LauncherItem item = (LauncherItem) dragInfo;
        View view = source == this && dragCellInfo != null ? dragCellInfo.view : null;
        layout.updateViewOccupancy(view, false);
        int[] cell = layout.findNearestVacantArea(x - xOffset, y - yOffset, item.spanX, item.spanY,
                view, true, null);
        // No room was found, so nothing changes here.
        if (cell[0] < 0) {
            return;
        }
        if (view != null) {
            CellLayout from = getParentLayout(view);
            // from is passed only when the view changes page; otherwise it is null.
            layout.moveItem(view, cell, from != layout ? from : null, item);
            view.setVisibility(VISIBLE);
        } else {
            // An item from elsewhere takes the cell found before its view is built.
            item.cellX = cell[0];
            item.cellY = cell[1];
            View child = createItemView(item);
            if (child != null) {
                addItemView(child, layout, item);
            }
        }
    }

    // ------------------------------------------------------------------ drops on a screen preview

    /**
     * The item dragged from these pages was let go on the preview of page screen: it moves to the
     * cell there and is saved; it stays shown where it now lies.
     */
    public void moveItemToScreen(int screen, int[] cell) {
        CellLayout layout = getCellLayout(screen);
        // Does nothing unless there is a drag from these pages, a target page and a cell.
        if (dragCellInfo == null || dragCellInfo.view == null || layout == null || cell == null) {
            return;
        }
        View view = dragCellInfo.view;
        CellLayout from = getParentLayout(view);
        layout.moveItem(view, cell, from != layout ? from : null, (LauncherItem) view.getTag());
        view.setVisibility(VISIBLE);
        // dragCellInfo is cleared, so a following onDropCompleted does not touch the view again.
        layout.endViewDrag(view);
        dragCellInfo = null;
    }

    /**
     * Items dragged out of a folder were let go on the preview of page screen: items is the list
     * of a drag of several items or the one dragged item (dragInfo is then unused). Each takes the
     * next free cell of the page and is saved there.
     */
    public void dropItemsToScreen(int screen, Object dragInfo, Object items) {
        CellLayout layout = getCellLayout(screen);
        if (layout == null) {
            return;
        }
        ArrayList list = new ArrayList();
        if (items instanceof ArrayList) {
            // The items are copied into a new list, so the caller's list is not changed here.
            list.addAll((ArrayList) items);
        } else if (items != null) {
            list.add(items);
        }
        for (Object o : list) {
            LauncherItem item = (LauncherItem) o;
            // Searches from cell 0,0 for the first free span of the item's size.
            int[] cell = layout.findVacantSpan(0, 0, item.spanX, item.spanY, null);
            if (cell == null) {
                Toast.makeText(getContext(), com.minodex.launcher.R.string.out_of_space, Toast.LENGTH_SHORT).show();
                // At the first item that doesn't fit, a toast is shown and the rest are skipped;
                // items already placed stay where they are.
                return;
            }
            placeDroppedItem(layout, item, cell);
        }
    }

    /**
     * A dock item was let go on the preview of the page layout: it takes the cell there.
     */
    public void dropDockItem(CellLayout layout, Object dragInfo, int[] cell) {
        if (layout != null && cell != null && dragInfo instanceof LauncherItem) {
            placeDroppedItem(layout, (LauncherItem) dragInfo, cell);
        }
    }

    private void placeDroppedItem(CellLayout layout, LauncherItem item, int[] cell) {
        item.cellX = cell[0];
        item.cellY = cell[1];
        if (item.containerId == -1L) {
            item = item.copy();
            item.containerId = -1L;
        }
        View child = createItemView(item);
        if (child != null) {
            addItemView(child, layout, item);
        }
    }

    public void onDropFinished() {
        // The page drag state is reset before dragCellInfo is dropped.
        resetDragState();
        dragCellInfo = null;
    }

    /**
     * Clears the hover and reorder state of every page.
     */
    public void resetDragState() {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = getCellLayout(i);
            if (layout != null) {
                layout.setHighlight(false);
                layout.resetDragState();
            }
        }
        dropTargetRect = null;
        invalidate();
    }

    /**
     * The drop ended somewhere: a view moved to another target leaves its page; otherwise it is
     * shown again where it was.
     */
    @Override
    public void onDropCompleted(View target, boolean success) {
        if (dragCellInfo != null && dragCellInfo.view != null) {
            View view = dragCellInfo.view;
            CellLayout layout = getParentLayout(view);
            // A successful drop on another target takes the view off its page. A drop back on
            // these pages, or a failed one, leaves the view and ends the page's drag.
            if (success && target != this) {
                if (layout != null) {
                    layout.removeView(view);
                }
            } else {
                view.setVisibility(VISIBLE);
                if (layout != null) {
                    layout.endViewDrag(view);
                }
            }
        }
        onDropFinished();
    }

    /**
     * The pages always take part in drags.
     */
    @Override
    public int getDropState() {
        return 0;
    }

    @Override
    public void onDragCompleted() {
        // Only the drag state is reset; the dragged view is left as it is.
        onDropFinished();
    }

    @Override
    public void onDragCancelled() {
        if (dragCellInfo != null && dragCellInfo.view != null) {
            // The dragged view is shown again where it was.
            dragCellInfo.view.setVisibility(VISIBLE);
        }
        onDropFinished();
    }
}
