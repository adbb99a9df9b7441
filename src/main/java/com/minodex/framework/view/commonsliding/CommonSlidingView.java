/*
 * Turns the page data list into CommonLayout screens. rebuildViews cuts each page's items into
 * chunks of columns × rows, reusing views from cachedViews, and marks the pages dirty. The next
 * onLayout then places the screens side by side, rescrolls to currentPage, updates the lightbar
 * and calls onPagesLaidOut. Dragging moves scrollX directly; on release, snapToPage starts the
 * Scroller and computeScroll advances it frame by frame. No screens exist until setList supplies
 * data.
 */
package com.minodex.framework.view.commonsliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontal pager over a list of SlidingData. Each page data is split into screens of
 * columns × rows items; every screen is one CommonLayout child, laid out side by side one
 * pageWidth apart, and swiping snaps to a screen.
 */
public abstract class CommonSlidingView extends ViewGroup {

	private static final int SNAP_DURATION = 300;
	/**
	 * In pixels per second, as onTouchEvent measures velocity over 1000 ms; a faster fling changes
	 * page however short the drag.
	 */
	private static final int SNAP_VELOCITY = 600;

	/**
	 * The page data list given to setList; null until then.
	 */
	protected List loadedPages;
	/**
	 * Data of the current screen.
	 */
	protected SlidingData currentPageData;
	/**
	 * Width of one screen, set in onLayout; it is 0 before the first layout.
	 */
	protected int pageWidth;
	/**
	 * Item views by item, reused by rebuildViews until resetPages clears them.
	 */
	protected Map cachedViews = new HashMap();

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private float downX;
	private float lastMotionX;
	private boolean dragging;
	/**
	 * Index of the shown screen across all page data; snapToPage sets it when the animation
	 * starts, not when it ends.
	 */
	private int currentPage;
	private boolean endlessScroll;
	/**
	 * Set by rebuildViews and cleared by the next onLayout, which then rescrolls, updates the
	 * lightbar and calls onPagesLaidOut.
	 */
	private boolean pagesDirty;
	/**
	 * False until the first layout with a nonzero width after setLightbar; before that the
	 * lightbar gets no scroll offsets.
	 */
	private boolean lightbarAttached;
	private SlidingListener lightbar;
	private OnSlidingItemClickListener itemClickListener;
	private SlidingItemClickHandler clickHandler;

	public CommonSlidingView(Context context) {
		super(context);
		init(context);
	}

	public CommonSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		clickHandler = new SlidingItemClickHandler(this);
		// Runs from the superclass constructor, so a subclass's own field initialisers have not
		// run yet at this point.
		onInit(context);
	}

	/**
	 * Called once from the constructor.
	 */
	protected void onInit(Context context) {
	}

	/**
	 * View of the item at index in page.getItems(); null leaves the item out.
	 */
	public abstract View createItemView(SlidingData page, int index);

	/**
	 * Called after the first layout following a rebuild of the screens.
	 */
	protected void onPagesLaidOut() {
	}

	/**
	 * Container of one screen's item views.
	 */
	protected CommonLayout createPageLayout(Context context) {
		return new CommonLayout(context);
	}

	/**
	 * Sets the page data list and rebuilds all screens from it, back on the first screen.
	 */
	public void setList(List pages) {
		loadedPages = pages;
		resetPages();
	}

	public List getList() {
		return loadedPages;
	}

	/**
	 * When true, swiping past the last screen wraps to the first and back.
	 */
	public void setEndlessScroll(boolean endless) {
		endlessScroll = endless;
	}

	public void setLightbar(SlidingListener lightbar) {
		this.lightbar = lightbar;
		// Reset so that the next onLayout attaches the new lightbar and sends it the page count.
		lightbarAttached = false;
		requestLayout();
	}

	public void setOnItemClickListener(OnSlidingItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Drops the cached item views and rebuilds every screen, back on the first one.
	 */
	public void resetPages() {
		// Cleared first, so rebuildViews creates every item view anew through createItemView.
		cachedViews.clear();
		currentPage = 0;
		rebuildViews();
		setCurrentPage(0);
	}

	/**
	 * Rebuilds every screen, reusing cached item views, and stays on the current screen.
	 */
	public void refreshPages() {
		rebuildViews();
		// setCurrentPage clamps the index, so if the screen count shrank the view moves to the
		// last screen.
		setCurrentPage(currentPage);
	}

	protected void rebuildViews() {
		// The old screens are emptied before they are dropped, so cached item views lose their
		// parent and can go into new screens.
		for (int i = 0; i < getChildCount(); i++) {
			((ViewGroup) getChildAt(i)).removeAllViews();
		}
		removeAllViews();
		for (int p = 0; loadedPages != null && p < loadedPages.size(); p++) {
			SlidingData data = (SlidingData) loadedPages.get(p);
			List items = data.getItems();
			// Items per screen: 4 columns × 2 rows puts items 0–7 on the first screen and starts a
			// new one at item 8. Zero columns or rows give one item per screen.
			int perScreen = Math.max(1, data.getColumns() * data.getRows());
			CommonLayout layout = null;
			for (int i = 0; items != null && i < items.size(); i++) {
				if (i % perScreen == 0) {
					layout = createPageLayout(getContext());
					// The screen index counts every screen built so far across all page data,
					// which matches its child index.
					layout.setup(data, getChildCount());
					addView(layout);
				}
				Object item = items.get(i);
				if (item instanceof SlidingItem) {
					((SlidingItem) item).setPosition(i);
				}
				// The cache is a HashMap keyed by the item, so equal items share one view; null
				// items are never cached.
				View view = item != null ? (View) cachedViews.get(item) : null;
				if (view == null) {
					view = createItemView(data, i);
					if (view == null) {
						// The item is skipped without keeping its cell, so the items after it move
						// up one cell.
						continue;
					}
					if (item != null) {
						cachedViews.put(item, view);
					}
				}
				// A view can have only one parent, and a cached view may still sit in another one.
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				CommonViewHolder holder = new CommonViewHolder();
				// Index in the page data's items; it differs from the cell position on later
				// screens or once an item was skipped.
				holder.index_view = i;
				view.setTag(R.id.common_view_holder, holder);
				view.setOnClickListener(clickHandler);
				view.setOnLongClickListener(clickHandler);
				layout.addView(view);
			}
		}
		// The screens are not placed until onLayout runs; pagesDirty makes that layout rescroll
		// and report.
		pagesDirty = true;
		requestLayout();
		invalidate();
	}

	/**
	 * Shows the screen at once, without animation.
	 */
	public void setCurrentPage(int page) {
		int count = getChildCount();
		// Clamped to the existing screens: with 3 screens, 5 becomes 2 and -1 becomes 0; with no
		// screens it is 0.
		page = count == 0 ? 0 : Math.max(0, Math.min(page, count - 1));
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		// While pageWidth is still 0 this scrolls to 0; the next onLayout scrolls to currentPage ·
		// pageWidth.
		scrollTo(page * pageWidth, 0);
		changePage(page);
	}

	private void changePage(int page) {
		currentPage = page;
		if (page < getChildCount()) {
			currentPageData = ((CommonLayout) getChildAt(page)).data;
		}
		if (lightbar != null) {
			lightbar.onIndexChanged(page);
		}
	}

	private void snapToPage(int page) {
		int count = getChildCount();
		if (count == 0 || pageWidth == 0) {
			return;
		}
		if (endlessScroll) {
			// Endless mode wraps: with 3 screens, -1 gives 2 and 3 gives 0.
			page = (page % count + count) % count;
		} else {
			page = Math.max(0, Math.min(page, count - 1));
		}
		// Animates from the current scroll to the target, and computeScroll applies each step.
		scroller.startScroll(getScrollX(), 0, page * pageWidth - getScrollX(), 0, SNAP_DURATION);
		changePage(page);
		invalidate();
	}

	/**
	 * Runs the item listeners for a click on an item view; the index is the item's index in its
	 * page data, the position its cell on the screen.
	 */
	boolean dispatchItemClick(View view, boolean longClick) {
		// Only cells placed directly in a screen count; a click on any other view is not handled.
		if (!(view.getParent() instanceof CommonLayout)) {
			return false;
		}
		CommonLayout layout = (CommonLayout) view.getParent();
		CommonViewHolder holder = (CommonViewHolder) view.getTag(R.id.common_view_holder);
		// The index is -1 when the view carries no holder.
		int index = holder != null ? holder.index_view : -1;
		if (longClick) {
			return performItemLongClick(view, index, layout.screen, layout.indexOfChild(view), layout.data);
		}
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, index, layout.screen, layout.indexOfChild(view), layout.data);
		}
		// A plain click counts as handled even when no listener is set.
		return true;
	}

	/**
	 * Long click on an item view; true consumes it. Nothing happens here.
	 */
	protected boolean performItemLongClick(View view, int index, int screen, int position, SlidingData data) {
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		pageWidth = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * pageWidth, 0, (i + 1) * pageWidth, b - t);
		}
		// Skipped while a snap runs, so a layout pass does not cut the animation short.
		if ((changed || pagesDirty) && scroller.isFinished()) {
			scrollTo(currentPage * pageWidth, 0);
		}
		if (lightbar != null && pageWidth > 0) {
			// The lightbar is attached once, at the first layout with a width, and receives the
			// scroll position at that moment.
			if (!lightbarAttached && lightbar instanceof SlidingCallback) {
				((SlidingCallback) lightbar).attachToContainer(this, getScrollX());
			}
			// The count and page are sent on attach and after each rebuild.
			if (!lightbarAttached || pagesDirty) {
				lightbar.onContainerScrolled(getChildCount(), currentPage);
			}
			lightbarAttached = true;
		}
		if (pagesDirty) {
			// Cleared before onPagesLaidOut, so a rebuild started from that hook is picked up by
			// the next layout.
			pagesDirty = false;
			onPagesLaidOut();
		}
	}

	@Override
	public void computeScroll() {
		// The framework calls this while drawing; postInvalidate keeps frames coming until the
		// Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Sent only after attach, so the lightbar gets offsets only once it has its container.
		if (lightbar != null && lightbarAttached) {
			lightbar.setScrollOffset(l);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastMotionX = downX;
			// A touch during a snap takes the pages over at once.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Crossing the touch slop starts a drag; from then on this view takes the events and
			// the item cells stop getting them.
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				// Measured from this point, so the slop distance is not added to the scroll in one
				// jump.
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = ev.getX();
			lastMotionX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			if (dragging) {
				// Moving the finger 30 px left raises scrollX by 30 and brings later screens in.
				int scrollX = getScrollX() + (int) (lastMotionX - ev.getX());
				lastMotionX = ev.getX();
				int max = Math.max(0, (getChildCount() - 1) * pageWidth);
				if (!endlessScroll) {
					// Clamped between the first and last screen; in endless mode the scroll may go
					// beyond both.
					scrollX = Math.max(0, Math.min(scrollX, max));
				}
				scrollTo(scrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				// A positive velocity means the finger moved right, towards earlier screens.
				if (velocity > SNAP_VELOCITY) {
					snapToPage(currentPage - 1);
				} else if (velocity < -SNAP_VELOCITY) {
					snapToPage(currentPage + 1);
				} else {
					// A slow release snaps to the nearest screen: pageWidth 480 and scrollX 300
					// give round(0.625) = 1.
					snapToPage(pageWidth == 0 ? currentPage : Math.round(getScrollX() / (float) pageWidth));
				}
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// A cancelled drag returns to the screen it started on.
				snapToPage(currentPage);
			}
			endTouch();
			break;
		}
		return true;
	}

	/**
	 * The tracker is recycled at the end of every touch and obtained again on the next one.
	 */
	private void endTouch() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
