/*
 * Handles drops on the workspace grid, trying in order to merge the dragged app with an app icon
 * into a new folder, add it to an existing folder, or place it in vacant cells. onDrop picks the
 * 1x1 cell nearest the drag view's center and runs those steps. When several apps are dropped and
 * no folder takes them, they fill vacant cells by distance from the drop point, overflowing into a
 * new folder. Items with containerId -1 are replaced by a duplicate or copy before being stored.
 * workspace, targetCell, dragCellInfo, context and launcher are inherited from DragController2.
 */
package com.minodex.launcher;

import android.view.View;
import android.widget.Toast;

import com.minodex.framework.ThemeListener;
import com.minodex.launcher.appdb.AppCategory;
import com.minodex.launcher.applist.AppListManager;
import com.minodex.launcher.drag.DragController2;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.screens.CellInfo;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.support.GridUtils;
import com.minodex.launcher.view.DragView;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceDragHandler extends DragController2 {

	public WorkspaceDragHandler(Workspace workspace, CellInfo cellInfo) {
		super(workspace, cellInfo);
	}

	/**
	 * 拖动的应用item放到另一个应用图标上时，两者合并为一个新的folder
	 */
	@Override
	public boolean mergeIntoFolder(
			Object dragInfo,
			CellLayout targetCellLayout,
			View targetView,
			DragView dragView,
			int[] dragViewXY,
			boolean merchant,
			ArrayList appItemList) { /* items list need to merge */
		boolean handled = false;

		// Returns false without changes when either the dragged item or the target view is locked.
		if (workspace.isItemLocked((LauncherItem) dragInfo) == false && workspace.isViewLocked(targetView) == false) {

			// Passes false for merchant regardless of the caller, so the check depends only on the
			// target, the drag origin and the item type.
			if (canMergeInto((LauncherItem) dragInfo, targetView,
					targetCellLayout, targetCell, false)) {
				// The cast holds because canMergeInto returns true only for an AppItem.
				AppItem movingItem = (AppItem) dragInfo;
				if (((AppItem) dragInfo).containerId == -1L)
					movingItem = movingItem.duplicate();
				if (targetView instanceof ThemeListener)
					((ThemeListener) targetView).onDragDrop(dragView);
				// Only when merchant is false is the dragged view taken out of its source layout
				// here. onDrop always passes true.
				if (!merchant)
					workspace.getParentLayout(dragCellInfo.view)
							.removeView(dragCellInfo.view);
				// The target icon leaves the grid. Its AppItem, read back from the view tag, goes
				// into the new folder below.
				targetCellLayout.removeView(targetView);

				final List<AppItem> items = new ArrayList<AppItem>();
				items.add(movingItem);
				items.add((AppItem) targetView.getTag());

				// 判断是否有相似的现有分类
				int categoryId = AppListManager.getInstance(context).lookupCategoryId(items);
				String target = "";
				if (categoryId == -1) {
					categoryId = AppListManager.getInstance(context)
							.resolveCategory(items);
				}
				if (categoryId > 0) {
					AppCategory category = AppListManager.getInstance(context)
							.getCategory(categoryId);
					if (category != null) {
						target = category.getName();
					}
				}

				// The folder goes on targetCellLayout's screen index at dragViewXY, which onDrop
				// fills with the target cell.
				FolderIconTextView fi = ((Launcher) launcher).placeFolderIcon(
						targetCellLayout,
						-100L,
						workspace.indexOfChild(targetCellLayout),
						dragViewXY[0], dragViewXY[1],
						target,
						categoryId);

				// With a non-empty list, duplicates of every listed item go in instead of
				// movingItem. The target's item is added after either way.
				if (appItemList != null && appItemList.size() > 0) {
					// deep copy
					ArrayList<AppItem> newItemList = new ArrayList<AppItem>();
					for (AppItem item : (ArrayList<AppItem>) appItemList) {
						newItemList.add(item.duplicate());
					}
					fi.addItemsToFolder(newItemList);
				} else {
					fi.addItemToFolder(movingItem);
				}

				fi.addItemToFolder((AppItem) targetView.getTag());
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * 根据传入的参数判断是否需要触发merge事件。
	 */
	boolean canMergeInto(LauncherItem dragInfo, View child,
			CellLayout currentLayout, int[] dragCell, boolean merchant) {

		// True only for an AppItem dropped on a view tagged with an AppItem, with merchant false.
		// The target must also not be the drag origin, a test made only while dragCellInfo is set.
		if (child != null && child.getTag() instanceof AppItem) {
			// 只有当item是appitem的时候才能合并相加
			// folderItem默认不触发

			if (dragCellInfo != null) {
				if (workspace.isDragOrigin(currentLayout, dragCell)) {
					return false;
				}
			}

			if (!merchant) {
				if (dragInfo instanceof AppItem) {
					return true;
				}
			}

		}

		return false;
	}

	/**
	 * Adds the dragged app, or duplicates of every item in appItemList, to the FolderIconTextView
	 * at mTargetCell when that folder accepts dragInfo. Returns false for a locked item, a
	 * non-folder cell or a refused item.
	 */
	@Override
	public boolean addToFolder(DragView dragView, Object dragInfo,
			CellLayout targetCellLayout, int[] mTargetCell,
			boolean merchant, ArrayList appItemList) {
		boolean handled = false;

		if (workspace.isItemLocked((LauncherItem) dragInfo)) {
			return handled;
		}

		final View targetView = targetCellLayout.getChildAtCell(
				mTargetCell[0], mTargetCell[1]);
		if (targetView instanceof FolderIconTextView) {
			FolderIconTextView fi = (FolderIconTextView) targetView;
			if (fi.canAccept(dragInfo)) {
				if (targetView instanceof ThemeListener)
					((ThemeListener) targetView).onDragDrop(dragView);
				if (!merchant)
					workspace.getParentLayout(dragCellInfo.view)
							.removeView(dragCellInfo.view);
				AppItem appItem = (AppItem) dragInfo;
				// A dragged item with containerId -1 is replaced by its duplicate before it is
				// added.
				if (appItem.containerId == -1L)
					appItem = appItem.duplicate();

				if (appItemList != null && appItemList.size() > 0) {
					// deep copy
					ArrayList<AppItem> newItemList = new ArrayList<AppItem>();
					for (AppItem item : (ArrayList<AppItem>) appItemList) {
						newItemList.add(item.duplicate());
					}
					fi.addItemsToFolder(newItemList);
				} else {
					fi.addItemToFolder(appItem);
				}

				handled = true;
			}
		}

		return handled;
	}

	/**
	 * Does nothing without a drag view.
	 */
	@Override
	public void onDrop(int mDragViewX, int mDragViewY, Object dragInfo,
			CellLayout targetCellLayout, DragView dragView,
			ArrayList appItemList) {
		if (dragView == null)
			return;
		// The nearest 1x1 area to the drag view's center is stored back into the inherited
		// targetCell, which both folder attempts then use.
		final int[] originXY = dragView.getCenter();
		targetCell = workspace.findNearestArea(originXY[0],
				originXY[1], 1, 1, targetCellLayout,
				targetCell);

		/*
		 * 先尝试合并为folder或放入已有folder，否则放置到空白的cell
		 */
		final View targetView = targetCellLayout.getChildAtCell(
				targetCell[0], targetCell[1]);
		boolean aniPlayed = false;

		// merchant is true for both attempts, so neither removes the source view itself.
		aniPlayed = mergeIntoFolder(dragInfo, targetCellLayout, targetView,
				dragView, targetCell, true, appItemList);

		if (aniPlayed == false) {
			aniPlayed = addToFolder(dragView, dragInfo, targetCellLayout, targetCell,
					true, appItemList);
		}

		if (!aniPlayed) {
			// If no folder takes the drop, nothing is placed when appItemList is null. An empty
			// list matches neither branch below.
			if (appItemList == null) {
				return;
			}
			// Single item: dragInfo goes to the vacant cell nearest the drop point that fits its
			// span, or a toast reports no space.
			if (appItemList.size() == 1){
				LauncherItem item = (LauncherItem) dragInfo;
				int[] p = workspace.findNearestVacantCell(mDragViewX, mDragViewY,
					item.spanX, item.spanY, null, targetCellLayout, null);
			if (p == null) {
				Toast.makeText(context, R.string.out_of_space,
					Toast.LENGTH_SHORT).show();
				return;
			}

			placeItem(targetCellLayout, dragInfo,p);
			}
			else if (appItemList.size() > 1) {
				// Several items: the first entry's span picks the cell for dragInfo. That entry is
				// then removed, and the rest of the list is placed around it.
				LauncherItem item = (LauncherItem) appItemList.get(0);
				int[] p = workspace.findNearestVacantCell(mDragViewX, mDragViewY,
						item.spanX, item.spanY, null, targetCellLayout, null);
				if (p == null) {
					Toast.makeText(context, R.string.out_of_space,
							Toast.LENGTH_SHORT).show();
					return;
				}

				placeItem(targetCellLayout, dragInfo, p);
				appItemList.remove(0);		
				
				// Vacant 1x1 cells are ordered by distance from p, so nearer cells are filled
				// first.
				ArrayList<int[]> emptyAreas = targetCellLayout.findAllVacantCells(1, 1, null);
				GridUtils.sortByDistance(emptyAreas, p[0], p[1]);
				
				// With no vacant cell left, the rest of the list is offered to mergeIntoFolder
				// against the view now at p.
				if (emptyAreas.size() == 0)
				{
					final View mergingView = targetCellLayout.getChildAtCell(p[0], p[1]);
					mergeIntoFolder(dragInfo,
							targetCellLayout, mergingView, dragView, p, true, appItemList); 
				}
				else if (emptyAreas.size() < appItemList.size())
				{
					// When cells run short, all but the last vacant cell take one item each, and
					// the last cell holds a new folder with the remainder. Example: with 3 cells
					// and 5 items, items 0 and 1 are placed and the folder at cell 2 gets
					// duplicates of items 2 to 4.
					for (int i = 0; i < emptyAreas.size() - 1; i++)
					{
						placeItem(targetCellLayout, appItemList.get(i), emptyAreas.get(i));
					}
					// add folder item
					String title = context.getResources().getString(R.string.untitled_folder);
					// The new folder uses the untitled-folder string and category id -1, on the
					// current screen index.
					FolderIconTextView folderItem = ((Launcher) launcher).placeFolderIcon(
							targetCellLayout,
							-100L,
							workspace.getCurrentScreen(),
							emptyAreas.get(emptyAreas.size()-1)[0],
							emptyAreas.get(emptyAreas.size()-1)[1], 
							title,
							-1);
					ArrayList<AppItem> itemList = new ArrayList<AppItem>();
					for(int i = emptyAreas.size() - 1; i < appItemList.size(); i++)
					{
						itemList.add(((AppItem) appItemList.get(i)).duplicate());
					}
					folderItem.addItemsToFolder(itemList);
					folderItem.invalidate();
				}
				else
				{
					// With at least as many cells as items, each item takes the next nearest
					// vacant cell.
					for (int i = 0; i < appItemList.size(); i++)
					{
						placeItem(targetCellLayout, appItemList.get(i), emptyAreas.get(i));
					}
				}

			}
		}

	}

	/**
	 * targetXY应该是一个空白的cell
	 */
	@Override
	public void placeItem(CellLayout layout, Object dragInfo,
			int[] targetXY) {
		// Always uses the workspace's current screen index, whichever layout is passed.
		int screenIndex = workspace.getCurrentScreen();
		int[] xy = targetXY;

		placeItemAt(layout, dragInfo, xy, screenIndex);
	}

	private void placeItemAt(CellLayout layout, Object dragInfo, int[] xy,
			int arrangeScreen) {
		// Only a non-null LauncherItem is placed. Its cellX/cellY are written first; an item with
		// containerId -1 is then swapped for its copy, whose containerId is set to -1.
		if (dragInfo != null) {
			if (dragInfo instanceof LauncherItem) {
				LauncherItem item = (LauncherItem) dragInfo;
				item.cellX = xy[0];
				item.cellY = xy[1];
				if (item.containerId == -1L) {
					item = item.copy();
					item.containerId = -1L;
				}
				
				View child = workspace.createItemView(item);
				// If createItemView returns null, nothing is added.
				if (child != null) {
					workspace.addItemView(
						child, layout, item);
				}
			}
		}
	}
}
