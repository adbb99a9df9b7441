/*
 * A full-screen folder window that shows each folder as one page of a ViewPager, with a sliding
 * tab strip for titles and a dimming foreground that is shown while a title is being edited.
 * open() records the source folder, reloads the page list from the launcher, registers this view
 * as a drop target, adds it to the launcher windows and selects that folder's page. The close
 * methods run a fade whose listener ends the close. The `pages` list of FolderItemInfo is shared
 * with the adapter's viewCache, where each page view is keyed by its folder. Drag events are
 * forwarded to the grid of the current page. Pages marked flagged have their item order rewritten
 * and saved.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.minodex.framework.LauncherLayer;
import com.britedor.weather.util.TelephonyUtils;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.kitset.util.ColorUtils;
import com.minodex.launcher.BingoDeleteZone;
import com.minodex.launcher.IntegrateFolderDragController;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherWindows;
import com.minodex.launcher.PageController;
import com.minodex.launcher.R;
import com.minodex.launcher.drag.DragObject;
import com.minodex.launcher.drag.DropTarget;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.integratefoler.recommend.RecommendManager;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.view.DragView;
import com.minodex.settings.SettingsManager;
import com.minodex.storage.StorageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IntegrateFolder extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener, LauncherLayer, PageController, DragObject, DropTarget {
    /**
     * Used only by fadeForegroundIn; fadeForegroundOut and close use their own durations.
     */
    private final int animDuration = 150;
    /**
     * A limit of 100 keeps up to 100 pages on each side of the current one attached, so pages are
     * rarely destroyed and findViewWithTag lookups usually find them.
     */
    private final int offscreenPageLimit = 100;
    private final int initialPage = 0;
    IntegrateFolderForeground foreground;
    /**
     * Folder infos in tab order. The index in this list is the pager position, and each entry is
     * also the key of its cached page view.
     */
    List pages = new ArrayList();
    IntegrateFolderSlidingTabStrip tabStrip;
    Context context;
    Launcher launcher;
    IntegrateFolderDragController dragController;
    ViewPager viewPager;
    /**
     * Read from the folder-recommend setting at start-up and again on each page selection, then
     * passed to page.refresh in updatePage.
     */
    boolean showLabels;
    private FolderPagerAdapter pageAdapter;
    private boolean open = false;
    /**
     * Blocks only closeIfUnlocked, and therefore the Back key path; close() ignores it.
     */
    boolean locked = false;
    /**
     * One-shot flag, so refreshPages starts the recommendation refresh task at most once per
     * instance.
     */
    private boolean needsLayoutCheck = true;
    private View sourceView;
    private FolderItem folderInfo;
    private IntegrateFolderManager folderController;
    /**
     * commitItemOrder sends it message 0 after saving, whether or not any page was flagged.
     */
    private Handler handler = new FolderHandler(this);
    private boolean dirty = false;


    public IntegrateFolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    /**
     * Needs StorageUtils.getLauncher() to be ready before inflation. This view becomes the click
     * and long-click listener for items created by the folder manager, so taps and drags on folder
     * icons arrive in onClick and onLongClick here.
     */
    private void initialize(Context context) {
        this.context = context;
        this.launcher = StorageUtils.getLauncher();
        folderController = launcher.initSingleScreen();
        dragController = folderController.getLauncherModel();
        folderController.setClickListener(this);
        folderController.setLongClickListener(this);
        showLabels = SettingsManager.getInstance().isFolderInnerRecommend();
    }


    /**
     * Inflates the folder layout into the launcher's window container and finds it by id. The
     * result is null if the layout has no view with that id.
     */
    public static IntegrateFolder inflateInto(Launcher launcher) {
        inflate(launcher, R.layout.folder, launcher.getWindows());
        return (IntegrateFolder) launcher.getWindows().findViewById(R.id.folder_layout);
    }

    @Override
    protected void onFinishInflate() {
        // The order matters. The adapter must exist before loadPages, which fills its viewCache.
        // The adapter is attached only after the cache is filled, and the title strip is bound
        // last because it reads the adapter from the pager.
        super.onFinishInflate();
        foreground = (IntegrateFolderForeground) findViewById(R.id.all_apps_tab_title_foreground);
        viewPager = (ViewPager) findViewById(R.id.folder_view_pager);
        tabStrip = (IntegrateFolderSlidingTabStrip) findViewById(R.id.pager_sliding_tab_strip);
        tabStrip.setFolder(this);
        viewPager.addOnPageChangeListener(this);
        pageAdapter = new FolderPagerAdapter(this);
        loadPages();
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        tabStrip.getTitleStrip().setViewPager(viewPager);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int getDropState() {
        return currentGridView().getDropState();
    }

    /**
     * Takes the folder list from the launcher. If it is empty, the manager reloads folder items
     * and the list is fetched once more. If it is still empty, nothing is created and stale cache
     * entries are kept. Otherwise a page view is built for each folder that has none, and views of
     * folders that have gone are dropped.
     */
    public void loadPages() {
        pages.clear();
        pages.addAll(launcher.shouldUseShortcutHandler());
        if (pages.size() <= 0) {
            folderController.reloadFolderItems();
            pages.addAll(launcher.shouldUseShortcutHandler());
            if (pages.size() <= 0) {
                return;
            }
        }
        for (int i = 0; i < pages.size(); ++i) {
            View page = (View) pageAdapter.viewCache.get(pages.get(i));
            if (page == null) {
                page = pageAdapter.createPage(i);
                pageAdapter.viewCache.put(pages.get(i), page);
            }
        }
        removeStalePages();
    }

    /**
     * Keys are gathered first and removed after the loop, so the map is not changed while its
     * entry set is being iterated.
     */
    public void removeStalePages() {
        Iterator mapIt = pageAdapter.viewCache.entrySet().iterator();
        List staleItems = new ArrayList();
        while (mapIt.hasNext()) {
            Map.Entry pairs = (Map.Entry) mapIt.next();
            FolderItemInfo fitem = (FolderItemInfo) pairs.getKey();
            if (!pages.contains(fitem))
                staleItems.add(fitem);
        }
        for (FolderItemInfo remove : (List<FolderItemInfo>) staleItems) {
            pageAdapter.viewCache.remove(remove);
        }
    }

    /**
     * Uses the same fetch-and-retry as loadPages but builds no views. It prunes the cache and then
     * notifies the adapter so the pager rebuilds from the new list.
     */
    public void reloadPages() {
        pages.clear();
        pages.addAll(launcher.shouldUseShortcutHandler());
        if (pages.size() <= 0) {
            folderController.reloadFolderItems();
            pages.addAll(launcher.shouldUseShortcutHandler());
            if (pages.size() <= 0) {
                return;
            }
        }
        for (int i = 0; i < pages.size(); ++i) {
        }
        removeStalePages();
        pageAdapter.notifyDataSetChanged();
    }


    boolean getOpen() {
        return open;
    }

    /**
     * This does nothing unless the view is already attached to the launcher windows. setSource
     * runs before reloadPages so selectFolderPage can find the chosen folder in the fresh list.
     * The page is selected last, after the windows have added this view.
     */
    public synchronized void open(View v, FolderItemInfo fInfo) {
        long t1 = System.currentTimeMillis();
        if (getParent() == null)
            return;
        open = true;
        setSource(v, (FolderItem) fInfo);
        reloadPages();
        dragController.addDropTarget((DropTarget) this);
        launcher.hideLauncherViews();
        // Dims everything behind the folder with a translucent black background on the drag layer.
        launcher.getDragLayer().setBackgroundColor(ColorUtils.parseColor("#66000000"));
        tabStrip.setVisibility(View.VISIBLE);
        launcher.getWindows().addWindow(this);
        updateTabStrip();
        selectFolderPage();
    }

    /**
     * Any open action menu is dismissed even when the folder is already closed. `open` is cleared
     * before the fade starts, so a second call during the fade returns false.
     * FolderAnimationListener receives the end of the 150 ms fade. Returns true only when a fade
     * was started.
     */
    public boolean close() {
        if (tabStrip != null) {
            if (tabStrip.getActionHandler().isShowing()) {
                tabStrip.getActionHandler().dismiss();
            }
        }
        if (!open)
            return false;
        LauncherWindows windows = (LauncherWindows) getParent();
        if (windows != null) {
            open = false;
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setInterpolator(new AccelerateInterpolator());
            fade.setDuration(150L);
            fade.setFillAfter(false);
            fade.setAnimationListener(new FolderAnimationListener(this));
            startAnimation(fade);
            return true;
        }
        return false;
    }

    /**
     * Same flow as close(), but it refuses while locked and uses a 250 ms fade with
     * FolderCloseAnimationListener. onKeyDown, filterItems and updatePage close through here.
     */
    public boolean closeIfUnlocked() {
        if (tabStrip != null) {
            if (tabStrip.getActionHandler().isShowing()) {
                tabStrip.getActionHandler().dismiss();
            }
        }
        if (locked)
            return false;
        if (!open)
            return false;
        LauncherWindows windows = (LauncherWindows) getParent();
        if (windows != null) {
            open = false;
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setInterpolator(new AccelerateInterpolator());
            fade.setDuration(250L);
            fade.setFillAfter(false);
            fade.setAnimationListener(new FolderCloseAnimationListener(this));
            startAnimation(fade);
            return true;
        }
        return false;
    }

    /**
     * Jumps without smooth scrolling to the page of the folder that was opened. For example, with
     * three pages and the folder at index 2 it shows page 2. A folder missing from the list
     * (indexOf gives -1) falls back to page 0.
     */
    private void selectFolderPage() {
        showLabels = SettingsManager.getInstance().isFolderInnerRecommend();
        int position = pages.indexOf(folderInfo);
        int afi = pages.size();
        if (position < 0) {
            position = 0;
        } else if (position >= afi) {
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Resets every page currently attached to the pager; each pager child is cast to
     * IntegrateFolderPage. The recommendation refresh starts in the background only when the
     * setting is on, recommendations are not loaded yet, the network is up and the one-shot flag
     * is still set.
     */
    public void refreshPages() {
        int cCount = viewPager.getChildCount();
        for (int i = 0; i < cCount; ++i) {
            IntegrateFolderPage page = (IntegrateFolderPage) viewPager.getChildAt(i);
            if (page != null) {
                page.reset();
            }
        }
        if (SettingsManager.getInstance().isFolderInnerRecommend() &&
                needsLayoutCheck
                && !RecommendManager.getInstance().isLoaded()
                && TelephonyUtils.isNetworkAvailable(context)) {
            needsLayoutCheck = false;
            ThreadPoolUtils.execute(new FolderIconRefreshRunnable(this));
        }
    }

    final void scheduleUpdate() {
        ThreadPoolUtils.execute(new FolderRefreshRunnable(this));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // 8 is GONE and 4 is INVISIBLE, so any change to VISIBLE also makes the tab strip visible.
        if ((8 != visibility) && (4 != visibility))
            tabStrip.setVisibility(View.VISIBLE);
        else if (tabStrip != null) {}
    }

    private void updateTabStrip() {
        if (tabStrip != null) {
        }
    }

    /**
     * For each flagged page, the flag is cleared, contents are sorted with IconOrderComparator and
     * renumbered by list position. For example, three sorted items get screen 0, 1 and 2 with
     * cellX and cellY set to 0. Each item is then saved in its own container, which makes the list
     * index the stored order.
     */
    final synchronized void commitItemOrder() {
        for (FolderItemInfo info : (List<FolderItemInfo>) pages) {
            if (info.flagged) {
                info.flagged = false;
                Collections.sort(info.contents, new IconOrderComparator(this));
                int slot = 0;
                for (int i = 0; i < info.contents.size(); ++i) {
                    AppItem item = (AppItem) info.contents.get(i);
                    item.screen = (slot++);
                    item.cellX = 0;
                    item.cellY = 0;
                    BaseLauncherModel.saveItemInContainer(launcher, item, item.containerId);
                }
            }
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Per-page version of commitItemOrder, sorting with IconPositionComparator. Positions outside
     * 0..size-1 and unflagged pages are ignored, and no handler message is sent.
     */
    synchronized void sortPageItems(int position) {
        if ((position < 0) || (position >= pages.size()))
            return;
        FolderItemInfo pageInfo = (FolderItemInfo) pages.get(position);
        if ((pageInfo != null) && (pageInfo.flagged)) {
            pageInfo.flagged = false;
            Collections.sort(pageInfo.contents, new IconPositionComparator(this));
            int slot = 0;
            for (int i = 0; i < pageInfo.contents.size(); ++i) {
                AppItem item = (AppItem) pageInfo.contents.get(i);
                item.screen = (slot++);
                item.cellX = 0;
                item.cellY = 0;
                BaseLauncherModel.saveItemInContainer(launcher, item, item.containerId);
            }
        }
    }

    private void setSource(View v, FolderItem fInfo) {
        sourceView = v;
        folderInfo = fInfo;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with repeat count 0 is handled in priority order: an open action menu is toggled
        // shut, an active rename is committed, and otherwise the folder closes if unlocked. Back
        // is consumed even when the close is refused.
        boolean returnValue;
        if (!open) {
            returnValue = false;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            returnValue = true;
            if (tabStrip.getActionHandler().isShowing()) {
                tabStrip.getActionHandler().toggle();
            } else if (foreground.isShowing()) {
                commitRename();
            } else {
                closeIfUnlocked();
            }

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            hideTabMenu();
            returnValue = true;
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Toggles rather than hides, so the Menu key both opens and closes the tab strip's action
     * menu.
     */
    private void hideTabMenu() {
        if (tabStrip != null) {
            tabStrip.getActionHandler().toggle();
        }
    }

    /**
     * The folder reports itself to PageController as one page at index 0, whatever the pager
     * holds.
     */
    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public void onDrop(DragObject object, int dropX, int dropY, int xOffset, int yOffset, DragView dragView, Object obj) {
        ((BingoDeleteZone) launcher.getDeleteZone()).hide();
        dropY = dropY - viewPager.getTop();
        currentGridView().onDrop(object, dropX, dropY, xOffset, yOffset, dragView, obj);
        // Collapses the title that onLongClick expanded when the drag began.
        tabStrip.collapseTitle();
    }

    @Override
    public void onDragEnter(DragObject object, int dropX, int dropY, int xOffset, int yOffset, DragView dragView, Object obj) {
        dropY = dropY - viewPager.getTop();
        currentGridView().onDragEnter(object, dropX, dropY, xOffset, yOffset, dragView, obj);
    }

    @Override
    public void onDragOver(DragObject object, int dropX, int dropY, int xOffset, int yOffset, DragView dragView, Object obj) {
        BingoDeleteZone deleteZone = (BingoDeleteZone) launcher.getDeleteZone();
        // The delete zone is placed one zone-height above the touch point, using the unshifted y,
        // before the pager offset is applied for the grid.
        deleteZone.placeAt(2, dropX, dropY - deleteZone.getHeight());
        dropY = dropY - viewPager.getTop();
        currentGridView().onDragOver(object, dropX, dropY, xOffset, yOffset, dragView, obj);
    }

    @Override
    public void onDragExit(DragObject object, int dropX, int dropY, int xOffset, int yOffset, DragView dragView, Object obj) {
        dropY = dropY - viewPager.getTop();
        currentGridView().onDragExit(object, dropX, dropY, xOffset, yOffset, dragView, obj);
    }

    @Override
    public boolean acceptDrop(DragObject object, int dropX, int dropY, int xOffset, int yOffset, DragView dragView, Object obj) {
        dropY = dropY - viewPager.getTop();
        return currentGridView().acceptDrop(object, dropX, dropY, xOffset, yOffset, dragView, obj);
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void onDropCompleted(View v, boolean success) {
        currentGridView().onDropCompleted(v, success);
        tabStrip.collapseTitle();
    }

    @Override
    public boolean onLongClick(View view) {
        // Drags start only for AppItem tags and only in touch mode. In non-touch mode it returns
        // false so default long-click handling continues. Every other case is consumed, including
        // views with a different tag. This view is passed as the drag source, and the title
        // expands until the drop.
        Object tag = view.getTag();
        if (tag instanceof AppItem) {
            AppItem shortcut = (AppItem) tag;
            if (!view.isInTouchMode()) {
                return false;
            }
            if (currentPage() != null) {
                currentPage().startDrag(view, this);
                tabStrip.expandTitle();
            }
        }

        return true;
    }

    /**
     * Returns the cached page view for the index viewPager.getCurrentItem() gives, or null before inflation.
     */
    IntegrateFolderPage currentPage() {
        // With an empty page list the current item is 0, and 0 < 0 fails, so null is returned
        // instead of indexing an empty list.
        if (viewPager != null && viewPager.getCurrentItem() < pages.size()) {
            int c = viewPager.getCurrentItem();
            return (IntegrateFolderPage) pageAdapter.viewCache.get(pages.get(c));
        }
        return null;
    }

    private IntegrateFolderGridView currentGridView() {
        IntegrateFolderPage page = currentPage();
        if (page != null) {
            return page.getGridView();
        }
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void onClick(View v) {
        // The title confirm and menu buttons go to the tab strip, and the promotion header goes to
        // the current page. Other ids are ignored.
        switch (v.getId()) {
            case R.id.folder_title_confirm:
            case R.id.folder_title_menu_button:
                tabStrip.onButtonClick(v);
                break;
            case R.id.promotion_header:
                IntegrateFolderPage page = currentPage();
                if (page != null) {
                    page.onClick(v);
                }
                break;
        }
    }

    void fadeForegroundOut() {
        // Clears any running view animation on the foreground before animating the
        // "folderForeground" property from 1 to 0 over 150 ms. FolderHideAnimatorListener gets the
        // end event, and FolderFadeUpdater gets each frame.
        foreground.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(foreground, "folderForeground", 1.0f, 0.0f);
        animator.setDuration(150L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new FolderHideAnimatorListener(this));
        animator.addUpdateListener(new FolderFadeUpdater(this));
        animator.start();
    }

    void fadeForegroundIn() {
        // Mirror of fadeForegroundOut, from 0 to 1 over animDuration, with the show listener and
        // the background updater.
        foreground.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(foreground, "folderForeground", 0.0f, 1.0f);
        animator.setDuration(animDuration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new FolderShowAnimatorListener(this));
        animator.addUpdateListener(new FolderBackgroundUpdater(this));
        animator.start();
    }

    public void showForeground() {
        foreground.show();
    }

    /**
     * Assumes a current page exists. An empty title leaves the folder name unchanged; otherwise
     * the folder manager renames the current page's folder. In both cases the dim foreground is
     * hidden and the tab strip goes back to title mode.
     */
    public void commitRename() {
        FolderItemInfo info = currentPage().getFolderInfo();
        String name = tabStrip.getTitleText();
        if (TextUtils.isEmpty(name))
            context.getString( R.string.app_group );
        else
            folderController.renameItem(info, name);
        foreground.hide();
        tabStrip.showTitleMode();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // While renaming, a touch-down outside the tab strip's bounds commits the rename and takes
        // the whole gesture. The bounds and the event coordinates are both relative to this view,
        // so they can be compared directly.
        if (foreground.isShowing() && action == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect(tabStrip.getLeft(), tabStrip.getTop(), tabStrip.getRight(), tabStrip.getBottom());
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                commitRename();
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onPageSelected(int state) {
        // Forwarding pager callbacks keeps the title strip's indicator in step with the pager.
        tabStrip.getTitleStrip().onPageSelected(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.getTitleStrip().onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // 0 is the pager's idle state, so neighbours are checked once scrolling settles. For
        // example, settling on page 2 checks pages 1 and 3; preloadPage ignores indexes out of
        // range.
        if (position == 0) {
            final int current = viewPager.getCurrentItem();
            preloadPage(current - 1);
            preloadPage(current + 1);
        }
        tabStrip.getTitleStrip().onPageScrollStateChanged(position);
    }

    /**
     * Only a flagged page at a valid index gets a DelayedPageRunnable on the thread pool; other
     * pages are left alone.
     */
    private void preloadPage(int index) {
        if ((index >= 0) && (index < pages.size())) {
            FolderItemInfo pageInfo = (FolderItemInfo) pages.get(index);
            if ((pageInfo != null) && (pageInfo.flagged)) {
                ThreadPoolUtils.execute(new DelayedPageRunnable(this, index));
            }
        }
    }

    final void invalidatePages() {
        // Redraws the icon view of each folder that has one, so changes made inside the folder
        // also show on its icon.
        for (FolderItemInfo folderInfo : (List<FolderItemInfo>) pages) {
            if (folderInfo.iconView != null) {
                folderInfo.iconView.invalidate();
            }

        }
    }

    /**
     * Updates the title of each page that is attached in the pager, found by its folder tag, and
     * skips the others. An empty folder closes the window; a later call in the same loop returns
     * false because `open` is already cleared.
     */
    void filterItems(String filter) {
        int pCount = pages.size();
        for (int i = 0; i < pCount; ++i) {
            IntegrateFolderPage page = (IntegrateFolderPage) viewPager.findViewWithTag(pages.get(i));
            if (page == null) {
                continue;
            }
            page.setTitle(filter);
            if (page.getFolderInfo().contents.size() <= 0) {
                closeIfUnlocked();
            }
        }
    }


    @Override
    public void refresh() {
    }

    /**
     * Starts the background refresh first, then resets the attached pages on this thread.
     */
    public void refreshAll(boolean render3D) {
        scheduleUpdate();
        refreshPages();
    }

    /**
     * While set, Back, filterItems and updatePage cannot close the folder; only close() still can.
     */
    void setCloseLocked(boolean locked) {
        this.locked = locked;
    }

    boolean getLocked() {
        return locked;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    /**
     * Adds the app only when the folder is in the list and its page is attached in the pager.
     * Otherwise the call does nothing.
     */
    public void addItemToPage(FolderItemInfo item, AppItem appItem) {
        if (pages.contains(item)) {
            IntegrateFolderPage page = (IntegrateFolderPage) viewPager.findViewWithTag(item);
            if (page != null) {
                page.addApp(appItem);
            }
        }
    }

    /**
     * Closes the folder when the current page's folder is empty. Otherwise the page is redrawn
     * using the label setting last read in selectFolderPage.
     */
    public void updatePage() {
        IntegrateFolderPage page = currentPage();
        if (page != null) {
            if (page.getFolderInfo().contents.size() <= 0) {
                closeIfUnlocked();
            } else {
                page.refresh(showLabels);
            }
        }
    }

    public void dismissMenu() {
        tabStrip.getActionHandler().dismiss();
    }
}
