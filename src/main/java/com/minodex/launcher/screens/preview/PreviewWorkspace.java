/*
 * Sliding, drag-reorderable strip of screen thumbnails that mirrors the launcher workspace.
 * createItemView builds one PreviewCellView per data item; in mode 1 it registers each page as a
 * drop target and hides the home and delete buttons. Reordering, adding and removing pages change
 * both the data list from getData(0) and the workspace, then re-derive the home and current screen
 * indexes. A trailing add-screen item of type 1 is kept while the workspace is below the maximum
 * screen count. startDrag and addScreen remove it first, and addScreen and removeScreen append it
 * again.
 */
package com.minodex.launcher.screens.preview;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.minodex.framework.DialogFactory;
import com.minodex.framework.view.commonsliding.DropPosition;
import com.minodex.framework.view.commonsliding.data.SlidingData;
import com.minodex.framework.view.draggersliding.DraggerLayout;
import com.minodex.framework.view.draggersliding.DraggerSlidingView;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.core.R;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.ScreenViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PreviewWorkspace extends DraggerSlidingView {
    private LayoutInflater inflater;
    private BaseLauncher launcher;
    private PreviewManager controller;
    /**
     * Pages registered as drop targets in mode 1, kept so unregisterCellViews can remove them from
     * the drag controller.
     */
    private ArrayList cellViews = new ArrayList();

    /**
     * Returned as the drop state; setVisibility sets it to 0 when shown and 1 otherwise.
     */
    private int currentIndex = 0;
    /**
     * Index of the page being dragged, set at the end of startDrag. While it is -1, onItemMoved
     * does nothing.
     */
    private int selectedIndex = -1;

    /**
     * Set in startDrag when the dragged page is the workspace's current screen; onDropCompleted
     * reads it to pick the background branch, then clears it.
     */
    private boolean pendingHighlight = false;
    /**
     * Page view captured in startDrag whose background onDropCompleted resets.
     */
    private View currentPage;

    private Context context;

    public PreviewWorkspace(Context context) {
        this(context, null);
    }

    public PreviewWorkspace(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PreviewWorkspace(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        this.context = context;
        inflater = LayoutInflater.from(context);

        setEndlessScroll(false);
    }

    /**
     * Must be set before pages are created, because createItemView and unregisterCellViews both
     * branch on it.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private int mode;

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setController(PreviewManager controller) {
        this.controller = controller;
    }

    @Override
    public int getDropState() {
        return currentIndex;
    }

    public int setCurrentIndex(int index) {
        currentIndex = index;
        return index;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            setCurrentIndex(0);
        } else {
            setCurrentIndex(1);
        }
    }

    /**
     * Applies a drag reorder to the workspace: the screen at selectedIndex moves to
     * reference.index, then the home and current screen indexes are shifted to follow. The moved
     * screen itself takes the new index. A screen lying between the old and new positions,
     * inclusive, shifts one step toward the old position. Example: moving 1 to 3 with home at 2
     * makes home 1, and moving 3 to 1 with home at 2 makes home 3.
     */
    @Override
    public void onItemMoved(SlidingData adapter, DropPosition reference) {
        if (-1 == selectedIndex || (selectedIndex == reference.index)) {
            return;
        } else {

            launcher.getWorkspace().moveScreenView(selectedIndex, reference.index);
            launcher.getWorkspace().moveScreenInfo(selectedIndex, reference.index);
            launcher.getWorkspace().refreshScreens();

            int homeIndex = launcher.getWorkspace().getDefaultScreen();

            if (selectedIndex == homeIndex) {
                setHomeScreen(reference.index);
            } else {
                if ((homeIndex >= selectedIndex && homeIndex <= reference.index)
                        || (homeIndex <= selectedIndex && homeIndex >= reference.index)) {
                    if (selectedIndex > reference.index) {
                        setHomeScreen(launcher.getWorkspace().getDefaultScreen() + 1);
                    } else if (selectedIndex < reference.index) {
                        setHomeScreen(launcher.getWorkspace().getDefaultScreen() - 1);
                    }
                }
            }

            // The current screen follows the same rule, with the workspace value read again before
            // each adjustment.
            int defaultIndex = launcher.getWorkspace().getCurrentScreen();
            if (selectedIndex == launcher.getWorkspace().getCurrentScreen()) {
                launcher.getWorkspace().setCurrentScreen(reference.index);
            } else {
                if ((defaultIndex >= selectedIndex && defaultIndex <= reference.index)
                        || (defaultIndex <= selectedIndex && defaultIndex >= reference.index)) {
                    if (selectedIndex > reference.index) {
                        launcher.getWorkspace().setCurrentScreen(launcher.getWorkspace().getCurrentScreen() + 1);
                    } else if (selectedIndex < reference.index) {
                        launcher.getWorkspace().setCurrentScreen(launcher.getWorkspace().getCurrentScreen() - 1);
                    }
                }
            }
        }
    }

    /**
     * Discards cached page views and all children, then has refreshPages build them again.
     */
    public void resetPages() {
        cachedViews.clear();
        removeAllViews();
        // Rebuilds and stays on the current screen, whose data a thumbnail drag starts from.
        refreshPages();
    }

    /**
     * Inflates the page for item index. Only the last item with type 1 becomes the add-screen
     * page. Every other item is bound to the workspace CellLayout at the same index, so data
     * positions must match workspace screen indexes. The item is stored as the view's tag, which
     * refreshBackgrounds and setHomeScreen read back.
     */
    @Override
    public View createItemView(SlidingData adapter, int index) {
        PreviewScreenItem item = (PreviewScreenItem) adapter.getItems().get(index);

        PreviewCellView layout = (PreviewCellView) inflater.inflate(R.layout.preview_cell_item,
                null, false);

        // Each page becomes a drop target for workspace items and is recorded for
        // unregisterCellViews.
        if (mode == 1) {
            launcher.getDragController().addDropTarget(layout);
            cellViews.add(layout);
        }

        layout.setController(controller);

        PreviewImageView imageView = (PreviewImageView) layout.findViewById(R.id.screen_preview);
        View view = layout.findViewById(R.id.screen_bg);

        ImageButton homeButton = (ImageButton) layout.findViewById(R.id.home_btn);
        ImageButton delButton = (ImageButton) layout.findViewById(R.id.del_btn);

        if (adapter.getItems().size() - 1 == index && item.getScreenType() == 1) {

            view.setBackgroundResource(R.drawable.bingo_null);
            ((ImageView) layout.findViewById(R.id.screen_add)).setImageResource(R.drawable.bingo_null);
            layout.setScreenIndex(index);

            layout.setAddCell(true);
            layout.setTag(item);

        } else {
            if (mode == 1) {
                homeButton.setVisibility(View.INVISIBLE);
                delButton.setVisibility(View.INVISIBLE);
            }

            // A screen that still holds items hides its delete button, whatever the mode.
            if (launcher.getWorkspace().getCellLayout(index).getChildCount() > 0) {
                delButton.setVisibility(View.INVISIBLE);
            }

            view.setBackgroundResource(R.drawable.bingo_null);
            imageView.setCellLayout(launcher.getWorkspace().getCellLayout(index));

            if (index == launcher.getWorkspace().getCurrentScreen()) {
                view.setBackgroundResource(R.drawable.bingo_null);
            }

            homeButton.setImageResource(R.drawable.bingo_null);
            if (index == launcher.getWorkspace().getDefaultScreen()) {
                homeButton.setImageResource(R.drawable.bingo_null);
            }

            delButton.setImageResource(R.drawable.bingo_null);

            homeButton.setOnClickListener(new MoveUpClickListener(this));
            delButton.setOnClickListener(new MoveDownClickListener(this));

            layout.setScreenIndex(index);
            layout.setTag(item);
        }

        return layout;
    }

    /**
     * Pages registered in mode 1 stay registered with the drag controller until this runs.
     */
    public void unregisterCellViews() {
        if (mode == 1) {
            for (int k = 0; k < cellViews.size(); k++) {
                launcher.getDragController().removeDropTarget((DropTarget) cellViews.get(k));
            }
        }
    }

    /**
     * Ends a page drag. If the workspace still has room, ViewUpdateRunnable is posted after 500
     * ms, but only when a handler exists, i.e. the view is attached. The dragged page's background
     * is then reset and pendingHighlight cleared before the superclass completes the drop.
     */
    @Override
    public void onDropCompleted(final View v, boolean animate) {
        if (launcher.getWorkspace().getChildCount() < ScreenViewGroup.maxScreenCount) {
            if (getHandler() != null) {
                getHandler().postDelayed(new ViewUpdateRunnable(this), 500);
            }
        }

        if (currentPage != null) {
            View view = currentPage.findViewById(R.id.screen_bg);
            if (pendingHighlight) {
                view.setBackgroundResource(R.drawable.bingo_null);
                pendingHighlight = false;
            } else {
                view.setBackgroundResource(R.drawable.bingo_null);
            }
        }

        super.onDropCompleted(v, animate);
    }

    /**
     * When the workspace is below the maximum screen count, the last page, which is the add-screen
     * page in that state, is removed first. selectedIndex is set only after the superclass has
     * started the drag.
     */
    @Override
    public void startDrag(final View v, final int index, int pos, Object reference) {
        if (launcher.getWorkspace().getChildCount() < ScreenViewGroup.maxScreenCount) {
            removeLastCell();
        }

        currentPage = v;
        View view = currentPage.findViewById(R.id.screen_bg);
        view.setBackgroundResource(R.drawable.bingo_null);

        if (index == launcher.getWorkspace().getCurrentScreen()) {
            pendingHighlight = true;
        }

        super.startDrag(v, index, pos, reference);
        selectedIndex = index;

    }

    /**
     * Appends a new ordinary page and a workspace screen. Removing the add-screen page first makes
     * the new index equal the count of ordinary pages; for example, screens 0 to 3 plus the add
     * page leave 4 items, so the new screen gets index 4. After the rebuild, the add page is
     * appended again while below the maximum. The lightbar is shown once there are more than nine
     * items.
     */
    public void addScreen() {
        // Returns without any change when AppContextHolder refuses another screen.
        if (!AppContextHolder.canAddScreen(getContext())) return;
        removeLastCell();

        PreviewScreenItem item = new PreviewScreenItem();
        int index = getData(0).getItems().size();
        item.setPosition(index);
        item.setScreenType(0);

        PreviewCellView layout = (PreviewCellView) inflater.inflate(R.layout.preview_cell_item,
                null, false);
        View view = layout.findViewById(R.id.screen_bg);

        layout.setScreenIndex(index);
        layout.setController(controller);

        ImageButton homeButton = (ImageButton) layout.findViewById(R.id.home_btn);
        ImageButton delButton = (ImageButton) layout.findViewById(R.id.del_btn);
        view.setBackgroundResource(R.drawable.bingo_null);
        homeButton.setImageResource(R.drawable.bingo_null);
        delButton.setImageResource(R.drawable.bingo_null);

        homeButton.setOnClickListener(new MoveUpButtonClickListener(this));
        delButton.setOnClickListener(new MoveDownButtonClickListener(this));
        layout.setTag(item);

        getData(0).getItems().add(item);

        launcher.getWorkspace().addScreen();

        resetPages();
        if (getData(0).getItems().size() < ScreenViewGroup.maxScreenCount) {
            addPlaceholderCell();
        }

        if ((getData(0).getItems().size() > 9) && (controller != null)
                && (controller.lightbar != null)) {
            controller.lightbar.setVisibility(VISIBLE);
        }
    }

    /**
     * Walks every page in every DraggerLayout child and sets the background of each ordinary page.
     * The page at position index within its DraggerLayout is treated apart from the rest.
     * Add-screen pages and untagged views are skipped.
     */
    private void refreshBackgrounds(int index) {
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            DraggerLayout layout = (DraggerLayout) getChildAt(k);
            for (int index1 = 0; index1 < layout.getChildCount(); index1++) {
                View view = layout.getChildAt(index1);
                View childView = view.findViewById(R.id.screen_bg);

                PreviewScreenItem item = (PreviewScreenItem) view.getTag();
                if (item != null && item.getScreenType() != 1) {
                    if (index1 == index) {
                        childView.setBackgroundResource(R.drawable.bingo_null);
                    } else {
                        childView.setBackgroundResource(R.drawable.bingo_null);
                    }
                }
            }
        }
    }

    /**
     * Updates the home button on each ordinary page by comparing the item's stored screen index
     * with index, then makes index the workspace's home screen.
     */
    final void setHomeScreen(int index) {
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            DraggerLayout layout = (DraggerLayout) getChildAt(k);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                PreviewScreenItem item = (PreviewScreenItem) view.getTag();

                if (item != null && item.getScreenType() != 1) {
                    ImageButton homeButton = (ImageButton) view.findViewById(R.id.home_btn);
                    if (item.getScreenIndex() == index) {
                        homeButton.setImageResource(R.drawable.bingo_null);
                    } else {
                        homeButton.setImageResource(R.drawable.bingo_null);
                    }
                }
            }
        }

        launcher.getWorkspace().setHomeScreen(index);
    }

    /**
     * Refuses the delete when the data list holds exactly two items. A screen with items asks
     * first: if any view on it is locked, the dialog can only be dismissed; otherwise a
     * confirmation dialog is shown whose listener carries screenIndex. An empty screen is removed
     * at once.
     */
    final void deleteScreen(final int screenIndex) {
        if (getData(0).getItems().size() == 2) {
            Toast.makeText(launcher, R.string.message_preview_cannot_delete_screen,
                    Toast.LENGTH_SHORT).show();
        } else {
            CellLayout groupView = (CellLayout) launcher.getWorkspace().getChildAt(screenIndex);

            // 屏幕页上有对象时需先确认，否则直接移除屏幕
            if (groupView.getChildCount() > 0) {
                for (int index = 0; index < groupView.getChildCount(); index++) {
                    if (launcher.getWorkspace().isViewLocked(groupView.getChildAt(index))) {
                        Dialog dialog = DialogFactory.createDialog(
                                context,
                                context.getString(R.string.common_tip),
                                context.getString(R.string.message_preview_delete_screen_not_allow),
                                new DismissClickListener(this), true);
                        dialog.show();
                        return;
                    }
                }

                Dialog dialog = DialogFactory.createDialog(
                        context,
                        context.getString(R.string.common_tip),
                        context.getString(R.string.message_preview_delete_screen),
                        new ConfirmClickListener(this, screenIndex));
                dialog.show();
            } else {
                removeScreen(screenIndex);
            }
        }
    }

    /**
     * Removes a screen from the preview data and the workspace and repairs the indexes that depend
     * on it. Current and home indexes above the removed one shift down by one; for example,
     * removing 1 with current 3 makes it 2. An index that reaches the new screen count resets to
     * 0.
     */
    final void removeScreen(int index) {
        getData(0).getItems().remove(index);
        if ((getData(0).getItems().size() <= 9) && (controller != null) && (controller.lightbar != null)) {
            controller.lightbar.setVisibility(INVISIBLE);
        }

        boolean mustAddItem = false;
        // With a single DraggerLayout page, the view is removed and its removal animated in place,
        // so the later full rebuild is skipped.
        if (getChildCount() == 1) {
            DraggerLayout dl = (DraggerLayout) getChildAt(0);
            View view = dl.getChildAt(index);
            dl.removeView(view);

            View lastChild = dl.getChildAt(dl.getChildCount() - 1);
            int smallness = DisplayUtils.getScreenSize(context);
            dl.animateRemoval(view, lastChild, true, smallness);

            mustAddItem = true;
        }

        int i = launcher.getWorkspace().getCurrentScreen();
        int j = launcher.getWorkspace().getDefaultScreen();
        if (index < i) {
            i--;
        }
        if (index < j) {
            j--;
        }

        // The workspace still contains the removed screen here, so child count minus one is the
        // count after removal; for example, 5 screens with current 4 and index 4 removed give 4 <=
        // 4, so current resets to 0.
        if (launcher.getWorkspace().getChildCount() - 1 <= i) {
            i = 0;
        }

        if (launcher.getWorkspace().getChildCount() - 1 <= j) {
            j = 0;
        }

        refreshBackgrounds(i);
        launcher.getWorkspace().setCurrentScreen(i);
        setHomeScreen(j);

        // If the last item is not the add page, as when the workspace had been full, a new one is
        // appended, which also rebuilds the pages. Otherwise the pages are rebuilt unless the
        // animated path already updated them.
        PreviewScreenItem item = (PreviewScreenItem) getData(0).getItems().get(
                getData(0).getItems().size() - 1);
        if (item.getScreenType() != 1) {
            addPlaceholderCell();
        } else {
            if (!mustAddItem) {
                resetPages();
            }
        }
        // The workspace screen is removed last because the index repairs above rely on the old
        // child count.
        launcher.getWorkspace().removeScreen(index);
    }

    /**
     * Appends a type-1 item at the end of the data and rebuilds the pages, so createItemView
     * renders it as the add-screen page.
     */
    final void addPlaceholderCell() {
        PreviewScreenItem item = new PreviewScreenItem();
        int index = getData(0).getItems().size();
        item.setPosition(index);
        item.setScreenType(1);

        PreviewCellView layout = (PreviewCellView) inflater.inflate(R.layout.preview_cell_item,
                null, false);
        View view = layout.findViewById(R.id.screen_bg);
        view.setBackgroundResource(R.drawable.bingo_null);
        ((ImageView) layout.findViewById(R.id.screen_add)).setImageResource(R.drawable.bingo_null);

        layout.setController(controller);
        layout.setScreenIndex(index);
        layout.setAddCell(true);
        layout.setTag(item);

        getData(0).getItems().add(item);
        resetPages();

    }

    /**
     * Removes the last data item and the last view of the last DraggerLayout, expecting both to be
     * the add-screen page. Any exception, such as an empty data list, is printed and otherwise
     * ignored.
     */
    private void removeLastCell() {
        try {
            int j = getChildCount() - 1;
            if (j >= 0) {

                DraggerLayout dl = (DraggerLayout) getChildAt(j);
                List pageList = getData(0).getItems();

                View cellView = dl.getChildAt(dl.getChildCount() - 1);
                pageList.remove(pageList.size() - 1);
                dl.removeView(cellView);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
