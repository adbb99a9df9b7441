/*
 * Runs drags of launcher views with auto-scroll turned off, and accepts only IntegrateFolder drag
 * info. startDrag hides the origin view and moves a floating DragView under the touch instead.
 * When the drag ends, onDragEnd removes an empty extra screen, and animateDropBack slides the
 * restored view from the drag view's spot back into place. onDropCompleted tells the drag source
 * whether the drop completed or was cancelled. Several methods cast dragScroller to Workspace, so
 * the scroller must be a Workspace.
 */
package com.minodex.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DragSource;
import com.minodex.launcher.integratefoler.IntegrateFolder;
import com.minodex.launcher.integratefoler.IntegrateFolderGridView;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.screens.dockbar.DockbarCellLayout;
import com.minodex.launcher.screens.preview.PreviewCellView;
import com.minodex.launcher.view.DragView;

import java.util.ArrayList;

public class IntegrateFolderDragController extends DragController {

    /**
     * Reused buffer for the origin view's screen position in animateDropBack, so no new array is
     * made on each drop-back.
     */
    private final int[] cellLocation = new int[2];

    public IntegrateFolderDragController(Context context) {
        super(context);
        autoScroll = false;
    }

    @Override
    public void startDrag(View v, DragObject dragObject, Object dragInfo, ArrayList arrayList) {
        // Nothing happens unless canStartDrag allows it; the steps below then run in order.
        if (this.canStartDrag()) {
            prepareDrag(dragObject, dragInfo);
            int[] loc = tempLocation;
            // The origin view's screen position is read into the shared tempLocation buffer, then
            // passed with the view's size to notifyDragStart.
            v.getLocationOnScreen(loc);
            int screenX = loc[0];
            int screenY = loc[1];
            this.originView = v;
            // GONE hides the origin view and frees its space while the floating copy is dragged.
            // animateDropBack makes it visible again.
            this.originView.setVisibility(View.GONE);
            this.handler.postDelayed(this.dragStartRunnable, 50L);
            this.notifyDragStart(v, screenX, screenY, v.getWidth(), v.getHeight(), dragObject, dragInfo);
            // The floating copy takes the view's size and keeps the touch offset within it. It is
            // attached at the press position so it starts under the finger, and it is stored in
            // dragView before showDragView and beginDrag run.
            DragView view = new DragView(this.context, v, (int) this.touchOffsetX, (int) this.touchOffsetY,
                    v.getWidth(), v.getHeight());
            view.setLayer(this.dragLayer);
            view.attachAt((int) this.motionDownX, (int) this.motionDownY);
            dragView = view;
            this.showDragView();
            this.beginDrag();
        }
    }

    protected void prepareDrag(DragObject dragObject, Object dragInfo) {
        // Records only the drag info, through setDragInfo; subclasses can override this step.
        super.setDragInfo(dragInfo);
    }

    @Override
    protected void animateDropBack() {
        Workspace workspace = (Workspace) this.dragScroller;
        ViewGroup containFolder = (ViewGroup) this.originView.getParent();
        // Views inside an IntegrateFolderGridView get no drop-back handling here at all.
        if (!(containFolder instanceof IntegrateFolderGridView)) {
            // The animation needs a drag view, an origin still attached to a parent, and a parent
            // that is not the dock bar. Otherwise the view is just made visible again.
            if (dragView != null && this.originView.getParent() != null && !(containFolder instanceof DockbarCellLayout)) {
                int pageWidth = DisplayUtils.getScreenWidth(this.context);
                int[] dragViewLoc = new int[2];
                if (this.originView.getTag() != null && this.originView.getTag() instanceof LauncherItem) {
                    LauncherItem tag = (LauncherItem) this.originView.getTag();
                    int screen = tag.screen;
                    dragView.getLocationOnScreen(dragViewLoc);
                    int[] viewLoc = this.cellLocation;
                    this.originView.getLocationOnScreen(viewLoc);
                    // After a drop on the target, the destination is the drag view centred in the
                    // workspace's drop rect. For example, left 100, right 300 and width 80 give
                    // 100 + (200 - 80) / 2 = 160.
                    if (this.dropOnTarget && workspace.getDropTargetRect() != null) {
                        Rect workspaceRange = workspace.getDropTargetRect();
                        float destViewLeft = (float) workspaceRange.left + (float) (workspaceRange.right - workspaceRange.left - dragView.getWidth()) / 2.0F;
                        float destViewTop = (float) workspaceRange.top + (float) (workspaceRange.bottom - workspaceRange.top - dragView.getHeight()) / 2.0F;
                        viewLoc[0] = (int) destViewLeft;
                        viewLoc[1] = (int) destViewTop;
                    }
                    if (containFolder != null) {
                        ViewGroup containContainer = (ViewGroup) containFolder.getParent();
                        int currPageIndex = 0;
                        // Preview cells, or a folder whose own parent is null, keep page 0.
                        if (!(this.originView instanceof PreviewCellView) && containContainer != null) {
                            // The visible page is the container's horizontal scroll divided by the
                            // screen width, rounded; scrollX 2160 with width 1080 gives page 2.
                            currPageIndex = Math.round((float) containContainer.getScrollX() / pageWidth);
                            // A negative page occurs only when scrollX is below minus half a
                            // screen width, and it maps to the last child index.
                            if (currPageIndex < 0) {
                                currPageIndex = containContainer.getChildCount() - 1;
                            }
                        }
                        // The slide runs only for an item on the page in view while the workspace
                        // is not mid-scroll; otherwise the view just reappears.
                        if (screen == currPageIndex && !workspace.isPageMoving()) {
                            // The translation starts at the drag view's offset from the
                            // destination and ends at zero, so the view slides from where it was
                            // released into place.
                            TranslateAnimation dropViewTranslate = new TranslateAnimation(
                                    (float) (dragViewLoc[0] - viewLoc[0]),
                                    0.0F,
                                    (float) (dragViewLoc[1] - viewLoc[1]),
                                    0.0F);
                            // The view starts partly transparent and reaches full opacity over the
                            // shared 200 ms duration.
                            AlphaAnimation alpha = new AlphaAnimation(0.60784316F, 1.0F);
                            AnimationSet animationSet = new AnimationSet(true);
                            animationSet.addAnimation(dropViewTranslate);
                            animationSet.addAnimation(alpha);
                            animationSet.setDuration(200L);
                            // bringToFront keeps the moving view drawn above its siblings during
                            // the slide.
                            this.originView.bringToFront();
                            animationSet.setAnimationListener(new DropBackAnimationListener(this));
                            this.originView.startAnimation(animationSet);
                        }
                    }
                }
            }
            this.originView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onDropCompleted(DragSource source, int result) {
        // A source that is no longer visible gets no callback, and false is returned.
        if (((View) source).getVisibility() != View.VISIBLE) {
            return false;
        } else {
            Workspace workspace = (Workspace) this.dragScroller;
            // The screen count is saved before the result is examined.
            LauncherCallbacks.setScreenCount(this.context, workspace.getScreenCount());
            // Result 0 means completed and any other value means cancelled. Both paths first clear
            // the pending extra-screen flag when the extra screen exists and is empty.
            if (result == 0) {
                if (workspace.hasExtraScreen() && workspace.isExtraScreenEmpty()
                        && LauncherCallbacks.isExtraScreenPending(this.context)) {
                    LauncherCallbacks.setExtraScreenPending(this.context, false);
                }
                source.onDragCompleted();
            } else {
                if (workspace.hasExtraScreen() && workspace.isExtraScreenEmpty()
                        && LauncherCallbacks.isExtraScreenPending(this.context)) {
                    LauncherCallbacks.setExtraScreenPending(this.context, false);
                }
                source.onDragCancelled();
            }
            return true;
        }
    }

    @Override
    protected boolean allowsDrop(boolean accepted) {
        // Returns false whatever value accepted has.
        return false;
    }

    @Override
    protected void onDragEnd(float x, float y) {
        super.onDragEnd(x, y);
        Workspace workspace = (Workspace) this.dragScroller;
        // With an extra screen present, the count is saved while that screen still exists. The
        // screen is then removed if it is empty, and the flag is cleared.
        if (workspace.hasExtraScreen()) {
            LauncherCallbacks.setScreenCount(this.context, workspace.getScreenCount());
            if (workspace.isExtraScreenEmpty()) {
                workspace.removeExtraScreen();
            }

            workspace.setHasExtraScreen(false);
        }

        // Drag state is reset at the end of every drag, with or without an extra screen.
        workspace.resetDragState();
    }

    @Override
    public boolean canAcceptItem(Object dragInfo) {
        return dragInfo instanceof IntegrateFolder;
    }
}
