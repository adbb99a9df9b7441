/*
 * Decides, for each drag move over a workspace page, whether the dragged item should make its
 * neighbours give way or counts as held over another icon. onDragOver finds the nearest area
 * through the workspace, sets dragState and arms a one-shot Alarm with a DragMoveTask. onDragExit
 * disarms the alarm and resets the page. targetLayout and targetCell are shared between these
 * calls.
 */
package com.minodex.launcher.drag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.Workspace;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellInfo;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.view.DragView;

import java.util.ArrayList;

/**
 * The workspace's drop handler. While an item is held over a page it makes the neighbours give
 * way once the finger has rested on a cell for reorderDelay; held close over another icon it stops
 * reordering, since letting go there merges into a folder. The drop itself (merge, add to folder,
 * place in a vacant cell) is left to the subclass.
 */
public abstract class DragController2 {

    public static long defaultReorderDelay = 250L;
    /** Delay before the neighbours move; short right after a reorder was called off. */
    public static long reorderDelay = defaultReorderDelay;

    protected final Workspace workspace;
    protected final BaseLauncher launcher;
    protected final Context context;
    /** The cell the drag started from. */
    protected CellInfo dragCellInfo;
    /** Cell the item would drop on. */
    protected int[] targetCell = new int[2];

    /** 0 while the neighbours may give way, 1 while the item is held over another icon. */
    int dragState = 0;
    final DragController dragController;
    CellLayout targetLayout;
    /** Drag view centre in the target layout. */
    int[] dragCell = new int[2];
    /**
     * -1 marks that no reorder cell is recorded, so any target cell differs from it.
     */
    int lastReorderX = -1;
    int lastReorderY = -1;

    private final Alarm reorderAlarm = new Alarm();

    public DragController2(Workspace workspace, CellInfo cellInfo) {
        this.workspace = workspace;
        this.launcher = workspace.getLauncher();
        this.context = workspace.getContext();
        this.dragCellInfo = cellInfo;
        this.dragController = launcher.getDragController();
    }

    /**
     * The item of span spanX x spanY, the view child, is held with its centre at (x, y) over
     * layout.
     */
    public void onDragOver(CellLayout layout, int x, int y, int spanX, int spanY, DragView dragView,
            View child) {
        // Moving to another page first resets the previous one through onDragExit.
        if (layout != targetLayout) {
            onDragExit();
            targetLayout = layout;
        }
        dragCell[0] = x;
        dragCell[1] = y;
        // targetCell may be replaced by the array that findNearestArea returns.
        targetCell = workspace.findNearestArea(x, y, spanX, spanY, layout, targetCell);

        View over = layout.getChildAtCell(targetCell[0], targetCell[1]);
        // Within a third of a cell of another icon's centre the drop merges instead of reordering.
        boolean overIcon = over != null && over != child
                && layout.computeDistance(x, y, targetCell) < layout.getCellWidth() / 3f;
        dragState = overIcon ? 1 : 0;

        // While an alarm is pending no new one is set, so the step later runs with the point and
        // spans captured here even if the finger has moved on; no alarm is set for the cell of the
        // last reorder.
        if (dragState == 0 && !reorderAlarm.alarmPending()
                && (targetCell[0] != lastReorderX || targetCell[1] != lastReorderY)) {
            reorderAlarm.setOnAlarmListener(new DragMoveTask(this, new int[] { x, y }, spanX, spanY,
                    spanX, spanY, dragView, child, true));
            reorderAlarm.setAlarm(reorderDelay);
        }
    }

    /**
     * The item left the target layout or was let go: a pending reorder is called off and the
     * layout's neighbours go back.
     */
    public void onDragExit() {
        reorderAlarm.cancelAlarm();
        if (targetLayout != null) {
            targetLayout.resetDragState();
        }
        targetLayout = null;
        lastReorderX = -1;
        lastReorderY = -1;
        dragState = 0;
    }

    /**
     * Removes a dropped-to-delete item: its view leaves its parent and its row leaves the
     * database.
     */
    public void handleDrop(Object dragInfo, View view) {
        // Only a view whose parent is a ViewGroup is detached; otherwise only the database row is
        // removed.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The folder test comes first, so a FolderItem never reaches deleteItem even if it is also
        // a LauncherItem.
        if (dragInfo instanceof FolderItem) {
            BaseLauncherModel.deleteFolderAndContents(context, (FolderItem) dragInfo);
        } else if (dragInfo instanceof LauncherItem) {
            BaseLauncherModel.deleteItem(context, (LauncherItem) dragInfo);
        }
    }

    /**
     * Merges the dragged item with the app at the target view into a new folder.
     */
    public abstract boolean mergeIntoFolder(Object dragInfo, CellLayout targetCellLayout,
            View targetView, DragView dragView, int[] dragViewXY, boolean merchant,
            ArrayList appItemList);

    public abstract boolean addToFolder(DragView dragView, Object dragInfo,
            CellLayout targetCellLayout, int[] targetCell, boolean merchant, ArrayList appItemList);

    public abstract void onDrop(int dragViewX, int dragViewY, Object dragInfo,
            CellLayout targetCellLayout, DragView dragView, ArrayList appItemList);

    public abstract void placeItem(CellLayout layout, Object dragInfo, int[] targetXY);
}
