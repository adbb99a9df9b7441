package com.minodex.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.support.WallpaperScroller;

/**
 * Horizontal pager holding the layer and the screens. Handles scrolling, layout and drawing of page transitions.
 */
public class WorkspaceLayer extends ViewGroup {

    /**
     * Marks that no snap is pending. It lies far outside the page range, including the wrap
     * targets -1 and childCount.
     */
    private static final int INVALID_POSITION = -999;

    private BaseLauncher launcher;

    /** Measured width of one page */
    private int pageWidth;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private WallpaperScroller pageEffects;


    /**
     * 0 when idle, 1 while the layer itself is dragged horizontally. It is set to 1 only in
     * onInterceptTouchEvent.
     */
    private int touchState = 0;
    private int maxFlingVelocity;

    /** Position where user initially touched the screen */
    private float downX, downY;
    /** Current page index of the layer */
    private int currentScreen;
    /** Page to settle on once the scroller has finished */
    private int pendingScreen = INVALID_POSITION;
    /**
     * Set once the gesture direction has been classified, so the angle test in
     * onInterceptTouchEvent runs only once per gesture.
     */
    private boolean horizontalSwipe;
    /** Touch slop to check if touch event should be stopped from propagation */
    private int touchSlop;
    /** Indicates that the workspace can scroll forever like a circle end to the left becomes the beginning to the right and vice versa */
    private boolean circular = true;
    /** Indicates that the first measure pass is still pending */
    private boolean firstLayout = true;
    /** Indicates if the first child layer is visible */
    private boolean layerVisible = false;
    /** Forces the next touch up to be ignored */
    private boolean ignoreUp = false;
    /** Indicates that the finger has moved towards the left page inside the same touch gesture */
    private boolean draggedLeft = false;
    /** Indicates that the finger has moved towards the right page inside the same touch gesture */
    private boolean draggedRight = false;
    /** Indicates that the user has moved the page inside the same touch event (only for search screen) */
    private boolean pageDragged = false;
    /** Set when the user drags right on a home page other than the first one */
    private boolean overscrollRequested = false;
    /** Factor to indicate to what amount the wallpaper should be dimmed */
    private float dimFactor = 0.67f;
    /**
     * Last ScreenViewGroup child found while measuring. Touch and scroll code use it without null
     * checks.
     */
    private ScreenViewGroup screen;
    private boolean hasSearchPage = false;
    /** This boolean is used for blocking touches */
    private boolean inputLocked = false;


    public WorkspaceLayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // init scroller
        scroller = new Scroller(context);

        // get view config
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
}

    /**
     * Requires at least one child. Disabling the layer while page 0 is shown jumps straight to
     * page 1 without animation.
     */
    public void updateChildVisibility() {
        if (LauncherSettings.getInstance().isLayerEnabled()) {
            if (getChildAt(0).getVisibility() != VISIBLE) { getChildAt(0).setVisibility(VISIBLE);  }
            layerVisible = true;
        } else {
            if (getChildAt(0).getVisibility() != INVISIBLE) { getChildAt(0).setVisibility(INVISIBLE); }
            if (layerVisible && currentScreen == 0) { currentScreen = 1; scrollTo(pageWidth, 0); resetPanels(); }
            layerVisible = false;
        }
    }

    /**
     * Refreshes child visibility and repaints layout
     */
    public void refreshVisibility() {
        updateChildVisibility();
        invalidate();
    }

    /**
     * Shows the first child layer
     */
    public void showOverlay() {
        if (getChildAt(0).getVisibility() != VISIBLE && LauncherSettings.getInstance().isLayerEnabled()) {
            getChildAt(0).setVisibility(VISIBLE);
            layerVisible = true;
            invalidate();
        }
    }

    /**
     * Hides the first child layer
     */
    public void hideOverlay() {
        if (getChildAt(0).getVisibility() != INVISIBLE) {
            getChildAt(0).setVisibility(INVISIBLE);
            layerVisible = false;
            invalidate();
        }
    }

    public boolean isLayerVisible() {
        return layerVisible;
    }

    public void setLayerVisible(boolean visible) {
        layerVisible = visible;
    }

    public void setLauncher(BaseLauncher l) {
        this.launcher = l;
    }

    /**
     * Sets the helper that scrolls and draws the rolling wallpaper
     */
    public void setPageEffects(WallpaperScroller pageEffects) { this.pageEffects = pageEffects; }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pageWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int count = getChildCount();

        // measure all childs
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof ScreenViewGroup) { screen = (ScreenViewGroup) getChildAt(i);}
            // Children get the layer's own specs, so each is one page wide and onLayout places
            // page i at i * pageWidth.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }

        // scroll to the second page on the first measure pass
        if (firstLayout) {
            // Runs once. Later measures keep the current scroll position.
            scrollTo(pageWidth, 0);
            currentScreen = hasSearchPage ? 1 : 0;
            firstLayout = false;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // position each child horizontally at a specific page position
        int childCount = getChildCount();
        // Children are placed side by side in child order, so page i starts at the sum of the
        // widths before it.
        int childLeft  = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
            childLeft += childWidth;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Show scrolling, positioning while scrolling and finalizing scrolling including snapping to focused screen panel
     */
    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {

            // set screen position
            scrollTo(scroller.getCurrX(), 0);

            // calculate transformations for this step of the scrolling and repaint the screen
            if (pageEffects.isRollingCycle()) {
                // With the rolling cycle on, the effect only follows the listed wrap and
                // edge-settle cases. Any other snap leaves it as it is.
                if ((currentScreen == 1 && pendingScreen == -1) ||
                    (currentScreen == 0 && pendingScreen == 2) ||
                    (currentScreen == 1 && pendingScreen == 1 && getScrollX() > getWidth()) ||
                    (currentScreen == 0 && pendingScreen == 0 && getScrollX() < 0)) {
                    pageEffects.onScrollChanged(getContext(), getScrollX(), false);
                }
            }
            else {
                pageEffects.onScrollChanged(getContext(), getScrollX(), false);
            }
            postInvalidate();

            // On the last animated frame, tell the screen group which kind of scroll ended: a
            // layer page or the home page.
            if (scroller.isFinished()) {
                // notify the screens that scrolling has ended
                if (layerVisible && !isOnHomePage()) {
                    screen.onLayerScrollFinished();
                } else {
                    screen.onScrollFinished();
                }
            }

        }

        // finalization step after scrolling has ended: snap to the pending page
        else if (pendingScreen != INVALID_POSITION) {

            // scroll to pending screen
            if (pendingScreen == -1) {
                // Runs on the frame after the scroller finishes. Wrap targets become real indices:
                // with 3 pages of 1080 px, -1 ends on page 2 at x 2160 and 3 ends on page 0 at x
                // 0.
                currentScreen = getChildCount() - 1;
                this.scrollTo(currentScreen * getWidth(), 0);
            }
            else if (pendingScreen == getChildCount()) {
                currentScreen = 0;
                this.scrollTo(0, 0);
            }
            else {
                // Any other target, including 0 set by ACTION_CANCEL, is clamped into the child
                // range without scrolling.
                currentScreen = Math.max(0, Math.min(pendingScreen, getChildCount() - 1));
            }
            pendingScreen = INVALID_POSITION;

        }
        else if (touchState == 1) {

            // recalculate effect position
            if (pageEffects.isRollingCycle()) {
                // While dragging, scrollBy moves the layer without the scroller, so the effect is
                // refreshed here. With the rolling cycle, this happens only beyond the outer edge
                // of page 0 or page 1.
                if ((currentScreen == 0 && pendingScreen == INVALID_POSITION && getScrollX() < 0) ||
                    (currentScreen == 1 && pendingScreen == INVALID_POSITION && getScrollX() > getWidth())) {
                    pageEffects.onScrollChanged(getContext(), getScrollX(), false);
                }
            }
            else {
                pageEffects.onScrollChanged(getContext(), getScrollX(), false);
            }

            // redraw layer
            postInvalidate();

        }

    }

    /**
     * Manual implementation of drawChild that will draw the children in a specific order including the potential logical screen wrap
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Read on every frame, so a settings change shows on the next draw.
        circular = LauncherSettings.getInstance().isRollingCycle();

        int childCount = getChildCount();

        // idle: no drag and no pending snap
        final boolean fastDraw = touchState != 1 && pendingScreen == INVALID_POSITION;
        // Only the current page is drawn. Panels are hidden on the search page and restored
        // elsewhere.
        if (fastDraw) {

            // only draw one screen
            if (hasSearchPage && isAtSearchPage()) {
                drawDimOverlay(canvas, dimAlpha(255f));
                hideTopPanel();
                hideBottomPanel();
            } else {
                resetTopPanel();
                resetBottomPanel();
            }

            drawChild(canvas, getChildAt(currentScreen), getDrawingTime());
        }
        else {

            // get the base offset for this screen
            final long drawingTime = getDrawingTime();
            final int pageWidth = getWidth();
            // Scroll position in pages: with 1080 px pages, x 1620 gives 1.5, so pages 1 and 2 are
            // drawn.
            final float scrollPos = (float)getScrollX() / pageWidth;
            boolean panelWrapped = false;
            int leftLeft,leftRight;

            // Left of page 0, circular scrolling draws the last page on the left. Otherwise only
            // page 0 is drawn, since -1 fails isValidIndex.
            if (scrollPos < 0 && circular) {
                leftLeft = childCount - 1;
                leftRight = 0;
                panelWrapped = false;
            } else if (scrollPos < 0){
                leftLeft = -1;
                leftRight = 0;
                panelWrapped = false;
            } else {
                // The clamp keeps the left page valid past the end. With 3 pages at x 2700, left
                // is 2 and right wraps to 0.
                leftLeft = Math.min((int) scrollPos, childCount - 1);
                leftRight = leftLeft + 1;
                if (circular) {
                    leftRight %= childCount;
                    // Set for every circular position here, but it only changes drawing when the
                    // right page is 0.
                    panelWrapped = true;
                }

            }

            // the rolling wallpaper is drawn before the pages
            if (LauncherCallbacks.isWallpaperRolling(getContext())) {
                // The rolling wallpaper is drawn only when page 0 sits beside a wrap: left of it
                // in the negative range, or right of the last page.
                if (isValidIndex(leftLeft) && leftRight == 0 && !panelWrapped) {
                    pageEffects.drawRollingWallpaper(canvas,panelWrapped, getScrollX(), getRight(), getLeft());
                }
                if (scrollPos != leftLeft) {
                    if (isValidIndex(leftRight) && circular && leftRight == 0 && panelWrapped) {
                        pageEffects.drawRollingWallpaper(canvas, panelWrapped, getScrollX(), getRight(), getLeft());
                    }
                }
            }

            // left side normal
            if (isValidIndex(leftLeft)) {

                // draw dimmed overlay
                if(leftLeft == 0) {
                    drawEdgeEffect(canvas, true);
                }

                // when page 0 is shown right of the left page without wrapping, shift the canvas by the full length
                if (leftRight == 0 && !panelWrapped) {
                    // In the negative range the left page is the last one, shifted one full length
                    // left. With 3 pages of 1080 px it moves by -3240 and ends at x -1080, just
                    // left of page 0.
                    final int offset = childCount * pageWidth;
                    canvas.translate(-offset, 0);
                    drawTransitionLeft(canvas, leftLeft, drawingTime, panelWrapped);
                    canvas.translate(offset, 0);
                }
                else {
                    drawTransitionLeft(canvas, leftLeft, drawingTime, panelWrapped);
                }
            }

            // right side normal
            // only when not at corner state of the screen (no need to draw another layer of screen when having it in full view)
            if (scrollPos != leftLeft && isValidIndex(leftRight)) {

                // draw dimmed overlay
                if (leftRight == 0) {
                    drawEdgeEffect(canvas, false);
                }

                // if the screen at position 0 is displayed right of another screen, e.g. (first screen next to last screen)
                // then shift it by the full length of all pages
                if (circular && leftRight == 0 && panelWrapped) {
                    // Page 0 is moved past the last page. With 3 pages of 1080 px it is drawn at x
                    // 3240, right of page 2.
                    final int offset = childCount * pageWidth;
                    canvas.translate(offset, 0);
                    drawTransitionRight(canvas, leftRight, drawingTime, panelWrapped);
                    canvas.translate(-offset, 0);
                }
                else {
                    drawTransitionRight(canvas, leftRight, drawingTime, panelWrapped);
                }

            }

        }
    }

    /**
     * Drawing of the left transition page is delegated to DockbarPolicy.
     */
    public void drawTransitionLeft(Canvas canvas, int index, long drawingTime, boolean wrapping) { DockbarPolicy.getStrategy().drawLayer(this, canvas, index, drawingTime, wrapping); }

    public void drawTransitionRight(Canvas canvas, int index, long drawingTime, boolean wrapping) { DockbarPolicy.getStrategy().drawLayerBackground(this, canvas, index, drawingTime, wrapping); }

    /**
     * Public, so outside drawing code can draw a child through the protected drawChild.
     */
    public void drawChildAt(Canvas canvas, int index, long drawingTime) { this.drawChild(canvas, getChildAt(index), drawingTime); }

    private boolean isValidIndex(int index) {
        return (index >= 0 && index < getChildCount());
    }

    /**
     * Snapping to a specific screen
     * @param whichScreen The position of the screen to snap to
     * @param velocity The velocity to govern the acceleration with
     */
    public void snapToScreen(int whichScreen, int velocity) {

        if(!isInputLocked()) {

            // Circular scrolling allows the wrap targets -1 and childCount. Otherwise targets
            // clamp to 0..childCount-1.
            whichScreen = Math.max(circular ? -1 : 0, Math.min(whichScreen, getChildCount() - (circular ? 0 : 1)));

            // Search is shown for page 0 and for the wrap past the last page, which also lands on
            // page 0.
            if (whichScreen == 0 || (getChildCount() == whichScreen)) { launcher.showSearch(); } else { launcher.hideSearch(); }

            // Already on the target: nothing is scheduled and currentScreen keeps its value.
            if (getScrollX() != (whichScreen * getWidth())) {

                final int delta = whichScreen * getWidth() - getScrollX();
                // One page away at velocity 0 (treated as 2500 px/s): (1 + 1) * 150 = 300, plus
                // 300 / 1 * 0.4 = 420 ms. At 5000 px/s it is 360 ms.
                int duration = (Math.max(1, Math.abs(whichScreen - currentScreen)) + 1) * 150;

                velocity = Math.abs(velocity);
                if (velocity == 0) { velocity = 2500; }
                if (velocity > 0) {
                    duration += (duration / (velocity / 2500f) * 0.4f);
                } else {
                    duration += 200;
                }

                scroller.startScroll(getScrollX(), 0, delta, 0, duration);
                // currentScreen is updated now, at the start of the animation. computeScroll
                // finalizes from pendingScreen once it ends.
                pendingScreen = whichScreen;

                // map wrapped targets to the real page index
                if (pendingScreen == -1 && circular) { currentScreen = getChildCount() - 1; }
                else if (pendingScreen == getChildCount() && circular) { currentScreen = 0; }
                else { currentScreen = Math.max(0, Math.min(pendingScreen, getChildCount() - 1)); }

                // notify the launcher when settling on the first page
                if (currentScreen == 0) {
                    launcher.onDockbarReady();
                }

                invalidate();
            }
        }

    }

    /**
     * Scrolls the pages while dragging and snaps to a specific screen on release.
     * @param ev The motion event to determine the action
     * @return Always true
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Events are ignored while the launcher consumes a back press or input is locked.
        if(!launcher.consumeBackPress() && !isInputLocked()) {

            // create a velocity tracker
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);

            final int action = ev.getAction();
            final float x = ev.getX();
            final float y = ev.getY();

            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    // Stops a running snap at its end position, so the new drag starts on a page
                    // boundary. pendingScreen is left for computeScroll to finish.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        scrollTo(scroller.getFinalX(), 0);
                    }

                    // cache the touched position to relate it to the release position to figure out the scroll direction
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:

                    // horizontal distance moved since the last event
                    final int delta = (int) (downX - x);

                    // flag a right drag on a home page other than the first one
                    if (circular && delta < 0) {
                        // Remembered for ACTION_UP, where a fast right fling on the last inner
                        // screen moves the inner screens back one instead of moving the layer.
                        if(isOnHomePage() && !draggedRight && screen.getCurrentScreen() != 0) { if (screen.getChildCount() > 1) {
                            overscrollRequested = true;
                        } }
                    }

                    // downX is reset below, so delta covers only the last move. A positive delta
                    // scrolls toward higher pages.
                    if (!ignoreUp && touchState == 1) {

                         ActivityLauncher.hideSoftInput(this);

                        downX = x;
                        downY = y;
                        // Dragging from page 0 toward page 1 first resets the inner screens, so
                        // the home page enters on its first inner screen.
                        if (currentScreen == 0 && getScrollX() + delta > 0 && screen.getCurrentScreen() != 0) {
                            screen.setCurrentScreen(0);
                        }

                        // Dragging left of page 0 with wrapping brings in the home page from the
                        // other side, so it is set to its last inner screen.
                        if (circular && currentScreen == 0 && getScrollX() + delta < 0 && screen.getCurrentScreen() != screen.getChildCount() - 1) {
                            screen.setCurrentScreen(screen.getChildCount() - 1);
                        }

                        // With more than one inner screen, the layer stops at page 1. It can't be
                        // dragged right of it from the first inner screen, nor left of it from the
                        // last one.
                        if (((isOnFirstScreen() && getScrollX() + delta > pageWidth) || (isOnLastScreen() && (getScrollX() + delta < pageWidth))) && (screen.getChildCount() > 1)) {
                            break;
                        }
                        // Without circular scrolling the layer never scrolls left of page 0.
                        if (!circular && getScrollX() + delta < 0) {
                            break;
                        }

                        if (delta > 0 && isAtSearchPage()) {
                            pageDragged = true;
                        }

                        scrollBy(delta, 0);

                    }
                    break;

                case MotionEvent.ACTION_UP:

                    // skip a touch up that was flagged to be ignored
                    if(ignoreUp) {
                        ignoreUp = false;
                        break;
                    }

                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in px per second, capped at the system maximum fling velocity.
                    // Positive means the finger moved right.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    // determine current screen count
                    final int screenCount = getChildCount();

                    int velocityX = (int)velocityTracker.getXVelocity();

                    // Releases are handled only with a search page and the layer enabled.
                    if (hasSearchPage && LauncherSettings.getInstance().isLayerEnabled()) {
                        // A fast right fling on the last inner screen after a right drag moves the
                        // inner screens back one and leaves the layer in place.
                        if (overscrollRequested && velocityX > 300 && isOnLastScreen() && screen.getChildCount() > 1) {
                            WallpaperScroller.enableForwardScroll();
                            screen.snapToScreen(screen.getChildCount()-2, velocityX, false, false, false);
                            overscrollRequested = false;
                            break;
                        }

                        // Flinging x-axis
                        int whichScreen;
                        // 300 px/s separates a fling from a slow release in both directions.
                        if (velocityX > 300 && (isAtSearchPage() || isOnFirstScreen())) {
                            whichScreen = currentScreen - 1;
                        } else if (velocityX < -300 && isAtSearchPage()) {
                            whichScreen = currentScreen + 1;
                        } else if (velocityX > 300 || velocityX < -300) {

                            // fling past the edge: target the page beyond the last one or before the first one
                            if (getScrollX() > 0) {
                                // Other flings target a wrap: childCount when scrolled right of x
                                // 0, else -1. snapToScreen clamps these when not circular.
                                whichScreen = screenCount;
                            } else {
                                whichScreen = -1;
                            }

                            // fling against the edge of the screens goes back to page 1
                            if (((isOnFirstScreen() && velocityX < -300) || (isOnLastScreen() && velocityX > 300)) &&
                                whichScreen == screenCount &&
                                screen.getChildCount() > 1) {
                                whichScreen = 1;
                            }

                        }

                        // no fling: snap to the nearest page
                        else {
                            // With 1080 px pages, x 1500 gives 2040 / 1080, so page 1. x -600
                            // gives floor(-0.06), so -1. Flooring rather than casting keeps
                            // negatives at -1.
                            final float scrolledPos = (float) (getScrollX() + pageWidth / 2);
                            whichScreen = (int) Math.floor(scrolledPos / pageWidth);
                            // Zero makes snapToScreen use its default of 2500 px/s.
                            velocityX = 0;
                        }

                        // when wrapping to page 1, move the screens to their first one
                        if (circular && whichScreen == 1 && screen.getCurrentScreen() != 0) {
                            // These checks compare with currentScreen before snapToScreen below
                            // overwrites it.
                            if (whichScreen != currentScreen) {
                                screen.snapToScreen(0, 0, false, true, false);
                            }
                        }

                        // when wrapping to the last page, move the screens to their last one
                        if (circular && whichScreen == -1 && screen.getCurrentScreen() != (screen.getChildCount() - 1)) {
                            if (whichScreen != currentScreen) {
                                screen.snapToScreen(screen.getChildCount() - 1, 0, false, true, false);
                            }
                        }

                        // Also realigns inner screens that report screen 0 but are not scrolled
                        // exactly to it.
                        if (screen.getCurrentScreen() == 0 && whichScreen == 1 && screen.getScrollX() != 0) {
                            screen.snapToScreen(0, 0, false, true, false);
                        }

                        snapToScreen(whichScreen, velocityX);

                        // currentScreen now holds the mapped target, so this reacts to landing on
                        // page 0.
                        if (currentScreen == 0) {
                            notifyScreenLeft();
                            notifyScreenRight();
                        }

                        if (currentScreen == 1 || currentScreen == screenCount) {
                            resetPanels();
                        }
                        if (this.velocityTracker != null) {
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                        touchState = 0;
                        horizontalSwipe = false;
                        break;

                    } else { break; }

                case MotionEvent.ACTION_CANCEL:
                    touchState = 0;
                    horizontalSwipe = false;
                    scroller.abortAnimation();
                    // Cancel drops the gesture and jumps to page 0 at once. pendingScreen 0 lets
                    // computeScroll settle currentScreen there.
                    pendingScreen = 0;
                    scrollTo(0, 0);
                    notifyScreenLeft();
                    break;
            }
        }

        return true;
    }

    /**
     * Whether touch input to the layer is blocked
     * @return button state
     */
    public boolean isInputLocked() {
        return inputLocked;
    }

    /**
     * Blocks or unblocks touch input to the layer
     * @param inputLocked button state
     */
    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }

    /**
     * Decides whether the layer takes over the touch gesture for horizontal scrolling
     * @param ev The event to handle
     * @return Returns true if the layer intercepts the gesture, false if it shouldn't
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean click = true;

        // In widget mode or while locked, click stays true, so children receive no touch events.
        if (!launcher.isInWidgetMode() && !isInputLocked()) {

            // no interception at the search page
            if (isAtSearchPage()) {
                // On the search page the children always get the gesture.
                return false;
            }

            Log.e("navigationview", "layer:"+ev.getAction()+","+layerVisible);


            // check if the layer is visible
            if (!layerVisible) {
                // With the layer hidden, nothing is intercepted.
                click = false;
            }
            else {

                /*
                 * This method JUST determines whether we want to intercept the motion.
                 * If we return true, onMotionEvent will be called and we do the actual
                 * scrolling there.
                 */
                final int action = ev.getAction();
                // A drag the layer already owns keeps being intercepted without further checks.
                if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0)) {
                    return true;
                }

                if (velocityTracker == null) { velocityTracker = VelocityTracker.obtain(); }
                velocityTracker.addMovement(ev);

                final float x = ev.getX();
                final float y = ev.getY();

                switch (action) {

                    // ACTION_DOWN
                    case MotionEvent.ACTION_DOWN:

                        horizontalSwipe = false;

                        // save the user-touched point
                        downX = x;
                        downY = y;

                        // stop any current scrolling of the screens
                        if (!screen.getScroller().isFinished()) { screen.getScroller().abortAnimation(); screen.scrollTo(screen.getScroller().getFinalX(), 0); resetPanels(); }

                        if (!overscrollRequested && !pageDragged && (!isOnHomePage() || draggedLeft || draggedRight)) {
                            // While the layer is still scrolling, a new touch continues it as a
                            // drag. The exceptions are the home page with no drag flags set, or a
                            // flagged overscroll or page drag; these stop the scroll at its end.
                            touchState = scroller.isFinished() ? 0 : 1;
                        } else {
                            if (!scroller.isFinished()) { scroller.abortAnimation(); scrollTo(scroller.getFinalX(), 0); if (isOnHomePage()) { resetPanels(); } }
                            touchState = 0;
                        }

                        // reset drag flags
                        resetDragFlags();

                        break;

                    // ACTION_CANCEL
                    case MotionEvent.ACTION_CANCEL:

                    // ACTION_UP
                    case MotionEvent.ACTION_UP:

                        // Cancel falls through to the same reset as up.
                        touchState = 0;
                        horizontalSwipe = false;

                        // release the velocity tracker
                        if (velocityTracker != null) { velocityTracker.recycle(); velocityTracker = null; }

                        break;

                    // ACTION_MOVE
                    case MotionEvent.ACTION_MOVE:

                        final int diffX = (int) Math.abs(downX - x);
                        final int diffY = (int) Math.abs(downY - y);

                        // draggedLeft is set when the finger moves right, draggedRight when it
                        // moves left. Both are measured from the down point and last until the
                        // next down.
                        if ((downX - x < 0) && (!isOnHomePage() || isOnFirstScreen() || isOnSecondScreen())) {
                            draggedLeft = true;
                        }
                        if ((downX - x > 0) && (!isOnHomePage() || isOnLastScreen())) {
                            draggedRight = true;
                        }

                        // on the home page only a drag past the first or last screen is taken over
                        if (isOnHomePage() && !((downX - x < -touchSlop) && isOnFirstScreen()) && !((downX - x > touchSlop) && isOnLastScreen())) {
                            if (!isAtSearchPage()) {
                                WallpaperScroller.enableForwardScroll();
                            }
                            break;
                        }

                        if (diffX > touchSlop || diffY > touchSlop) {

                            if (!horizontalSwipe) {

                                // a movement flatter than 50 degrees counts as horizontal scrolling
                                double degreeAngle = Math.atan((double) diffY / diffX) / 3.14 * 180.0;
                                // A diffX of 0 gives atan(Infinity), 90 degrees, so never
                                // horizontal. Example: 30 px across and 20 px down give about 33.7
                                // degrees.
                                if (diffX > touchSlop && degreeAngle < 50.0d) {
                                    touchState = 1;
                                    horizontalSwipe = true;

                                    WallpaperScroller.enableBackwardScroll();
                                } else if (diffY > touchSlop) {
                                    // A vertical move also sets horizontalSwipe, which ends
                                    // classification for this gesture while touchState stays 0.
                                    horizontalSwipe = true;
                                    if (this.isAtSearchPage()) {
                                        ActivityLauncher.hideSoftInput(this);
                                    }
                                }

                            }
                        }

                }

                // Intercept only once the layer owns a horizontal drag.
                if (touchState == 0) {
                    click = false;
                }

            }
        }
        return click;

    }

    private void resetDragFlags() {
        draggedLeft = false;
        draggedRight = false;
        pageDragged = false;
    }

    /**
     * The search page is page 0, and it counts only while the layer is visible.
     */
    public boolean isAtSearchPage() { return layerVisible && currentScreen == 0; }
    private boolean isOnHomePage() { return currentScreen == 1; }

    private boolean isOnFirstScreen() { return isOnHomePage() && screen.getCurrentScreen() == 0; }
    private boolean isOnSecondScreen() { return screen.getChildCount() == 1 ? false : isOnHomePage() && screen.getCurrentScreen() == 1; }
    /**
     * The last inner screen counts only with circular scrolling.
     */
    private boolean isOnLastScreen() { return circular && isOnHomePage() && screen.getCurrentScreen() == (screen.getChildCount()-1); }

    /**
     * Used whenever the layer lands on or jumps to page 0.
     */
    private void notifyScreenLeft() {
        hideTopPanel();
        launcher.onWorkspaceAttached(this);
    }

    private void notifyScreenRight() {
        hideBottomPanel();
        launcher.onWorkspaceDetached(this);
    }

    /**
     * Restores both panels. The soft keyboard is hidden unless input is active.
     */
    private void resetPanels() {
        resetTopPanel();
        resetBottomPanel();
        if (!AppContextHolder.isInputActive()) {
            ActivityLauncher.hideSoftInput(this);
        }
    }

    public void snapToCurrent() {
        snapToScreenAnimated(screen.getDefaultScreen());
    }

    /**
     * Always returns the layer to page 1 first, then moves the inner screens. If they are already
     * on screenNumber, only the wallpaper effect is refreshed to that screen's offset.
     */
    public void snapToScreenAnimated(int screenNumber) {
        snapToScreen(1, 0);
        resetPanels();
        WallpaperScroller.enableForwardScroll();
        if (screen.getCurrentScreen() != screenNumber) {
            screen.snapToScreen(screenNumber, 0, false, true, false);
        } else {
            pageEffects.onScrollChanged(getContext(), pageWidth * screenNumber,true);
        }
    }

    public void openSearch() {
        // With the layer hidden there is no search page to open, so nothing happens.
        if (layerVisible) {
            WallpaperScroller.enableBackwardScroll();
            snapToScreen(0,0);
            notifyScreenLeft();
            notifyScreenRight();
        }
    }

    /**
     * Draws a dimmed overlay over the wallpaper at the edges when scrolling to corner state
     * @param canvas The canvas to draw on
     * @param leftOverlay The left edge or right edge overlay
     */
    private void drawEdgeEffect(Canvas canvas, boolean leftOverlay) {
        if (layerVisible) {
            // Width minus the distance page 0 has moved away. With 3 pages of 1080 px, x 540 gives
            // 1080 - 540 = 540, and x 0 gives the full 1080.
            final int scrollX = getWidth() - Math.abs(computeWrapOffset(this, 0, leftOverlay));
            // The left edge and the circular right edge slide the panels. A non-circular right
            // edge is only dimmed fully.
            if (leftOverlay) {
                drawPanelSlide(canvas,scrollX);
            } else if(circular) {
                drawPanelSlide(canvas,scrollX);
            } else {
                drawDimOverlay(canvas, dimAlpha(255f));
            }
        }
    }

    private void drawPanelSlide(Canvas canvas, int scrollX) {
        // Panels move their full height at half a page of slide: height 200, width 1080 and slide
        // 540 give 200 px. The dim is then 255 * 540 / 1080 = 127.5, times 0.67, so alpha 85.
        float slideDown = launcher.getLightBarContainer().getHeight() * scrollX / (getWidth() * 0.5f);
        float slideUp = launcher.getSearchBar().getHeight() * scrollX / (getWidth() * 0.5f);
        launcher.getLightBarContainer().scrollTo(0, -(int) slideDown);
        launcher.getSearchBar().scrollTo(0, (int) slideUp);
        drawDimOverlay(canvas,dimAlpha(255f * scrollX / getWidth()));
    }

    private void drawDimOverlay(Canvas canvas, int alpha) {
        if (DockbarPolicy.getStrategy().isDimEnabled()) {
            // The argument is a full ARGB color from dimAlpha. With a translucent status bar and
            // no circular scrolling, the launcher scrim gets it instead of this canvas.
            if (launcher.isTranslucentStatusBar() && !circular) {
                launcher.setScrimColor(alpha);
            } else {
                canvas.drawColor(alpha);
            }
        }
    }

    private int dimAlpha(float alpha) {
        // Black with alpha scaled by dimFactor: 255 gives (int) 170.85 = 170.
        return Color.argb((int) (dimFactor * alpha), 0, 0, 0);
    }
    /**
     * Computes the offset of a page relative to the scroll position, wrapped over the length of all pages
     * @param layer The layer whose pages are measured
     * @return The offset of the specific screen to draw
     */
    private int computeWrapOffset(WorkspaceLayer layer, int screenIndex, boolean doFirst) {
        // Java's % keeps the sign of the left operand. For scroll positions within one full
        // length, doFirst yields values in (-fullLength, 0] and otherwise [0, fullLength).
        final int fullLength = layer.getWidth() * layer.getChildCount();
        return (doFirst)
                ? (((layer.getWidth() * screenIndex) - layer.getScrollX()) - fullLength) % fullLength
                : (((layer.getWidth() * screenIndex) - layer.getScrollX()) + fullLength) % fullLength;
    }

    public void setHasSearchPage(boolean hasSearchPage) {
        this.hasSearchPage = hasSearchPage;
        // currentScreen becomes 1 whatever the argument.
        currentScreen = 1;
    }

    public void hideTopPanel() {
        if (launcher != null && launcher.getLightBarContainer() != null) {
            // Offsets the contents by 1000 px. resetTopPanel scrolls them back to 0.
            launcher.getLightBarContainer().scrollTo(0, -1000);
        }
    }
    public void hideBottomPanel() {
        if (launcher != null && launcher.getSearchBar() != null) {
            launcher.getSearchBar().scrollTo(0, 1000);
        }
    }

    public void resetTopPanel() {
        // Acts only when offset. The bar is shown first if it isn't visible.
        if (launcher != null && launcher.getLightBarContainer() != null && launcher.getLightBarContainer().getScrollY() != 0) {
            if (launcher.getLightBarContainer().getVisibility() != VISIBLE) { launcher.showLightBar(); }
            launcher.getLightBarContainer().scrollTo(0, 0);
        }
    }

    public void resetBottomPanel() {
        if (launcher != null && launcher.getSearchBar() != null && launcher.getSearchBar().getScrollY() != 0) {
            if (launcher.getSearchBar().getVisibility() != VISIBLE) { launcher.showSearchBar(); }
            launcher.getSearchBar().scrollTo(0, 0);
        }
    }

}
