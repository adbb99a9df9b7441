/*
 * Lays out one view per entry of items as a horizontal row of fixed-ratio pages and turns swipes
 * into scrolling that settles on page boundaries. A subclass fills items from initPages and builds
 * each page in getPageView; the first onLayout measures and places them once. onTouchEvent follows
 * the finger within bounds, then on release picks a page from position and fling speed and starts
 * the Scroller through smoothScrollToPage. computeScroll drives that animation and, when it ends,
 * commits targetPage and calls onScrollSettled. Child index equals page index, so getChildCount
 * serves as the page count.
 */
package com.minodex.framework.view.viewPagerGallery;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.minodex.kitset.ViewUtils;
import com.britedor.weather.util.ScreenUtils;

import java.util.List;

/**
 * A gallery view which shows pages side by side and scrolls them page by
 * page when swiping.
 */
public abstract class ViewPagerGallery extends ViewGroup {
    protected LayoutParams childLayoutParams;

    protected Scroller scroller;

    protected int pageWidth;
    protected int pageHeight;
    protected int pageGap;
    protected int measuredWidth;
    protected int measuredHeight;
    /**
     * Distance from one page's left edge to the next, pageWidth plus pageGap; scrollX = page *
     * pageStride shows that page, and page indices here come from dividing scrollX by it.
     */
    private int pageStride;

    /**
     * how far the gallery may be dragged past its first or last page when it
     * is not looping
     */
    protected int peekWidth = 0;

    private VelocityTracker velocityTracker;
    private float lastTouchX;

    private int touchState = TOUCH_STATE_RESTING;
    private static final int TOUCH_STATE_RESTING = 0;
    private static final int TOUCH_STATE_CLICK = 1;
    private static final int TOUCH_STATE_SCROLLING = 2;
    private static final int TOUCH_STATE_FLYING = 3;
    private boolean dragging = false;

    protected boolean initialized = false;
    private boolean looping = false;
    private int currentPage = 0;
    /**
     * Page a running scroll is heading for, or INVALID_SCREEN when none is pending; onLayout
     * re-snaps only when nothing is pending, and computeScroll resets it after committing the
     * page.
     */
    protected int targetPage = INVALID_SCREEN;
    private static final int INVALID_SCREEN = -999;

    private int touchSlop;
    private int maxFlingVelocity;

    private float aspectRatio = (9f / 16);
    private RectF pageBounds;
    private boolean pendingLayoutUpdate = false;
    protected List items;

    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from both constructors, so initPages is called while the superclass constructor is
     * still running, before a subclass's own field initializers have run.
     */
    public void init(Context context) {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        scroller = new Scroller(getContext());
        childLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        pageGap = ScreenUtils.dipToPx(getContext(), 10.0F);
        initPages(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // One fifth of the width may be overscrolled at either end while dragging, e.g. 216 px on
        // a 1080 px wide view.
        peekWidth = measuredWidth / 5;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!initialized) {
            initialized = true;
            layoutPages();
        }
        if (targetPage == INVALID_SCREEN) {
            scrollToPage(currentPage);
        }
        invalidate();
    }

    protected void layoutPages() {
        if (items == null || items.size() <= 0) {
            return;
        }
        removeAllViews();
        computePageSizes();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeightMeasureSpec = getChildMeasureSpec(
                MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY), 0,
                lp.height);
        int childWidthMeasureSpec = getChildMeasureSpec(
                MeasureSpec.makeMeasureSpec(pageStride, MeasureSpec.EXACTLY), 0,
                lp.width);
        int gapOffset = pageGap / 2;
        for (int i = 0; i < items.size(); i++) {
            View view;
            view = getPageView(items, i);
            // A null page view is replaced by an empty ImageView so each item still owns the child
            // at its own index, which the page arithmetic relies on.
            if (view == null) {
                view = new ImageView(getContext());
            }
            view.setLayoutParams(lp);
            view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            // a single page is centred, several pages are laid out in a row
            if (items.size() == 1) {
                view.layout((int) pageBounds.left, (int) pageBounds.top,
                        (int) pageBounds.right, (int) pageBounds.bottom);
            } else {
                // gapOffset starts at pageGap / 2 and grows by pageGap per page, so page i begins
                // at i * pageStride + pageGap / 2; with pageWidth 900 and pageGap 30, page 0 spans
                // 15 to 915 and page 1 spans 945 to 1845.
                view.layout(pageWidth * (i) + gapOffset, getPaddingTop(),
                        (i + 1) * pageWidth + gapOffset,
                        (measuredHeight - getPaddingBottom()));
            }
            addViewInLayout(view, getChildCount(), childLayoutParams, true);
            gapOffset = gapOffset + pageGap;
        }
    }

    private void computePageSizes() {
        // Height fills the padded area and width follows aspectRatio: 1600 px of height gives
        // pageWidth (int)(1600 * 9 / 16) = 900, and a 30 px gap makes pageStride 930.
        pageHeight = (measuredHeight - getPaddingTop() - getPaddingBottom());
        pageWidth = (int) (pageHeight * aspectRatio);
        pageStride = pageWidth + pageGap;
        pageBounds = new RectF((measuredWidth - pageWidth) / 2, getPaddingTop(),
                (measuredWidth + pageWidth) / 2, (measuredHeight - getPaddingBottom()));
    }

    protected void checkDragStart(float x, float y) {
        int xDiff = (int) Math.abs(lastTouchX - x);
        // The drag starts once the finger is more than touchSlop away horizontally from
        // lastTouchX, which still holds the down position until then because moves only update it
        // while dragging.
        if (!dragging && xDiff > touchSlop && touchState != TOUCH_STATE_FLYING) {
            touchState = TOUCH_STATE_SCROLLING;
            dragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching during an animation stops it on currentPage, which smoothScrollToPage
                // already set to the destination, so a tap mid-fling jumps straight to the page
                // being scrolled to.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setCurrentPage(currentPage);
                    scrollTo(currentPage * pageStride, getScrollY());
                    targetPage = INVALID_SCREEN;
                    dragging = false;
                }
                touchState = TOUCH_STATE_CLICK;
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum fling speed;
                // positive means the finger moved right.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                // nearest page
                int nearestPage = (int) Math.floor((float) (getScrollX() + pageStride / 2) / pageStride);
                // fraction of the page which is visible
                float pageFraction = (float) getScrollX() / pageStride;
                // A rightward fling above 500 px/s goes back a page only if the view sits left of
                // the nearest page: at currentPage 1, stride 930 and scrollX 800, nearestPage is
                // floor(1265 / 930) = 1 and pageFraction 0.86 < 1, so it scrolls to page 0.
                if (velocityX > 500 && currentPage > (looping ? -1 : 0)) {
                    smoothScrollToPage(
                            Math.min(nearestPage, pageFraction < nearestPage ? currentPage - 1
                                    : currentPage), velocityX);
                } else if (velocityX < -500
                        && currentPage < getChildCount() - (looping ? 0 : 1)) {
                    // The leftward case mirrors it, advancing to currentPage + 1 only when
                    // pageFraction is past the nearest page, and is refused on the last page
                    // unless looping.
                    smoothScrollToPage(
                            Math.max(nearestPage, pageFraction > nearestPage ? currentPage + 1
                                    : currentPage), velocityX);
                } else {
                    scrollToPage(nearestPage);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                touchState = TOUCH_STATE_RESTING;
                break;

            case MotionEvent.ACTION_MOVE:
                checkDragStart(x, y);
                if ((touchState == TOUCH_STATE_SCROLLING || touchState == TOUCH_STATE_CLICK)
                        && dragging) {
                    int deltaX = (int) (lastTouchX - x);
                    lastTouchX = x;
                    if (deltaX < 0) {
                        // Moving toward earlier pages is allowed only while scrollX is above
                        // -peekWidth, or -pageStride when looping; the check comes before the
                        // move, so the last step can pass that limit by up to one delta.
                        if (getScrollX() > (looping ? -pageStride : -peekWidth)) {
                            scrollBy(deltaX, 0);
                        }
                    } else if (deltaX > 0) {
                        // Remaining distance to the last page's offset, (childCount - 1) *
                        // pageStride - scrollX; scrolling on is allowed while it plus the
                        // overscroll allowance stays positive.
                        int availableToScroll = getChildCount() * pageStride - pageStride
                                - getScrollX();
                        if (availableToScroll + (looping ? pageStride : peekWidth) > 0) {
                            scrollBy(deltaX, 0);
                        }
                    }
                    // Keeping targetPage set during the drag makes a layout pass mid-drag skip the
                    // re-snap in onLayout.
                    targetPage = (int) Math.floor((float) (getScrollX() + pageStride / 2) / pageStride);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_STATE_RESTING;
                scrollToPage(currentPage);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (targetPage != INVALID_SCREEN) {
            // When looping, overshooting to page -1 becomes the last page by shifting scrollX
            // forward a whole row: with 4 pages and stride 930, scrollX -930 becomes 2790, the
            // offset of page 3.
            if (targetPage == -1 && looping) {
                setCurrentPage(getChildCount() - 1);
                scrollTo(getChildCount() * pageStride + getScrollX(), getScrollY());
            } else if (targetPage == getChildCount() && looping) {
                setCurrentPage(0);
                scrollTo(getScrollX() - getChildCount() * pageStride, getScrollY());
            } else {
                setCurrentPage(Math.max(0, Math.min(targetPage, getChildCount() - 1)));
            }
            targetPage = INVALID_SCREEN;

            if (pendingLayoutUpdate) {
                onScrollSettled();
                pendingLayoutUpdate = false;
            }
        }
    }

    /**
     * Start scrolling to the specified page.
     * 
     * @param page
     *            The page to scroll to.
     */
    public void scrollToPage(int page) {
        smoothScrollToPage(page, 0);
    }

    /**
     * Start scrolling to the specified page.
     * 
     * @param page
     *            The page to scroll to.
     * @param velocity
     *            The fling velocity, or 0 if there is none.
     */
    public void smoothScrollToPage(int page, int velocity) {
        // Clamps to 0 .. childCount - 1, or to -1 .. childCount when looping so the wrap in
        // computeScroll can take over.
        page = Math.max(looping ? -1 : 0, Math.min(page, getChildCount() - (looping ? 0 : 1)));
        if (getScrollX() != pageStride * page) {
            targetPage = page;
            final int delta = targetPage * pageStride - getScrollX();
            // Estimate duration using the number of pages
            // needed to scroll.
            final int pagesToTravel = Math.max(1, Math.abs(page - currentPage)) + 1;
            int duration = pagesToTravel * (ViewUtils.useSlowAnimation(this) ? 210 : 150);
            velocity = Math.abs(velocity);
            if (velocity > 0) {
                duration += (duration / (velocity / 2500f)) * 0.4f;
            } else {
                duration += 200;
            }
            scroller.startScroll(getScrollX(), 0, delta, 0, duration);
            pendingLayoutUpdate = true;
            // currentPage takes the wrapped or clamped destination as soon as the animation
            // starts; computeScroll sets it again when it ends.
            currentPage = ((targetPage == -1 && looping) ? getChildCount() - 1
                    : ((targetPage == getChildCount() && looping) ? 0 : Math.max(0,
                            Math.min(targetPage, getChildCount() - 1))));
            invalidate();
        }
    }

    protected void setCurrentPage(int page) {
        currentPage = page;
    }

    protected void onScrollSettled() {

    }

    public abstract View getPageView(List items, int index);

    protected abstract void initPages(Context context);
}
