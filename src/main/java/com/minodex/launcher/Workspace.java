/*
 * Adds the home screen's drag, drop, edit and page-effect behaviour to the paged screen group.
 * During a drag, onDragOver watches the screen edges and can bring up the screen previews after a
 * hold. It also hands reordering to a WorkspaceDragHandler made on first use and discarded in
 * onDropFinished, so each drag gets a new one. onDrop chooses between putting the item into a
 * folder, a multi-select drop through the handler, and a plain reorder and drop into a cell.
 * drawChild applies the chosen page transition, and a two-finger pinch seen in
 * onInterceptTouchEvent opens the previews. Edit mode dims the page backgrounds through the shared
 * EditOverlay and stops the light bar following the scroll.
 */
package com.minodex.launcher;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.minodex.app.SerializableAppInfo;
import com.minodex.framework.effect.EffectSelector;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.support.ScreenSwitchIndicator;
import com.minodex.launcher.view.DragView;
import com.minodex.settings.SettingsManager;

import java.util.ArrayList;

/**
 * The launcher's home screen pages (R.id.workspace in R.layout.launcher): the paged group plus the
 * extra page used while dragging, the edit state and the queries the drop handling makes.
 */
public class Workspace extends ScreenViewGroup {

    /** An empty page appended at the end while an item is dragged. */
    private boolean hasExtraScreen = false;
    /** Drop and reorder handling of the running drag; a new one for every drag. */
    private WorkspaceDragHandler dropHandler;
    /**
     * Made once for this view; prepareEdit resets it, and its alpha scales every page background
     * in drawWorkspaceBackground.
     */
    private final EditOverlay editOverlay = new EditOverlay(this);

    /** Edge width, in dp, where an item held while dragging brings up the screen previews. */
    private static final int EDGE_ZONE_DP = 20;
    /** How long the item is held at the edge before the previews come up. */
    private static final long EDGE_HOLD_DELAY = 600L;
    /** Two fingers closing to this part of their first distance show the screen previews. */
    private static final float PINCH_RATIO = 0.7f;
    /** Edge the dragged item is held at: ScreenSwitchIndicator.NONE, LEFT or RIGHT. */
    private int dragEdge = ScreenSwitchIndicator.NONE;
    /**
     * updateDragEdge posts this once the item reaches an edge, and clearDragEdge removes it. When
     * it does run, it checks that a drag is still going on, hides the edge bar and opens the
     * previews at page 1, whereas the pinch opens them at page 0.
     */
    private final Runnable edgeHoldRunnable = new Runnable() {
        @Override
        public void run() {
            if (dragController != null && dragController.isDragging()) {
                clearDragEdge();
                launcher.getPreviewController().showPage(1);
            }
        }
    };
    /**
     * Distance between the two fingers when the second one went down, or -1 while no pinch is
     * tracked. It is set back to -1 once a pinch fires, so one gesture opens the previews only
     * once.
     */
    private float pinchDistance = -1f;

    /**
     * The camera and matrix are reused on every drawChild call, so drawing a frame creates no new
     * objects; effectMatrix is reset at the start of each call.
     */
    private final Camera camera = new Camera();
    private final Matrix effectMatrix = new Matrix();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pages scroll with the transition effect chosen in the edit panel.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The effect is read from the settings each time the view is inflated, and EffectSelector
        // holds it for drawChild.
        EffectSelector.setEffect(SettingsManager.getInstance().getCurrentEffect());
    }

    /**
     * While the pages move, each page in view is drawn with the chosen transition effect
     * (FilterIds): 3 flip, 31 cube, 23 wave, 32 rotate, 6 fade, 24 blinds; 0 slides plainly and
     * 2 is no effect.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int width = getPageWidth();
        // How far the page sits from the view, in page widths. With width 1080, the child at index
        // 2 and scrollX 1620, this is (2160 - 1620) / 1080 = 0.5, half a page to the right; a
        // negative value lies to the left. A zero width gives 0, so the page is drawn plainly.
        float offset = width > 0 ? (float) (indexOfChild(child) * width - getScrollX()) / width : 0f;
        // Pages exactly in view (0) or wholly outside it (1 or more) are drawn with no effect.
        if (!EffectSelector.isEffectOn() || offset == 0f || Math.abs(offset) >= 1f) {
            return super.drawChild(canvas, child, drawingTime);
        }
        float centerX = child.getLeft() + child.getWidth() / 2f;
        float centerY = child.getTop() + child.getHeight() / 2f;
        int alpha = 255;
        effectMatrix.reset();
        switch (EffectSelector.getCurrentEffect()) {
            case 3:
                // Past the half-way point a flipped page would show its back, so it is not drawn
                // at all.
                if (Math.abs(offset) > 0.5f) {
                    return false;
                }
                rotateY(180f * offset, centerX, centerY);
                break;
            case 31:
                // The cube turns about the edge that touches the neighbouring page: a page to the
                // left of the view (offset < 0) turns about its right edge.
                rotateY(90f * offset, offset < 0 ? child.getRight() : child.getLeft(), centerY);
                break;
            case 23:
                // At offset 0.5 the page is drawn at 0.9 of its size.
                float scale = 1f - 0.2f * Math.abs(offset);
                effectMatrix.setScale(scale, scale, centerX, centerY);
                break;
            case 32:
                effectMatrix.setRotate(30f * offset, centerX, child.getBottom());
                break;
            case 6:
                // At offset 0.25 the alpha is 255 * 0.75, truncated to 191.
                alpha = (int) (255 * (1f - Math.abs(offset)));
                break;
            case 24:
                // Only the width shrinks, reaching 0 as the page fully leaves the view.
                effectMatrix.setScale(1f - Math.abs(offset), 1f, centerX, centerY);
                break;
            default:
                return super.drawChild(canvas, child, drawingTime);
        }
        // An offscreen layer is saved only when the page fades, since the other effects need just
        // the matrix; restoreToCount undoes either kind of save.
        int save = alpha < 255
                ? canvas.saveLayerAlpha(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), alpha)
                : canvas.save();
        canvas.concat(effectMatrix);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return more;
    }

    /**
     * The camera rotates about the origin, so the pre- and post-translations move the pivot to the
     * given point. Saving and restoring the camera leaves it unrotated for the next call.
     */
    private void rotateY(float degrees, float pivotX, float pivotY) {
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(effectMatrix);
        camera.restore();
        effectMatrix.preTranslate(-pivotX, -pivotY);
        effectMatrix.postTranslate(pivotX, pivotY);
    }

    public void addInCurrentScreen(View child, int x, int y, int spanX, int spanY,
                                   boolean insert, boolean animate) {
        addInScreen(child, getCurrentScreen(), x, y, spanX, spanY, insert, animate);
    }

    // ------------------------------------------------------------------ extra page

    public boolean hasExtraScreen() {
        return hasExtraScreen;
    }

    public void setHasExtraScreen(boolean hasExtraScreen) {
        this.hasExtraScreen = hasExtraScreen;
    }

    /**
     * Looks only at the last page, whatever hasExtraScreen says; a missing last page counts as not
     * empty.
     */
    public boolean isExtraScreenEmpty() {
        CellLayout last = getCellLayout(getChildCount() - 1);
        return last != null && last.getChildCount() == 0;
    }

    /**
     * Drops the last page, whose items stay nowhere else, and saves the count.
     */
    public void removeExtraScreen() {
        // At least one page always stays. With 4 pages and page 3 current, removal leaves 3 pages,
        // and the current page moves to 2 before the pages refresh.
        if (getChildCount() > 1) {
            removeViewAt(getChildCount() - 1);
            LauncherCallbacks.setScreenCount(getContext(), getChildCount());
            if (getCurrentScreen() >= getChildCount()) {
                setCurrentScreen(getChildCount() - 1);
            }
            refreshScreens();
        }
    }

    // ------------------------------------------------------------------ edit state

    public boolean canEdit() {
        return AppContextHolder.canEdit(getContext());
    }

    /**
     * Nothing moves and nothing is dragged.
     */
    public boolean isIdle() {
        return !isPageMoving() && (dragController == null || !dragController.isDragging());
    }

    public void prepareEdit() {
        // editMode belongs to the superclass; isScrollSyncEnabled and the pinch check read it.
        editMode = true;
        editOverlay.reset();
        invalidate();
    }

    /**
     * Opens the launcher's edit panel in the given mode ("add", ...). animate is not used: the
     * panel always fades in. The pages are in edit mode while the panel is up.
     */
    public void showAddPanel(boolean animate, String mode) {
        // The cast assumes this view sits in a Launcher, not just some base launcher.
        Launcher home = (Launcher) launcher;
        home.showEditView();
        home.editView.startShowAnimation(mode);
        prepareEdit();
    }

    /**
     * Leaving edit mode also closes the edit panel.
     */
    @Override
    public void exitEditMode() {
        super.exitEditMode();
        Launcher home = (Launcher) launcher;
        // The panel is toggled only when it is visible, because toggling a hidden panel would open
        // it.
        if (home != null && home.isEditViewVisible()) {
            home.editView.toggleVisibility();
        }
    }

    /**
     * The shading edit mode lays over the pages.
     */
    public EditOverlay getEditOverlay() {
        return editOverlay;
    }

    /**
     * Redraws the pages, whose edit backgrounds follow the overlay.
     */
    void invalidatePages() {
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    @Override
    public void drawWorkspaceBackground(int alpha, Canvas canvas) {
        // The requested alpha is scaled by the overlay's alpha in integer arithmetic: 200 with
        // overlay alpha 128 gives 200 * 128 / 255 = 100.
        super.drawWorkspaceBackground(alpha * editOverlay.getAlpha() / 255, canvas);
    }

    /**
     * A widget is placed on the current page: the pages stop where they are heading first.
     */
    public void prepareForWidget() {
        if (isPageMoving()) {
            resetScroll();
        }
    }

    // ------------------------------------------------------------------ folders

    /**
     * Adds the apps newly chosen for the folder (request 15) to its end and stores them in it.
     */
    public void applyFolderSelection(ArrayList<SerializableAppInfo> appInfos, FolderItemInfo folderInfo) {
        ArrayList<AppItem> added = new ArrayList<AppItem>();
        for (SerializableAppInfo info : appInfos) {
            AppItem item = new AppItem(info);
            // Removal comes first, so the app is not left both on a page and in the folder.
            removeFromScreens(item);
            // Every folder item gets cell 1,1 with span 1; its place in the folder is kept in
            // screen instead.
            item.cellX = 1;
            item.cellY = 1;
            item.spanX = 1;
            item.spanY = 1;
            item.containerId = folderInfo.itemId;
            // screen is the content count before this item is added. A folder holding 3 apps gives
            // the next two apps screens 3 and 4.
            item.screen = folderInfo.contentCount();
            folderInfo.addContent(item);
            added.add(item);
        }
        // All chosen apps are written to the database in one call, after they have been added to
        // the folder.
        BaseLauncherModel.addItemsToDatabase(getContext(), added);
    }

    /**
     * An app chosen for a folder leaves the home screen, so it is not shown and stored twice.
     */
    private void removeFromScreens(AppItem app) {
        // Every page is cast to CellLayout. Each page is walked from its last child down, so
        // removing a view does not shift the children still to be checked. Matching uses AppItem's
        // equals against each view's tag.
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            for (int j = layout.getChildCount() - 1; j >= 0; j--) {
                View child = layout.getChildAt(j);
                if (app.equals(child.getTag())) {
                    layout.removeView(child);
                    if (child instanceof DropTarget) {
                        // A removed view that took drops is taken off the drag controller, so the
                        // controller keeps no view that has left the screen.
                        getDragController().removeDropTarget((DropTarget) child);
                    }
                    // The record deleted is the view's own tag, the stored item, not the fresh
                    // AppItem passed in.
                    BaseLauncherModel.deleteItem(getContext(), (AppItem) child.getTag());
                }
            }
        }
    }

    // ------------------------------------------------------------------ light bar

    /**
     * The light bar follows the scroll except while the pages are edited.
     */
    public boolean isScrollSyncEnabled() {
        return !editMode;
    }

    /**
     * The first page, whose left edge is where page 0 starts.
     */
    public CellLayout getScreenLayout() {
        return getCellLayout(0);
    }

    /**
     * Pulls an overscroll past either end back to that end.
     */
    public int getExtraScroll() {
        // Pages span 0 to (count - 1) * width. With 3 pages of 1080, max is 2160; a scrollX of -50
        // gives 50, 2300 gives -140, and anything in between gives 0.
        int max = Math.max(0, (getChildCount() - 1) * getPageWidth());
        if (getScrollX() < 0) {
            return -getScrollX();
        }
        if (getScrollX() > max) {
            return max - getScrollX();
        }
        return 0;
    }

    public int getBaseScroll() {
        CellLayout first = getScreenLayout();
        // 0 when there is no first page.
        return first != null ? first.getLeftOffset() : 0;
    }

    // ------------------------------------------------------------------ drop queries

    /**
     * Right-to-left layouts mirror the grid.
     */
    public boolean isMirrored() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Puts back the neighbours moved aside for a drop that is no longer coming.
     */
    public void cancelReorder() {
        CellLayout layout = getCurrentCellLayout();
        if (layout != null) {
            layout.cleanupDrag();
        }
    }

    public boolean isDragOrigin(CellLayout layout, int[] cell) {
        // True only when the drag began on these pages and the cell is the one the dragged view
        // came from, on the same page.
        return dragCellInfo != null && dragCellInfo.view != null
                && getParentLayout(dragCellInfo.view) == layout
                && cell != null && cell[0] == dragCellInfo.cellX && cell[1] == dragCellInfo.cellY;
    }

    /**
     * The cell nearest to the pixel, taken or not.
     */
    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, CellLayout layout, int[] recycle) {
        return layout.findNearestVacantArea(pixelX, pixelY, spanX, spanY, null, false, recycle);
    }

    /**
     * The free cell nearest to the pixel, ignore's own cells counting as free; null when the
     * page is full.
     */
    public int[] findNearestVacantCell(int pixelX, int pixelY, int spanX, int spanY, View ignore,
                                       CellLayout layout, int[] recycle) {
        // The ignored view's cells are marked free before the search, so an item can land back on
        // its own spot. They are not marked taken again here.
        layout.updateViewOccupancy(ignore, false);
        int[] cell = layout.findNearestVacantArea(pixelX, pixelY, spanX, spanY, ignore, true, recycle);
        // A negative first coordinate is how the search reports that no free area exists.
        return cell[0] < 0 ? null : cell;
    }

    // ------------------------------------------------------------------ drag and drop

    /**
     * The handler of the running drag, made for the drag that started from dragCellInfo (null for
     * items dragged in from the dock or a folder).
     */
    public WorkspaceDragHandler getDropHandler() {
        // The handler takes the dragCellInfo current at the first call in a drag; onDropFinished
        // clears it, so the next drag makes a new one.
        if (dropHandler == null) {
            dropHandler = new WorkspaceDragHandler(this, dragCellInfo);
        }
        return dropHandler;
    }

    @Override
    public void onDropFinished() {
        super.onDropFinished();
        dropHandler = null;
    }

    /**
     * While the item is held over the current page the icons in its way stand aside (after the
     * handler's reorder delay).
     */
    @Override
    public void onDragOver(DragObject source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        super.onDragOver(source, x, y, xOffset, yOffset, dragView, dragInfo);
        // Edge tracking runs before the type check, so the edge bars respond to every drag, not
        // only to launcher items.
        updateDragEdge(x);
        CellLayout layout = getCurrentCellLayout();
        if (layout == null || !(dragInfo instanceof LauncherItem)) {
            return;
        }
        LauncherItem item = (LauncherItem) dragInfo;
        // Subtracting the offsets gives the top-left of the dragged image rather than the touch
        // point; drop uses the same pixels.
        getDropHandler().onDragOver(layout, x - xOffset, y - yOffset, item.spanX, item.spanY,
                dragView, draggedView(source));
    }

    @Override
    public void onDragExit(DragObject source, int x, int y, int xOffset, int yOffset,
                           DragView dragView, Object dragInfo) {
        super.onDragExit(source, x, y, xOffset, yOffset, dragView, dragInfo);
        // Leaving the pages cancels a pending preview and hides the bar; the handler then undoes
        // its own drag-over state.
        clearDragEdge();
        getDropHandler().onDragExit();
    }

    /**
     * The item held at the left or right edge shows that edge's bar; held there a while it brings
     * up the screen previews to be dropped on another screen (the pages do not scroll under a
     * dragged item).
     */
    private void updateDragEdge(int x) {
        // 20 dp in pixels; at a density of 2.75 the zone is 55 px wide on each side.
        int zone = (int) (EDGE_ZONE_DP * getResources().getDisplayMetrics().density);
        int edge = x < zone ? ScreenSwitchIndicator.LEFT
                : x > getWidth() - zone ? ScreenSwitchIndicator.RIGHT : ScreenSwitchIndicator.NONE;
        // Staying at the same edge returns early, so the hold timer is not restarted and the hold
        // counts from the moment the item arrived.
        if (edge == dragEdge) {
            return;
        }
        // Clearing first cancels the old timer and hides the old bar before the new edge is shown.
        clearDragEdge();
        dragEdge = edge;
        ScreenSwitchIndicator indicator = launcher.getDragLayer().getDrawingDelegate();
        if (edge == ScreenSwitchIndicator.LEFT) {
            indicator.showLeftBar();
        } else if (edge == ScreenSwitchIndicator.RIGHT) {
            indicator.showRightBar();
        }
        if (edge != ScreenSwitchIndicator.NONE) {
            postDelayed(edgeHoldRunnable, EDGE_HOLD_DELAY);
        }
    }

    private void clearDragEdge() {
        removeCallbacks(edgeHoldRunnable);
        if (dragEdge != ScreenSwitchIndicator.NONE) {
            dragEdge = ScreenSwitchIndicator.NONE;
            launcher.getDragLayer().getDrawingDelegate().hide();
        }
    }

    /**
     * Two fingers pinching the pages together show the screen previews (add, remove, reorder
     * screens, set the home screen).
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Tracking starts only when exactly two fingers are down; a third finger sets it
                // back to -1.
                pinchDistance = ev.getPointerCount() == 2 ? fingerDistance(ev) : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the fingers start 400 px apart, the previews open once they come closer than
                // 280 px.
                if (pinchDistance > 0 && ev.getPointerCount() == 2
                        && fingerDistance(ev) < pinchDistance * PINCH_RATIO) {
                    pinchDistance = -1f;
                    if (!isEditMode() && launcher != null && !launcher.isPreviewShowing()) {
                        launcher.getPreviewController().showPage(0);
                        // Returning true takes the gesture from the children, which receive a
                        // cancel, and the pages handle no more of it.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinchDistance = -1f;
                break;
        }
        // All other events go on to the paging logic.
        return super.onInterceptTouchEvent(ev);
    }

    private static float fingerDistance(MotionEvent ev) {
        // Only the first two pointers are measured.
        return (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
    }

    /**
     * Let go close over another app the item makes a folder with it, over a folder it goes into
     * the folder; anywhere else the icons in its way stand aside and it takes the cell. The
     * result is saved.
     */
    @Override
    public void onDrop(DragObject source, int x, int y, int xOffset, int yOffset,
                       DragView dragView, Object dragInfo) {
        clearDragEdge();
        CellLayout layout = getCurrentCellLayout();
        // Drops that are not launcher items, or that come with no current page, go to the
        // superclass unchanged.
        if (layout == null || !(dragInfo instanceof LauncherItem)) {
            super.onDrop(source, x, y, xOffset, yOffset, dragView, dragInfo);
            return;
        }
        LauncherItem item = (LauncherItem) dragInfo;
        View view = draggedView(source);
        WorkspaceDragHandler handler = getDropHandler();
        int pixelX = x - xOffset;
        int pixelY = y - yOffset;
        // Only a multi-select drag has a selection; for any other drag this is null.
        ArrayList selected = dragController != null && dragController.isMultiSelectDrag(source)
                ? dragController.getSelectedItems() : null;

        // The search uses a 1x1 area with taken cells allowed, whatever the item's span, so it
        // finds the icon under the finger.
        int[] cell = findNearestArea(pixelX, pixelY, 1, 1, layout, null);
        View over = layout.getChildAtCell(cell[0], cell[1]);
        // The dragged view itself never counts. The drop has to land within a third of a cell
        // width, measured by computeDistance: with 150 px cells, within 50 px.
        if (over != null && over != view
                && layout.computeDistance(pixelX, pixelY, cell) < layout.getCellWidth() / 3f) {
            // Merging with the app in the cell is tried first, then adding to a folder there; if
            // either succeeds, the dragged view is taken off its old page, since it now lives in
            // the folder.
            if (handler.mergeIntoFolder(dragInfo, layout, over, dragView, cell, true, selected)
                    || handler.addToFolder(dragView, dragInfo, layout, cell, true, selected)) {
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            }
        }
        // A multi-select drop that did not go into a folder is handled wholly by the drop handler.
        if (selected != null) {
            handler.onDrop(pixelX, pixelY, dragInfo, layout, dragView, selected);
            return;
        }

        // Neighbours are moved aside first and the item's own old cells freed; performDrop then
        // picks the cell and writes it into target.
        layout.performReorder(pixelX, pixelY, item.spanX, item.spanY, item.spanX, item.spanY, view, false);
        layout.updateViewOccupancy(view, false);
        int[] target = new int[2];
        if (!layout.performDrop(pixelX, pixelY, item.spanX, item.spanY, view, target)) {
            // When no cell is free, the item is not placed and a toast tells the user.
            Toast.makeText(getContext(), R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null view means the item came from outside these pages, so the handler creates its
        // view. A view from another page is moved across; a view already on this page gets no
        // further call here.
        if (view == null) {
            handler.placeItem(layout, dragInfo, target);
        } else if (view.getParent() != layout) {
            CellLayout from = getParentLayout(view);
            layout.moveItem(view, target, from, item);
        }
    }

    /**
     * The view being dragged when the drag started on these pages, else null.
     */
    private View draggedView(DragObject source) {
        // Only a drag whose source is this view itself has a view of its own; for all other
        // sources this is null.
        return source == this && dragCellInfo != null ? dragCellInfo.view : null;
    }
}
