/*
 * startDrag records the current page data, the item index and the cell, then hands the cell to the
 * DragController with this view as the source. The controller later calls acceptDrop and onDrop
 * here. onDrop maps the drop point to an item index, and onItemMoved reorders that page's list and
 * rebuilds the screens. onDropCompleted sets the cell visible and clears the drag state, so that
 * state lives from startDrag to that call.
 */
package com.minodex.framework.view.draggersliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.framework.view.commonsliding.CommonLayout;
import com.minodex.framework.view.commonsliding.CommonSlidingView;
import com.minodex.framework.view.commonsliding.CommonViewHolder;
import com.minodex.framework.view.commonsliding.DropPosition;
import com.minodex.framework.view.commonsliding.OnSlidingItemLongClickListener;
import com.minodex.framework.view.commonsliding.OnSlidingItemMoveListener;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.launcher.R;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DragSource;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.view.DragView;

import java.util.List;

/**
 * Sliding view whose cells can be dragged to another place: a long click hands the cell to the
 * launcher's drag controller, and a drop back on this view moves the item in its page data.
 */
public abstract class DraggerSlidingView extends CommonSlidingView implements DragSource, DropTarget, DragObject {

	private OnSlidingItemLongClickListener itemLongClickListener;
	private OnSlidingItemMoveListener itemMoveListener;
	/**
	 * When this is null, startDrag records the drag state without starting a drag.
	 */
	private DragController dragController;
	/**
	 * The dragged item's page data and index in it; -1 while no drag runs.
	 */
	private SlidingData dragData;
	private int dragIndex = -1;
	/**
	 * The dragged cell, made visible again by onDropCompleted and onDragCancelled.
	 */
	private View dragCell;

	public DraggerSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DraggerSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemLongClickListener(OnSlidingItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	public void setOnItemMoveListener(OnSlidingItemMoveListener listener) {
		itemMoveListener = listener;
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	/**
	 * Page data at that index of the list, null when there is none.
	 */
	public SlidingData getData(int page) {
		// Indexes the page data list, not the screens; a page data spanning several screens is one
		// entry.
		return loadedPages != null && page >= 0 && page < loadedPages.size()
				? (SlidingData) loadedPages.get(page) : null;
	}

	@Override
	protected CommonLayout createPageLayout(Context context) {
		return new DraggerLayout(context);
	}

	@Override
	protected boolean performItemLongClick(View view, int index, int screen, int position, SlidingData data) {
		return itemLongClickListener != null
				&& itemLongClickListener.onItemLongClick(view, index, screen, position, data);
	}

	/**
	 * Starts a launcher drag of the cell v, the item at index of the current screen's page data.
	 */
	public void startDrag(View v, int index, int position, Object dragInfo) {
		// Taken from the current screen, so index must belong to that screen's page data.
		dragData = currentPageData;
		dragIndex = index;
		dragCell = v;
		if (dragController != null) {
			dragController.startDrag(v, this, dragInfo, null);
		}
	}

	/**
	 * Called when the dragged item is dropped on this view: moves it to the target index, tells
	 * the move listener and rebuilds the screens.
	 */
	public void onItemMoved(SlidingData data, DropPosition target) {
		List items = data.getItems();
		int from = dragIndex;
		int to = target.index;
		// Ignored when no drag index is set or the item would not move.
		if (from < 0 || from >= items.size() || to < 0 || from == to) {
			return;
		}
		// Remove, then insert: [A, B, C, D] with from 1 and to 3 becomes [A, C, D, B]. The list is
		// the page data's own, so the change lasts.
		items.add(to, items.remove(from));
		if (itemMoveListener != null) {
			itemMoveListener.onItemMoved(items, from, to);
		}
		// cachedViews is kept, so the moved item keeps its view in its new cell, and the next
		// layout scrolls back to currentPage.
		rebuildViews();
	}

	/**
	 * Index in the dragged item's page data of the cell under (x, y), in this view's coordinates;
	 * the last index when no cell is there.
	 */
	private int findDropIndex(int x, int y) {
		// Fallback target: the last item of the dragged page data.
		int last = dragData.getItems().size() - 1;
		if (pageWidth == 0) {
			return last;
		}
		// Drop point in content coordinates: pageWidth 480, scrollX 960 and x 100 give 1060, which
		// is screen 2 at local x 100.
		int contentX = x + getScrollX();
		View screen = getChildAt(contentX / pageWidth);
		// getChildAt gives null past the last screen, and that case also falls back to the last
		// index.
		if (!(screen instanceof ViewGroup)) {
			return last;
		}
		ViewGroup layout = (ViewGroup) screen;
		int localX = contentX - screen.getLeft();
		int localY = y - screen.getTop();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View cell = layout.getChildAt(i);
			if (localX >= cell.getLeft() && localX < cell.getRight()
					&& localY >= cell.getTop() && localY < cell.getBottom()) {
				CommonViewHolder holder = (CommonViewHolder) cell.getTag(R.id.common_view_holder);
				// The holder gives the cell's index in its page's items, which is the index
				// onItemMoved moves the item to.
				if (holder != null) {
					return holder.index_view;
				}
			}
		}
		return last;
	}

	@Override
	public void onDrop(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		// Drops from other sources, or arriving after the drag state was cleared, change nothing.
		if (source != this || dragIndex < 0 || dragData == null) {
			return;
		}
		DropPosition target = new DropPosition();
		target.index = findDropIndex(x, y);
		onItemMoved(dragData, target);
	}

	@Override
	public void onDragEnter(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
	}

	@Override
	public void onDragOver(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
	}

	@Override
	public void onDragExit(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
	}

	/**
	 * Only this view's own cells are accepted.
	 */
	@Override
	public boolean acceptDrop(DragObject source, int x, int y, int xOffset, int yOffset, DragView dragView,
			Object dragInfo) {
		// dragIndex is -1 outside a drag, so a drop arriving after the drag ended is refused.
		return source == this && dragIndex >= 0;
	}

	public int getDropState() {
		return 0;
	}

	/**
	 * End of a drag started here, wherever it was dropped: the cell is shown again.
	 */
	@Override
	public void onDropCompleted(View target, boolean success) {
		if (dragCell != null) {
			dragCell.setVisibility(View.VISIBLE);
		}
		// The drag state is reset only here; onDragCancelled leaves it set.
		dragCell = null;
		dragData = null;
		dragIndex = -1;
	}

	@Override
	public void onDragCompleted() {
	}

	@Override
	public void onDragCancelled() {
		if (dragCell != null) {
			dragCell.setVisibility(View.VISIBLE);
		}
	}
}
