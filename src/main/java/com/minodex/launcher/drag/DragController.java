/*
 * Tracks one drag at a time, from touch down to drop. interceptTouchEvent records every down
 * point, which startDrag later uses to work out where the finger sits inside the picked-up view.
 * handleTouchEvent feeds moves to handleMove, which updates the drag view, the enter/over/exit
 * calls on drop targets, the hover targets and edge scrolling; an up runs drop followed by
 * finishDrag. lastDropTarget, lastHoverTarget and scrollDirection carry state between moves and
 * are reset when the drag ends. setDragLayer must be called before a drag can start, and the
 * context must be a BaseLauncher, because drag start and end reach the delete zone through it.
 */
package com.minodex.launcher.drag;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.minodex.framework.LauncherLayer;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.screens.DeleteZone;
import com.minodex.launcher.screens.DragLayer;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.view.DragView;

import java.util.ArrayList;

/**
 * Runs every drag of the launcher. A long press hands the pressed view to startDrag: the view is
 * hidden, a DragView copy of it follows the finger inside the drag layer, and the delete zone is
 * shown. Moves are offered to the drop targets, the last registered first; letting go drops the
 * item on the target under the finger, or nowhere, and then the origin view slides back in.
 * Icon views that react to a hovering item (folders, the cleaner widget) register here as
 * hover targets.
 */
public class DragController implements InputHandler, LauncherLayer {

    /** Edge width, in dp, that scrolls the screens while an item is held in it. */
    private static final int SCROLL_ZONE_DP = 20;
    /**
     * Time the item must stay in an edge zone before the first page change, and between further
     * changes while it stays there.
     */
    private static final long SCROLL_DELAY = 600L;

    private static DragController instance;

    protected final Context context;
    protected final Handler handler = new Handler();
    protected DragLayer dragLayer;
    protected DragView dragView;
    /** The view the drag was started from; hidden while the DragView stands in for it. */
    public View originView;
    /** Shows the delete zone for the dragged item, 50 ms after the drag started. */
    protected final Runnable dragStartRunnable = new DragStartRunnable();
    /** Touch point inside the dragged view. */
    protected float touchOffsetX, touchOffsetY;
    /** Last ACTION_DOWN, in drag layer coordinates. */
    protected float motionDownX, motionDownY;
    /** Whether holding the item at a screen edge scrolls the screens. */
    protected boolean autoScroll = true;
    /**
     * Scratch array for the picked-up view's screen position in startDrag.
     */
    protected final int[] tempLocation = new int[2];
    protected ScreenViewGroup dragScroller;
    /** Set when the last drop was taken by a drop target. */
    protected boolean dropOnTarget;

    private boolean dragging;
    private boolean touchIntercepted;
    private DragObject dragObject;
    private Object dragInfo;
    private ArrayList selectedItems;

    private View scrollView;
    private RectF deleteRegion;
    /**
     * Screen position of the drag layer, filled in notifyDragStart and not refreshed during the
     * drag; every move adds it to layer coordinates to get screen coordinates.
     */
    private final int[] layerLocation = new int[2];
    /**
     * Filled by contains as a side effect; findDropTarget reads it right after a hit.
     */
    private final int[] targetLocation = new int[2];
    /**
     * Reused output of findDropTarget, so moves allocate no array.
     */
    private final int[] dropCoordinates = new int[2];
    /**
     * Last point passed to handleMove; cancelDrag uses it because a cancel has no position of its
     * own.
     */
    private float lastX, lastY;

    private final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();
    /**
     * Separate list for hover targets of the core DropTarget interface, which hear only enter and
     * exit with the drag view.
     */
    private final ArrayList<com.minodex.dragdrop.core.DropTarget> hoverTargets =
            new ArrayList<com.minodex.dragdrop.core.DropTarget>();
    private final ArrayList<DragSource> dragSources = new ArrayList<DragSource>();
    private DropTarget lastDropTarget;
    private com.minodex.dragdrop.core.DropTarget lastHoverTarget;

    private final ScrollRunnable scrollRunnable = new ScrollRunnable();
    /**
     * -1 for the left edge zone, 1 for the right, 0 when the item is in neither.
     */
    private int scrollDirection = 0;

    public DragController(Context context) {
        this.context = context;
        instance = this;
    }

    /**
     * The controller of the running launcher: the one created last.
     */
    public static DragController getInstance() {
        return instance;
    }

    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    /**
     * The launcher's main source: it is told about every drag end.
     */
    public void setDragSource(DragSource source) {
        // Removing first keeps the source in the list once, at index 0, which finishDrag treats as
        // the main source.
        dragSources.remove(source);
        dragSources.add(0, source);
    }

    public void addDragSource(DragSource source) {
        // Appended, so a later source sits nearer the end and is asked first when a drag ends.
        if (!dragSources.contains(source)) {
            dragSources.add(source);
        }
    }

    public void setDragScroller(ScreenViewGroup scroller) {
        this.dragScroller = scroller;
    }

    /**
     * View that takes focus moves the drag layer does not handle.
     */
    public void setScrollView(View view) {
        this.scrollView = view;
    }

    /**
     * Registering a target again moves it to the front of the order.
     */
    public void addDropTarget(DropTarget target) {
        // Removing first keeps the target listed only once.
        dropTargets.remove(target);
        dropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
        // Forgetting it means the removed target gets no onDragExit from the next move or from the
        // drop.
        if (lastDropTarget == target) {
            lastDropTarget = null;
        }
    }

    public void addDropTarget(com.minodex.dragdrop.core.DropTarget target) {
        if (target != null && !hoverTargets.contains(target)) {
            hoverTargets.add(target);
        }
    }

    public void removeDropTarget(com.minodex.dragdrop.core.DropTarget target) {
        hoverTargets.remove(target);
        if (lastHoverTarget == target) {
            lastHoverTarget = null;
        }
    }

    /**
     * Screen area of the delete zone, null while it is hidden; the screens do not scroll while the
     * item is held inside it.
     */
    public void setDeleteRegion(RectF region) {
        this.deleteRegion = region;
    }

    public boolean isDragging() {
        return dragging;
    }

    public DragView getDragView() {
        return dragView;
    }

    /**
     * Items dragged together with the dragged view, or null.
     */
    public ArrayList getSelectedItems() {
        return selectedItems;
    }

    public boolean isMultiSelectDrag(DragObject source) {
        // True only during a drag started by this same source with a non-empty selection.
        return dragging && source == dragObject && selectedItems != null && !selectedItems.isEmpty();
    }

    public boolean isSingleDrag(DragObject source) {
        return canAcceptItem(source);
    }

    /**
     * Swallows all touches until releaseTouch or the end of the drag.
     */
    public void interceptTouch() {
        touchIntercepted = true;
    }

    /**
     * A false argument leaves the interception in place.
     */
    public void releaseTouch(boolean release) {
        if (release) {
            touchIntercepted = false;
        }
    }

    /**
     * Drags a view of the given source with the item as its tag.
     */
    public void startDragItem(View v, DragObject source) {
        startDrag(v, source, v.getTag(), null);
    }

    public void startDrag(View v, DragObject source, Object dragInfo, ArrayList selectedItems) {
        // Refused while a drag runs or before setDragLayer; the view then stays visible and
        // nothing is recorded.
        if (canStartDrag()) {
            setDragInfo(dragInfo);
            this.selectedItems = selectedItems;
            int[] loc = tempLocation;
            v.getLocationOnScreen(loc);
            originView = v;
            // GONE also makes isShown false for the view, so it cannot be found as a target while
            // hidden.
            originView.setVisibility(View.GONE);
            // Removed again in finishDrag, so a drag shorter than 50 ms never shows the delete
            // zone.
            handler.postDelayed(dragStartRunnable, 50L);
            // Must come before the DragView is built, because it computes the touch offsets passed
            // to it.
            notifyDragStart(v, loc[0], loc[1], v.getWidth(), v.getHeight(), source, dragInfo);
            DragView view = new DragView(context, v, (int) touchOffsetX, (int) touchOffsetY,
                    v.getWidth(), v.getHeight());
            view.setLayer(dragLayer);
            // motionDownX and motionDownY are the drag layer coordinates recorded by the last
            // ACTION_DOWN.
            view.attachAt((int) motionDownX, (int) motionDownY);
            dragView = view;
            showDragView();
            beginDrag();
        }
    }

    protected boolean canStartDrag() {
        return !dragging && dragLayer != null;
    }

    protected void setDragInfo(Object dragInfo) {
        this.dragInfo = dragInfo;
    }

    /**
     * Records the source and the touch point inside the dragged view, whose top left is at
     * (screenX, screenY) on screen.
     */
    protected void notifyDragStart(View v, int screenX, int screenY, int width, int height,
            DragObject source, Object dragInfo) {
        dragObject = source;
        this.dragInfo = dragInfo;
        dropOnTarget = false;
        dragLayer.getLocationOnScreen(layerLocation);
        // The offset is the down point minus the view's top left in layer coordinates: with the
        // layer at screen (0, 50), the view at screen (100, 250) and the down at (130, 220), the
        // view's top left is (100, 200) in the layer and the offset is (30, 20).
        touchOffsetX = motionDownX - (screenX - layerLocation[0]);
        touchOffsetY = motionDownY - (screenY - layerLocation[1]);
    }

    /**
     * The copy grows from three quarters to full size as it is picked up.
     */
    protected void showDragView() {
        if (dragView != null) {
            dragView.startAnimation(0);
        }
    }

    protected void beginDrag() {
        dragging = true;
        // Cleared so the first handleMove treats whatever lies under the finger as newly entered.
        lastDropTarget = null;
        lastHoverTarget = null;
        // Sends the first enter to the target under the down point before any move arrives.
        handleMove(motionDownX, motionDownY);
    }

    // ---- drag end ----

    /**
     * Drops the item nowhere: the source gets it back.
     */
    public void cancelDrag() {
        if (dragging) {
            if (lastDropTarget != null) {
                // Recomputes the point relative to the last target from lastX and lastY and the
                // target's current screen position.
                int[] coords = targetCoordinates(lastDropTarget, lastX, lastY);
                lastDropTarget.onDragExit(dragObject, coords[0], coords[1], (int) touchOffsetX,
                        (int) touchOffsetY, dragView, dragInfo);
                lastDropTarget = null;
            }
            exitHoverTarget();
            if (dragObject != null) {
                // The source hears of a failed drop before finishDrag tells the registered
                // DragSources.
                dragObject.onDropCompleted(null, false);
            }
            finishDrag(false, lastX, lastY);
        }
    }

    /**
     * Offers the item to the target under (x, y), in drag layer coordinates. Returns whether a
     * target took it. The source hears the outcome either way.
     */
    private boolean drop(float x, float y) {
        // Hover targets hear their exit before the drop target is looked up.
        exitHoverTarget();
        DropTarget target = findDropTarget(x, y, dropCoordinates);
        // The target found here gets its exit call just below, so the tracked one is dropped.
        lastDropTarget = null;
        if (target != null) {
            int tx = dropCoordinates[0];
            int ty = dropCoordinates[1];
            // The exit comes before acceptDrop, so the target leaves its hover state whatever the
            // outcome.
            target.onDragExit(dragObject, tx, ty, (int) touchOffsetX, (int) touchOffsetY, dragView,
                    dragInfo);
            boolean accepted = target.acceptDrop(dragObject, tx, ty, (int) touchOffsetX,
                    (int) touchOffsetY, dragView, dragInfo);
            if (accepted) {
                target.onDrop(dragObject, tx, ty, (int) touchOffsetX, (int) touchOffsetY, dragView,
                        dragInfo);
                dropOnTarget = true;
            } else if (allowsDrop(accepted)) {
                target.onDrop(dragObject, tx, ty, (int) touchOffsetX, (int) touchOffsetY, dragView,
                        dragInfo);
            }
            if (dragObject != null) {
                // Every DropTarget registered here is cast to View the same way.
                dragObject.onDropCompleted((View) target, accepted);
            }
            return accepted;
        }
        if (dragObject != null) {
            dragObject.onDropCompleted(null, false);
        }
        return false;
    }

    /**
     * Whether a drop the target refused is still handed to its onDrop.
     */
    protected boolean allowsDrop(boolean accepted) {
        return accepted;
    }

    private void finishDrag(boolean accepted, float x, float y) {
        dragging = false;
        // Clearing interception here means the end of a drag also ends any interceptTouch call.
        touchIntercepted = false;
        handler.removeCallbacks(dragStartRunnable);
        handler.removeCallbacks(scrollRunnable);
        scrollDirection = 0;

        // Assumes the context is a BaseLauncher.
        DeleteZone deleteZone = ((BaseLauncher) context).getDeleteZone();
        if (deleteZone != null) {
            deleteZone.hide();
        }

        // Newest source first; the first one that takes the callback ends the round, and the
        // main source hears the drag end as well.
        int i = dragSources.size() - 1;
        for (; i >= 0; i--) {
            if (onDropCompleted(dragSources.get(i), accepted ? 0 : 1)) {
                break;
            }
        }
        // With the base onDropCompleted, which always returns true, the loop stops at the newest
        // source. i > 0 then gives the main source its own call. With a single source i is 0, so
        // it is not told twice, and an empty list leaves i at -1.
        if (i > 0) {
            onDropCompleted(dragSources.get(0), accepted ? 0 : 1);
        }

        // animateDropBack runs before onDragEnd sets originView to null.
        if (originView != null) {
            animateDropBack();
        }
        if (dragView != null) {
            dragView.removeFromLayer();
        }
        onDragEnd(x, y);
    }

    /**
     * Tells a registered source how the drag ended: result 0 is a completed drop, anything else
     * a cancelled one. Returns whether the source took the callback.
     */
    public boolean onDropCompleted(DragSource source, int result) {
        if (result == 0) {
            source.onDragCompleted();
        } else {
            source.onDragCancelled();
        }
        return true;
    }

    /**
     * Shows the origin view again where it now lies.
     */
    protected void animateDropBack() {
        originView.setVisibility(View.VISIBLE);
    }

    protected void onDragEnd(float x, float y) {
        dragView = null;
        originView = null;
        dragObject = null;
        dragInfo = null;
        selectedItems = null;
        lastDropTarget = null;
        lastHoverTarget = null;
    }

    /**
     * Whether the item belongs to a drag this controller runs as a single item.
     */
    public boolean canAcceptItem(Object dragInfo) {
        // This base class runs no drag as a single item, and isSingleDrag inherits that answer.
        return false;
    }

    // ---- moves ----

    private void handleMove(float x, float y) {
        lastX = x;
        lastY = y;
        if (dragView != null) {
            // Placed at the raw point; the touch offsets were given to the DragView when it was
            // built.
            dragView.setPosition((int) x, (int) y);
        }

        DropTarget target = findDropTarget(x, y, dropCoordinates);
        int tx = dropCoordinates[0];
        int ty = dropCoordinates[1];
        if (target != null) {
            // The same target as on the last move gets onDragOver; a new one gets onDragEnter
            // after the previous one gets onDragExit.
            if (lastDropTarget == target) {
                target.onDragOver(dragObject, tx, ty, (int) touchOffsetX, (int) touchOffsetY,
                        dragView, dragInfo);
            } else {
                if (lastDropTarget != null) {
                    lastDropTarget.onDragExit(dragObject, tx, ty, (int) touchOffsetX,
                            (int) touchOffsetY, dragView, dragInfo);
                }
                target.onDragEnter(dragObject, tx, ty, (int) touchOffsetX, (int) touchOffsetY,
                        dragView, dragInfo);
            }
        } else if (lastDropTarget != null) {
            lastDropTarget.onDragExit(dragObject, tx, ty, (int) touchOffsetX, (int) touchOffsetY,
                    dragView, dragInfo);
        }
        // Stored even when null, so the next move over a target counts as an enter.
        lastDropTarget = target;

        updateHoverTarget(x, y);
        updateScroll(x, y);
    }

    /**
     * The shown target under the point, the last registered first. coordinates receives the point
     * in the target's own coordinates.
     */
    private DropTarget findDropTarget(float x, float y, int[] coordinates) {
        // layerLocation turns layer coordinates into screen coordinates for comparison with each
        // target's screen rectangle.
        float screenX = x + layerLocation[0];
        float screenY = y + layerLocation[1];
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = dropTargets.get(i);
            View view = (View) target;
            // Hidden targets and those whose drop state is not 0 are skipped, so a target beneath
            // them can still be found.
            if (!view.isShown() || target.getDropState() != 0) {
                continue;
            }
            if (contains(view, screenX, screenY)) {
                // targetLocation holds this target's screen position, set by the contains call
                // just before.
                coordinates[0] = (int) screenX - targetLocation[0];
                coordinates[1] = (int) screenY - targetLocation[1];
                return target;
            }
        }
        return null;
    }

    private int[] targetCoordinates(DropTarget target, float x, float y) {
        View view = (View) target;
        view.getLocationOnScreen(targetLocation);
        return new int[] { (int) (x + layerLocation[0]) - targetLocation[0],
                (int) (y + layerLocation[1]) - targetLocation[1] };
    }

    /**
     * Whether the screen point lies on the view; leaves the view's screen location in
     * targetLocation.
     */
    private boolean contains(View view, float screenX, float screenY) {
        view.getLocationOnScreen(targetLocation);
        // The left and top edges count as inside, the right and bottom do not: a 100-pixel-wide
        // view at x 0 covers x from 0 up to, but not including, 100.
        return screenX >= targetLocation[0] && screenX < targetLocation[0] + view.getWidth()
                && screenY >= targetLocation[1] && screenY < targetLocation[1] + view.getHeight();
    }

    private void updateHoverTarget(float x, float y) {
        float screenX = x + layerLocation[0];
        float screenY = y + layerLocation[1];
        com.minodex.dragdrop.core.DropTarget found = null;
        for (int i = hoverTargets.size() - 1; i >= 0; i--) {
            com.minodex.dragdrop.core.DropTarget target = hoverTargets.get(i);
            View view = (View) target;
            // Only the first hit from the end is used.
            if (view != originView && view.isShown() && contains(view, screenX, screenY)) {
                found = target;
                break;
            }
        }
        // Enter and exit fire only on a change, so staying over one hover target sends nothing
        // further.
        if (found != lastHoverTarget) {
            exitHoverTarget();
            if (found != null) {
                found.onDragEnter(dragView);
            }
            lastHoverTarget = found;
        }
    }

    private void exitHoverTarget() {
        if (lastHoverTarget != null) {
            lastHoverTarget.onDragExit(dragView);
            lastHoverTarget = null;
        }
    }

    private void updateScroll(float x, float y) {
        int direction = 0;
        // The delete region is in screen coordinates, so the point is shifted by the layer's
        // screen position.
        boolean inDeleteRegion = deleteRegion != null
                && deleteRegion.contains(x + layerLocation[0], y + layerLocation[1]);
        if (autoScroll && dragScroller != null && !inDeleteRegion) {
            // Edge width in pixels: at a density of 3 the zone is 60 pixels on each side.
            int zone = (int) (SCROLL_ZONE_DP * context.getResources().getDisplayMetrics().density);
            // x is in layer coordinates, so the zones are measured from the drag layer's own left
            // and right edges.
            if (x < zone) {
                direction = -1;
            } else if (x > dragLayer.getWidth() - zone) {
                direction = 1;
            }
        }
        // Only a change of zone restarts the timer; moving within the same edge leaves the pending
        // scroll running.
        if (direction != scrollDirection) {
            handler.removeCallbacks(scrollRunnable);
            scrollDirection = direction;
            if (direction != 0) {
                handler.postDelayed(scrollRunnable, SCROLL_DELAY);
            }
        }
    }

    // ---- InputHandler ----

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Consumes every key while a drag runs.
        return dragging;
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded even when no drag runs, since a later long press starts the drag from this
            // point.
            motionDownX = ev.getX();
            motionDownY = ev.getY();
        }
        return dragging || touchIntercepted;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        // After interceptTouch with no drag running, touches are swallowed without effect.
        if (touchIntercepted && !dragging) {
            return true;
        }
        if (!dragging) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionDownX = x;
                motionDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The final point is handled as a move first, so the targets see where the finger
                // left before the drop.
                handleMove(x, y);
                // drop's result decides whether the sources hear completed or cancelled.
                finishDrag(drop(x, y), x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return true;
    }

    @Override
    public boolean handleUnhandledMove(View focused, int direction) {
        return scrollView != null && scrollView.dispatchUnhandledMove(focused, direction);
    }

    // ---- LauncherLayer ----

    /**
     * Back cancels a running drag.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dragging && keyCode == KeyEvent.KEYCODE_BACK) {
            cancelDrag();
            return true;
        }
        return false;
    }

    private class DragStartRunnable implements Runnable {
        @Override
        public void run() {
            // Checked again because, in the 50 ms since posting, the drag may have ended; nothing
            // happens either when the info is not a launcher item.
            if (dragging && dragInfo instanceof LauncherItem) {
                BaseLauncher launcher = (BaseLauncher) context;
                launcher.showDeleteZone();
                DeleteZone deleteZone = launcher.getDeleteZone();
                if (deleteZone != null) {
                    deleteZone.onDragStart(dragInfo);
                }
            }
        }
    }

    private class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            // Stops reposting once the drag ends or the item leaves the edge zone.
            if (dragging && dragScroller != null && scrollDirection != 0) {
                int screen = dragScroller.getCurrentScreen() + scrollDirection;
                // Keeps the page index in range: at the first or last page nothing snaps, but the
                // runnable keeps repeating while the item is held there.
                if (screen >= 0 && screen < dragScroller.getChildCount()) {
                    dragScroller.snapToScreen(screen, 0, false, true, true);
                }
                handler.postDelayed(this, SCROLL_DELAY);
            }
        }
    }
}
