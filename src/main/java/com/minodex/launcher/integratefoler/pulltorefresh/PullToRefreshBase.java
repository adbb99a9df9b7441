/*
 * Runs the gesture as a small state machine. onInterceptTouchEvent claims a downward drag once it
 * passes the touch slop while isReadyForPull holds. onTouchEvent feeds each move to pullEvent,
 * which scrolls the layout and moves the state between reset, pull and release. Lifting the finger
 * either starts loading or scrolls the header back. Every header movement outside a drag goes
 * through smoothScrollTo, which keeps one SmoothScrollRunnable on the handler at a time.
 * Subclasses supply the refreshable view and the pull test.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a wave header (a WaveLayout) over a refreshable view. The header sits
 * above the top edge; pulling down while the refreshable view is at its top scrolls it into view.
 * Released once the whole header shows, the layout goes into the loading state and tells its
 * OnRefreshListener; onRefreshComplete() (or hideLoading()) ends the loading and hides the header again.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * Drag states: pullEvent moves between reset, pull and release, only setLoading(true) enters
     * refreshing, and onRefreshComplete always returns to reset.
     */
    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    /**
     * The header follows the finger at half its speed.
     */
    static final float FRICTION = 2.0f;

    private final WaveLayout header;
    private final View refreshableView;
    /**
     * 64 dp in pixels; on a density-3 display that is 192 px, the pull distance after friction
     * needed to reach the release state.
     */
    private final int headerHeight;
    private final int touchSlop;
    /**
     * A no-argument Handler uses the looper of the constructing thread, so the scroll steps run on
     * that thread.
     */
    private final Handler handler = new Handler();
    /**
     * The running scroll, kept so it can be stopped before a new one starts.
     */
    private SmoothScrollRunnable currentScroll;
    private OnRefreshListener refreshListener;
    private int state = STATE_RESET;
    /**
     * Set only by onInterceptTouchEvent once a pull passes the slop; onTouchEvent moves the header
     * only while it is true.
     */
    private boolean beingDragged = false;
    /**
     * Where the pull started; pullEvent measures the pull distance from here.
     */
    private float initialY;
    private float lastY;
    private float lastX;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
        header = new WaveLayout(context);
        // Added first so the header sits on top; the refreshable view takes the rest of the height
        // through its weight of 1 and height of 0.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        // Called from this constructor, so the subclass's own constructor body and field
        // initialisers have not run yet.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The negative top padding keeps the header above the visible area until it is pulled.
        setPadding(0, -headerHeight, 0, 0);
    }

    /**
     * The view whose content is refreshed, built once by the constructor.
     */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when a downward pull should move the header rather than the refreshable view.
     */
    protected abstract boolean isReadyForPull();

    /**
     * The refreshable view.
     */
    public final View getRefreshableView() {
        return refreshableView;
    }

    void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Scrolls the layout so that y pixels of the header show (y is 0 or negative).
     */
    public void setHeaderScroll(int y) {
        // With the negative top padding, a scroll of -headerHeight shows the whole header and 0
        // hides it.
        scrollTo(0, y);
    }

    /**
     * With true, shows the header with its running wave; with false, ends the loading as onRefreshComplete().
     */
    public void setLoading(boolean loading) {
        if (loading) {
            state = STATE_REFRESHING;
            header.setFlatMode(false);
            header.startAnimation();
            // Scrolls to the full header height so the running wave is wholly in view.
            smoothScrollTo(-headerHeight);
        } else {
            onRefreshComplete();
        }
    }

    public void hideLoading() {
        setLoading(false);
    }

    /**
     * The end of the refreshable view was reached: new content is asked for, as by a pull.
     */
    public void onBottomReached() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Refresh complete: the wave stops and the header scrolls out of view.
     */
    public void onRefreshComplete() {
        state = STATE_RESET;
        beingDragged = false;
        header.stopAnimation();
        smoothScrollTo(0);
    }

    final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    private void smoothScrollTo(int y) {
        if (currentScroll != null) {
            currentScroll.stop();
        }
        if (getScrollY() != y) {
            // Nothing is posted when the layout already sits at the target.
            currentScroll = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(currentScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While loading, every event goes to the children.
        if (isRefreshing()) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The gesture is over; the next one starts fresh from ACTION_DOWN.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a pull is claimed, every later event of the gesture stays with this layout.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    lastX = event.getX();
                    beingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    // lastY does not move until the slop is passed, so the slop counts from the
                    // down point. With a slop of 24, a finger going from 100 to 130 while moving
                    // 10 px sideways starts a pull.
                    float dy = event.getY() - lastY;
                    float dx = Math.abs(event.getX() - lastX);
                    // Only a downward pull that is more vertical than horizontal moves the header.
                    if (dy > touchSlop && dy > dx) {
                        lastY = event.getY();
                        beingDragged = true;
                    }
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While loading, this layout consumes whatever the children leave, so nothing is passed up
        // the hierarchy.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastY = initialY = event.getY();
                    // Taking the down event is what lets this layout receive the rest of the
                    // gesture.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a release past the full header height refreshes; a shorter pull just
                    // scrolls back.
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        setLoading(true);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        state = STATE_RESET;
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Moves the header with the finger. Past the header's height a release refreshes; the header
     * shows a flat hump until then and its wave after.
     */
    private void pullEvent() {
        // Example with headerHeight 192: a down at 100 with the finger at 340 gives (100 - 340) /
        // 2 = -120, the pull state. The finger at 484 gives -192, the release state. Moving above
        // the start is clamped to 0.
        int newScroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(newScroll);
        if (newScroll == 0) {
            state = STATE_RESET;
            return;
        }
        if (Math.abs(newScroll) >= headerHeight) {
            state = STATE_RELEASE_TO_REFRESH;
            header.setFlatMode(false);
        } else {
            state = STATE_PULL_TO_REFRESH;
            header.setFlatMode(true);
        }
    }
}
