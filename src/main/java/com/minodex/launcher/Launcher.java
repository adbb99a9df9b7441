/*
 * Runs the home-screen activity on top of BaseLauncher. It handles taps, long presses and keys on
 * the workspace, opens and builds folders, updates icons when packages are added, removed or
 * updated, and shows or hides the top menu, home menu and edit view. Folder state is shared
 * through two members. The folderItems list is pruned of empty folders on each read through
 * shouldUseShortcutHandler and is added to by folder creation and package-add handling. The
 * IntegrateFolderManager in folderController is created lazily and is null-checked by most
 * callers. The menuController is created in initControllers, registered in initListeners and
 * unregistered from onDestroy, so it must exist before either of the last two runs.
 */
package com.minodex.launcher;

import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.method.TextKeyListener;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.analytics.core.Analytics;
import com.baidu.batsdk.BatSDK;
import com.minodex.launcher.startup.ItemAnimator;
import com.minodex.app.CustomIntentSwitcherController;
import com.minodex.app.LauncherIntentCommand;
import com.minodex.app.icon.AppIconFactory;
import com.minodex.framework.LauncherLayer;
import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.framework.view.WaterLightbar;
import com.minodex.kitset.config.CrashCounter;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.broadcast.BroadcastManager;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.edit.LauncherEditView;
import com.minodex.launcher.integratefoler.IntegrateFolderManager;
import com.minodex.launcher.integratefoler.IntegrateFolderIconFactory;
import com.minodex.launcher.integratefoler.data.FolderItemInfo;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.menu.home.LauncherHomeMenu;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.navigation.NavigationView;
import com.minodex.launcher.readme.ReadmeActivity;
import com.minodex.launcher.readme.ReadmeFlags;
import com.minodex.launcher.screens.CellInfo;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.DeleteZone;
import com.minodex.launcher.screens.dockbar.BaseLineLightBar;
import com.minodex.launcher.support.GridUtils;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.support.WallpaperScroller;
import com.minodex.launcher.view.BaseDeleteZoneTextView;
import com.minodex.launcher.view.icon.ui.factory.IconFactoryHolder;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;
import com.minodex.launcher.wallpaper.WallpaperView;
import com.minodex.launcher.update.UpdateManager;
import com.minodex.apps.lookup.AppLookup;
import com.minodex.report.AppReporter;
import com.minodex.settings.PrefsCallback;
import com.minodex.settings.SettingsManager;
import com.minodex.storage.StorageUtils;
import com.minodex.topmenu.MenuObserver;
import com.minodex.topmenu.TopMenuDrawStringView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Launcher extends BaseLauncher implements PrefsCallback {

    /**
     * Singleton taken in initControllers; onClick sends app items of type 2015 or 2026 through it
     * instead of launching their intent directly.
     */
    public CustomIntentSwitcherController appManager;
    private IconController iconController;
    private MenuController menuController;
    WallpaperView wallpaperView;
    private LauncherWindows windows;
    private NavigationView navigationView;
    /**
     * Registered on the widget-reset URI in registerProviderObserver and unregistered in
     * releaseResources, so each registration is paired with removal on destroy.
     */
    private final ContentObserver contentObserver = new WidgetHostObserver(this);
    /**
     * Created when the activity object is built, on that thread's looper; it posts the delayed
     * service registration and is handed to LauncherInitializer.
     */
    public Handler handler = new Handler();

    /**
     * True by default; onPreInit clears it when the launch intent carries a non-empty "from"
     * extra, and onFirstLaunch then skips saving the default wallpaper.
     */
    boolean wallpaperPending = true;
    /**
     * Null until initFolderManager or ensureFolderManager builds it; whichever runs first decides
     * whether showFolderTemporarily or createFolder is called on the new manager.
     */
    private IntegrateFolderManager folderController;
    public TopMenuDrawStringView topMenuView;
    /**
     * Told by the top menu when it closes while the home menu is active; none is set by default.
     */
    public MenuObserver menuObserver;
    /**
     * Holds FolderItemInfo objects; read it through shouldUseShortcutHandler so folders with empty
     * contents are removed first.
     */
    private List folderItems = new ArrayList<>();
    private LauncherEventListener updateListener;
    /**
     * Set by notifyListenerReady whether or not a listener is registered, so it reports that the
     * ready event fired, not that someone heard it.
     */
    private boolean listenerNotified = false;
    public LauncherEditView editView;
    /**
     * Last view clicked or long-pressed; onClick and onLongClick both overwrite it before doing
     * anything else.
     */
    public View pressedView;
    LocalActivityManager localActivityManager;

    @Override
    public void onFirstLaunch() {
        // The default wallpaper is stored only when no "from" extra came with the launch; the
        // report is sent either way.
        if (wallpaperPending) {
            saveDefaultWallpaper();
        }
        AppReporter.report();
    }

    /**
     * Sets the system wallpaper from the bundled resource when pending, then copies the same raw
     * resource to default_wallpaper.jpg under the wallpaper directory, creating the directory
     * first if it is absent.
     */
    private void saveDefaultWallpaper() {
        try {
            if (wallpaperPending) {
                WallpaperManager.getInstance(Launcher.this).setResource(R.drawable.default_wallpaper);
            }
            File directory = new File(AppContextHolder.wallpaperDir);
            if (directory == null || !directory.exists()) {
                directory.mkdirs();
            }
            BitmapUtils.writeToFile(getResources().openRawResource(R.drawable.default_wallpaper), directory.getAbsolutePath() + "/default_wallpaper.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReadme() {
        Intent intent = new Intent(this, ReadmeActivity.class);
        // NEW_TASK lets the readme activity start as its own task; it is started on every
        // onPreInit call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    void initListeners() {
        super.initListeners();
        menuController.register();
        registerPreferenceListeners();
        registerProviderObserver();
    }

    @Override
    public boolean onLongClick(View view) {
        // When editing is not allowed the event is consumed with no effect, so no long-press menu
        // or drag starts.
        if (!AppContextHolder.canEdit(Launcher.this.getBaseContext())) {
            return true;
        }
        pressedView = view;
        // Returning false here leaves the long press unconsumed while the workspace is locked.
        if (isWorkspaceLocked()) {
            return false;
        }
        // The press lands either on a CellLayout or on one of its children; in the second case the
        // parent's tag holds the CellInfo describing the touched cell.
        View parentView = !(view instanceof CellLayout) ? (View) view.getParent() : view;
        CellInfo cellInfo = (CellInfo) parentView.getTag();
        if (cellInfo == null) {
            return true;
        }
        // Nothing happens when the workspace has disabled long press, but the event is still
        // consumed.
        if (workspace.allowLongPress()) {
            // An empty cell opens the home menu outside edit mode, disabling further long presses
            // and cancelling any drag; inside edit mode the workspace handles it. An occupied cell
            // starts a drag of that item.
            if (cellInfo.view == null) {
                if (!((Workspace) workspace).isEditMode()) {
                    workspace.setAllowLongPress(false);
                    workspace.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    showHomeMenu();
                    if (dragController != null) {
                        dragController.cancelDrag();
                    }
                } else {
                    workspace.handleEmptyLongPress();
                }
            } else {
                workspace.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                workspace.startDrag(cellInfo);
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start only clears the first-start flag; every later start posts
        // ServiceRegistrationTask to run after 5000 ms.
        if (ReadmeFlags.isFirstStart(this)) {
            ReadmeFlags.markFirstStartDone(this);
        } else {
            handler.postDelayed(new ServiceRegistrationTask(this), 5000L);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the top menu so it is not left showing when the launcher comes back.
        if (topMenuView != null) {
            topMenuView.hide();
        }
    }

    @Override
    void onInitComplete() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation view only needs resuming when the search page is the one on screen.
        if (workspaceLayer.isAtSearchPage() && navigationView != null) {
            navigationView.onResume();
        }
        // DeleteZoneTextView.pendingItem is a static hand-off; if its package is no longer
        // installed, shortcuts are updated and the package is removed from an open folder. It is
        // cleared in both cases so it is checked only once.
        if (DeleteZoneTextView.pendingItem != null) {
            if (!IntentUtils.isPackageInstalled(this, DeleteZoneTextView.pendingItem.component.getPackageName())) {
                recordLaunchTime().updateShortcuts(false);
                if (folderController != null && folderController.isFolderInProgress()) {
                    folderController.removePackage(DeleteZoneTextView.pendingItem.component.getPackageName());
                }
            }
            DeleteZoneTextView.pendingItem = null;
        }
        BatSDK.onResume(this);
        Analytics.onResume(this);
        // The top menu is inflated into the drag layer on the first resume that has it enabled,
        // full width and wrapped height; later resumes show its pendulum unless the search page is
        // showing.
        if (AppAds.getInstance().getConfig().isTopMenuEnabled()) {
            if (topMenuView == null) {
                View topMenuContainer = View.inflate(this, R.layout.top_menu_ui, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dragLayer.addView(topMenuContainer, layoutParams);
                topMenuView = (TopMenuDrawStringView) dragLayer.findViewById(R.id.top_menu_surface_view);
            } else if (!workspaceLayer.isAtSearchPage()) {
                topMenuView.showPendulum();
            }
        }
        UpdateManager.remindUpdate(this);
    }

    @Override
    protected void onPause() {
        // BatSDK is paused before super.onPause and Analytics after it.
        BatSDK.onPause(this);
        super.onPause();
        Analytics.onPause(this);
    }


    /**
     * Packs the two cell coordinates into an array and delegates, passing the CellLayout through
     * as the parent for the new folder view.
     */
    public FolderIconTextView placeFolderIcon(CellLayout itemTextView, long container, int itemPos, int shortcutX, int shortcutY,
                                              String copyValue, int position) {
        return addFolderIconAt(itemTextView, container, itemPos, new int[]{shortcutX, shortcutY}, copyValue, position);
    }

    /**
     * Builds a folder record, registers it in folderItems, persists it, then creates and places
     * its view, so the folder is known to the launcher before it appears on screen.
     */
    public FolderIconTextView addFolderIconAt(CellLayout cellLayout, long container, int itemPosition, int[] outSpan,
                                        String copyValue, int position) {
        FolderItemInfo folderInfo = new FolderItemInfo();
        folderInfo.setPosition(position);
        // An empty or missing name falls back to the folder_name string resource.
        folderInfo.title = (StringUtils.isEmpty(copyValue) ? getText(R.string.folder_name) : copyValue);
        folderInfo.containerId = container;
        folderInfo.screen = itemPosition;
        folderInfo.cellX = outSpan[0];
        folderInfo.cellY = outSpan[1];
        // The span comes from CellPlacer for a 1x1 request with no item, so its size depends on
        // the grid rules there.
        int[] span = CellPlacer.calculateSpan(1, 1, null);
        folderInfo.spanX = span[0];
        folderInfo.spanY = span[1];
        shouldUseShortcutHandler().add(folderInfo);
        BaseLauncherModel.insertItem(this, folderInfo, false);
        FolderIconTextView folderIcon = (FolderIconTextView) createViewInGroup(cellLayout, folderInfo);
        // The folder is placed on the given screen at its stored cell; the current workspace lock
        // state is passed along with it.
        workspace.addInScreen(folderIcon, itemPosition, folderInfo.cellX, folderInfo.cellY, folderInfo.spanX, folderInfo.spanY, isWorkspaceLocked(), false);
        return folderIcon;
    }

    @Override
    public void onClick(View view) {
        pressedView = view;
        Object tag = view.getTag();
        if (tag instanceof AppItem) {
            AppItem appItem = (AppItem) tag;
            Intent intent = appItem.intent;
            // Screen position of the tapped icon, used below for the launch source bounds.
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            // These two item types are registered as a LauncherIntentCommand and dispatched
            // through the switcher controller; every other app item is launched with an animation.
            if (appItem.itemType == 2015 || appItem.itemType == 2026) {
                appManager.register(new LauncherIntentCommand(appItem));
                appManager.dispatch(this, appItem, 1, view);
            } else {
                // Source bounds are set from the icon's screen rectangle unless the intent URI is
                // a special one; an icon at (100, 200) sized 150x180 gives the Rect (100, 200,
                // 250, 380).
                if (!AppLookup.isSpecialUri(intent.toUri(0))) {
                    intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight()));
                }
                ItemAnimator.launch(view, this, intent);
            }
            // Written as a negated OR: openFolder runs only when the item has a component, its
            // package is installed, a folder manager exists and a folder is in progress.
            if (!(appItem.component == null || !IntentUtils.isPackageInstalled(this, appItem.component.getPackageName()) || folderController == null || !folderController.isFolderInProgress())) {
                folderController.openFolder();
            }
        } else if (tag instanceof FolderItem) {
            // Tapping a folder clears its badge before the folder opens.
            if (view instanceof FolderIconTextView) {
                ((FolderIconTextView) view).setBadge(false);
            }
            handleItemClick((FolderItem) tag, view);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base class sees the key first; its result is what this method returns unless a
        // branch below returns early.
        boolean systemHandled = super.onKeyDown(keyCode, event);
        boolean backHandled = false;
        boolean homeExecuted;
        // Only the first back press counts here; auto-repeated back events skip this block.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A top menu pulled down at least half the screen height is animated away and consumes
            // back; on a 1920-pixel screen the threshold is 960.
            if (null != topMenuView && topMenuView.mainLayout.getClipHeight() >= DisplayUtils.getScreenHeight(getApplicationContext()) / 2) {
                topMenuView.mainLayout.animateOut(true);
                return true;
            }
            if (shouldHandleBack(event)) {
                if (((Workspace) workspace).isEditMode()) {
                    workspace.exitEditMode();
                    backHandled = true;
                }
                // Back on the search page snaps the layer to its current page when layers are
                // enabled and closes the navigation view.
                if (!event.isCanceled() && workspaceLayer.isAtSearchPage()) {
                    if (SettingsManager.getInstance().isLayerEnabled()) {
                        getWorkspaceLayer().snapToCurrent();
                    }
                    if (navigationView != null) {
                        navigationView.close();
                    }
                    backHandled = true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // The search key goes to the listeners in order and stops at the first one that
            // handles it.
            for (LauncherLayer layer : (List<LauncherLayer>) getListeners()) {
                if (layer != null && layer.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        // Seeded with the back result so listeners are only consulted until one handles the key;
        // the OR short-circuits, so later listeners' onKeyDown is not called once it is true.
        homeExecuted = backHandled;
        // In edit mode the listeners are skipped entirely and only the edit-mode result above
        // counts.
        if (!((Workspace) workspace).isEditMode()) {
            for (LauncherLayer layer : (List<LauncherLayer>) getListeners()) {
                homeExecuted = null != layer ? (homeExecuted || layer.onKeyDown(keyCode, event) || false) : homeExecuted;
            }
        }
        // Back that nobody handled either opens search from the default screen, when navigation is
        // enabled and search is not already showing, or snaps the workspace back to its current
        // screen and resets the dock bar state.
        if (keyCode == KeyEvent.KEYCODE_BACK && !homeExecuted) {
            if (!workspaceLayer.isAtSearchPage() && workspace.getCurrentScreen() == workspace.getDefaultScreen() && navigationView != null && navigationView.isNavigationEnabled()) {
                WallpaperScroller.getInstance().centerWallpaper();
                if (SettingsManager.getInstance().isLayerEnabled()) {
                    workspaceLayer.openSearch();
                }
            } else {
                workspace.requestFocus();
                workspace.snapToScreen(workspace.getCurrentScreen());
                quickStartBar.setState(1);
            }
        }
        // Unhandled keys, other than Enter and when not fullscreen, are fed to TextKeyListener as
        // type-to-search; search opens once the selection text is non-empty.
        if (!systemHandled && isNotFullscreen() && keyCode != KeyEvent.KEYCODE_ENTER) {
            if (TextKeyListener.getInstance().onKeyDown(workspace, getSelectionText(),
                    keyCode, event) && getSelectionText() != null && getSelectionText().length() > 0) {
                return onSearchRequested();
            }
        }
        return systemHandled;
    }

    /**
     * Back needs local handling in edit mode, while the preview is showing, or when an uncancelled
     * back arrives on the search page.
     */
    private boolean shouldHandleBack(KeyEvent event) {
        return ((Workspace) workspace).isEditMode() || previewController.isShowing() || (!event.isCanceled() && workspaceLayer.isAtSearchPage());
    }

    /**
     * Makes sure a folder manager exists, then opens the folder and animates it out from the
     * tapped view; an already open folder is left alone.
     */
    void handleItemClick(FolderItem folderItem, View view) {
        ensureFolderManager();
        if (!folderItem.opened) {
            initShortcutHandler();
            onItemOpen(folderItem, view);
        }
    }

    public void onItemOpen(FolderItem item, View view) {
        if (initSingleScreen() != null) {
            FolderItemInfo folderInfo = (FolderItemInfo) item;
            initSingleScreen().animateFromView(view, folderInfo);
        }
    }

    public void initShortcutHandler() {
        if (initSingleScreen() != null) {
            initSingleScreen().openFolder();
        }
    }

    /**
     * Drops folders that have become empty and returns the remaining list.
     */
    public List shouldUseShortcutHandler() {
        // Empty folders are collected first and removed afterwards so the list is not changed
        // while being iterated; folders whose contents are null are kept. The same list object is
        // returned, so callers that add to it change folderItems.
        List invalidItemInfo = new ArrayList<>();
        for (Object aFolderItems : folderItems) {
            FolderItemInfo folderInfo = (FolderItemInfo) aFolderItems;
            if (folderInfo.contents != null && folderInfo.contents.size() == 0) {
                invalidItemInfo.add(folderInfo);
            }
        }
        if (invalidItemInfo.size() > 0) {
            folderItems.removeAll(invalidItemInfo);
        }
        return folderItems;
    }

    /**
     * Adds the folder to folderItems unless one with the same itemId is already there; a null
     * argument is ignored.
     */
    public void addFolderItemIfAbsent(FolderItemInfo folderInfo) {
        if (folderInfo != null) {
            List itemInfos = shouldUseShortcutHandler();
            if (itemInfos != null) {
                boolean isFound = false;
                Iterator iterator = itemInfos.iterator();
                while (iterator.hasNext()) {
                    if (((FolderItemInfo) iterator.next()).itemId == folderInfo.itemId) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    itemInfos.add(folderInfo);
                    return;
                }
            }
        }
    }

    /**
     * Used when the manager should start by showing the folder temporarily; it does nothing once a
     * manager exists.
     */
    final void initFolderManager() {
        if (folderController == null) {
            folderController = new IntegrateFolderManager(this);
            folderController.showFolderTemporarily();
        }
    }

    /**
     * Used on the click path, where a new manager starts with createFolder; it does nothing once a
     * manager exists.
     */
    private void ensureFolderManager() {
        if (folderController == null) {
            folderController = new IntegrateFolderManager(Launcher.this);
            folderController.createFolder();
        }
    }

    /**
     * Builds the manager if needed, so the result is never null.
     */
    public IntegrateFolderManager initSingleScreen() {
        ensureFolderManager();
        return folderController;
    }

    @Override
    void initControllers() {
        super.initControllers();
        // initListeners registers this menuController later, so this must run first.
        appManager = CustomIntentSwitcherController.getInstance();
        menuController = new MenuController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        try {
            // A null widget host shows up as a NullPointerException, which is ignored so the rest
            // of teardown still runs.
            getWidgetHost().stopListening();
        } catch (NullPointerException ignored) {
        }
        TextKeyListener.getInstance().release();
        releaseResources();
    }

    private void releaseResources() {
        menuController.unregister();
        BroadcastManager.getInstance().unregister();
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public boolean isInWidgetMode() {
        // True only while a folder manager exists and reports a folder in progress.
        return (folderController == null || !folderController.isFolderInProgress()) ? false : true;
    }

    /**
     * Returns the workspace cast to Workspace; other methods use it to reach refresh,
     * updateShortcuts and getLightBar.
     */
    public Workspace recordLaunchTime() {
        return (Workspace) workspace;
    }

    @Override
    public void showSearch() {
        // The top menu is hidden only when a navigation view exists, because the check sits inside
        // that branch.
        super.showSearch();
        if (navigationView != null) {
            navigationView.onSearchShown();
            if (topMenuView != null) {
                topMenuView.hide();
            }
        }
    }

    @Override
    public void hideSearch() {
        super.hideSearch();
        if (navigationView != null) {
            navigationView.onSearchHidden();
        }
    }

    @Override
    public DragController createDragController() {
        // Supplies the folder-aware drag controller in place of the base one.
        return new IntegrateFolderDragController(this);
    }

    /**
     * The edit view is inflated into the drag layer once and wired to this launcher, the dock bar
     * and the light bar; later calls reuse it.
     */
    public void showEditView() {
        if (editView == null) {
            View.inflate(this, R.layout.launcher_edit_view, dragLayer);
            editView = (LauncherEditView) dragLayer.findViewById(R.id.launcher_edit_view);
            editView.setLauncher(this);
            editView.setDockbar(quickStartBar);
            editView.setLightBar(lightBar);
        }
    }

    /**
     * The transitioning flag is cleared whether or not closing the window panels throws.
     */
    void closePanels() {
        try {
            getWindow().closeAllPanels();
            setTransitioning(false);
        } catch (Exception e) {
            e.printStackTrace();
            setTransitioning(false);
        }
    }

    @Override
    public DeleteZone createDeleteZone() {
        // Inflates the delete zone into the drag layer and returns the view found by its id.
        View.inflate(this, R.layout.delete_zone, dragLayer);
        return (DeleteZone) dragLayer.findViewById(R.id.delete_zone);
    }

    @Override
    public BaseDeleteZoneTextView getDeleteZoneTextLeft() {
        return (BaseDeleteZoneTextView) findViewById(R.id.panel_delete_zone_text_left);
    }

    @Override
    public BaseDeleteZoneTextView getDeleteZoneTextRight() {
        return (BaseDeleteZoneTextView) findViewById(R.id.panel_delete_zone_text_right);
    }

    public BaseDeleteZoneTextView getAppInfoZone() {
        return (BaseDeleteZoneTextView) findViewById(R.id.panel_app_info_zone);
    }

    public BaseDeleteZoneTextView getResizeZone() {
        return (BaseDeleteZoneTextView) findViewById(R.id.panel_resize_zone_text);
    }

    public BaseDeleteZoneTextView getShortcutZone() {
        return (BaseDeleteZoneTextView) findViewById(R.id.panel_shortcut_zone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The LocalActivityManager is created and given the saved state before super.onCreate runs
        // the base setup.
        localActivityManager = new LocalActivityManager(Launcher.this, false);
        localActivityManager.dispatchCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPreInit() {
        // Starts the readme activity on every pre-init; a non-empty "from" extra also turns off
        // saving the default wallpaper.
        showReadme();
        if (!StringUtils.isEmpty(getIntent().getStringExtra("from"))) {
            wallpaperPending = false;
        }
    }

    @Override
    public void onLauncherReady() {
        // The drag and preview controllers become listeners here; icon factories and the
        // LauncherCallback are installed only when model callbacks exist.
        addListener(dragController);
        addListener(previewController);
        if (getModelCallbacks() != null) {
            IconFactoryHolder.getInstance().setFactory(new AppIconFactory());
            LauncherCallback launcherCallback = new LauncherCallback(Launcher.this);
            getModelCallbacks().addPendingItem(launcherCallback);
            iconController = IconController.getInstance();
            iconController.register(this);
            IconFactoryHolder.getInstance().setFolderFactory(new IntegrateFolderIconFactory());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results go to LauncherResultHandler with this launcher.
        LauncherResultHandler.handleActivityResult(requestCode, resultCode, data, this);
    }

    private LauncherHomeMenu homeMenu;

    /**
     * The menu opens only when both scrollers rest on a whole-screen boundary; with a
     * 1080-pixel-wide screen, scrollX 2160 gives 0 and passes, while 1500 gives 420 and nothing
     * happens mid-scroll.
     */
    public void showHomeMenu() {
        if ((workspace == null || workspace.getScrollX() % (DisplayUtils.getScreenSize()[0]) == 0) &&
                (workspaceLayer == null || workspaceLayer.getScrollX() % (DisplayUtils.getScreenSize()[0]) == 0)) {
            scrollToWorkspaceDefault();
            // Inflated into the drag layer on first use; toggle then opens or closes it.
            if (homeMenu == null) {
                View.inflate(this, R.layout.home_menu, getDragLayer());
                homeMenu = (LauncherHomeMenu) getDragLayer().findViewById(R.id.home_menu);
            }
            homeMenu.toggle();
        }
    }

    public void hideHomeMenu() {
        if (homeMenu != null) {
            homeMenu.dismiss();
        }
    }

    @Override
    public void onDockbarReady() {
        // Any open home menu is dismissed once the dock bar reports ready.
        hideHomeMenu();
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (!isInWidgetMode() && !((Workspace) workspace).isEditMode() && !previewController.isShowing() && workspaceLayer.isAtSearchPage()) {
        }
        // Returns false in every case, so the options menu panel does not open.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A null intent returns before super.onNewIntent is called.
        if (intent == null) {
            return;
        }
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            closePanels();
            // True when the intent did not merely bring the task to the front, for example a Home
            // press while the launcher is already running.
            boolean intentPending = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
            boolean firstRun = isFirstRunSupported();
            // The search page is closed first if it is showing; otherwise a non-default screen is
            // moved to the default one. Both steps need intentPending and no first-run support.
            if (navigationView != null && workspaceLayer.isAtSearchPage() && intentPending && !firstRun) {
                navigationView.close();
            } else if (workspace != null && !workspace.isDefaultScreenShowing() && intentPending && !firstRun) {
                workspace.moveToDefaultScreen(intentPending && !firstRun);
            }
            // After that, an open folder, edit mode and a visible home menu are each reset so Home
            // returns to a plain workspace.
            if (null != folderController && folderController.isFolderInProgress()) {
                folderController.openFolder();
            }
            if (null != workspace && ((Workspace) workspace).isEditMode()) {
                ((Workspace) workspace).exitEditMode();
            }
            if (null != homeMenu && homeMenu.isMenuVisible()) {
                homeMenu.toggle();
            }
            // The soft keyboard is hidden only when the decor view is attached and has a window
            // token.
            View v = getWindow().peekDecorView();
            if (v != null && v.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Runs in two passes. Apps whose container is -100 go straight onto their screen; apps whose
     * container matches a known folder join it; the rest are gathered and placed in the second
     * pass.
     */
    @Override
    public void onPackagesAdded(List list, String reuseId) {
        if (list != null && !list.isEmpty()) {
            List newFolderItems = null;
            boolean modified;
            for (Object aList : list) {
                AppItem appItem = (AppItem) aList;
                modified = false;
                long container = appItem.containerId;
                if (container == -100) {
                    View view = createView(appItem);
                    if (null != view) {
                        workspace.addInScreen(view, appItem.screen,
                                appItem.cellX, appItem.cellY, appItem.spanX, appItem.spanY);
                    }
                } else {
                    int counts = 0;
                    List folderItems = shouldUseShortcutHandler();
                    while (null != folderItems && counts < folderItems.size()) {
                        FolderItemInfo folderItem = (FolderItemInfo) folderItems.get(counts);
                        if (folderItem.itemId == container) {
                            // Titles are loaded lazily only for items that arrive without one.
                            if (appItem.title == null) {
                                appItem.title = AppContextHolder.getAppFilter().loadTitle(appItem);
                            }
                            folderItem.addContent(appItem);
                            if (folderItem.iconView != null) {
                                folderItem.iconView.invalidate();
                            }
                            modified = true;
                            // An open folder is told about the new app so its displayed contents
                            // stay current.
                            if (folderController != null && folderController.isFolderInProgress()) {
                                folderController.addItem(folderItem, appItem);
                            }
                            break;
                        }
                        counts++;
                    }
                    if (!modified) {
                        if (newFolderItems == null) {
                            newFolderItems = new ArrayList<>();
                        }
                        newFolderItems.add(appItem);
                    }
                }
            }
            if (newFolderItems != null && !newFolderItems.isEmpty()) {
                View itemView = null;
                FolderItem item = null;
                AppItem lastItem = null;
                for (Object newFolderItem : newFolderItems) {
                    AppItem appItem = (AppItem) newFolderItem;
                    if (appItem.title == null) {
                        appItem.title = AppContextHolder.getAppFilter().loadTitle(appItem);
                    }
                    // The folder is looked up only once, from the first leftover app's
                    // containerId; every later app in the pass is added to that same folder.
                    if (item == null) {
                        item = LauncherModel.loadItemById(this, appItem.containerId);
                    }
                    if (item != null) {
                        CellLayout itemTextView = workspace.getCellLayout(item.screen);
                        if (itemTextView != null) {
                            // If the folder's cell holds a plain icon, that icon's app is kept as
                            // lastItem and its view removed, and a folder icon is created and
                            // placed at that cell instead.
                            itemView = itemTextView.getChildAtCell(item.cellX, item.cellY);
                            if (itemView != null && !(itemView instanceof FolderIconTextView)) {
                                if (itemView.getTag() instanceof AppItem) {
                                    lastItem = (AppItem) itemView.getTag();
                                }
                                itemTextView.removeViewInLayout(itemView);
                                itemView = null;
                            }
                            if (itemView == null) {
                                itemView = ViewFactory.createFolderIconWithLayout(this, item);
                                workspace.addInScreen(itemView, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
                            }
                            if (itemView instanceof FolderIconTextView) {
                                // Switches to the tag of the placed folder view so later apps are
                                // added to the folder record that the view shows.
                                item = (FolderItem) itemView.getTag();
                            }
                        }
                        ((FolderItemInfo) item).addContent(appItem);
                    }
                }
                if (item != null) {
                    if (lastItem != null) {
                        // The app that was displaced from the cell goes first in the folder and
                        // the folder is marked modified before it is registered.
                        item.contents.add(0, lastItem);
                        ((FolderItemInfo) item).modified = true;
                    }
                    addFolderItemIfAbsent((FolderItemInfo) item);
                }
                if (itemView != null) {
                    itemView.invalidate();
                }
                // Emptied because the list is only needed within this call.
                newFolderItems.clear();
            }
        }
    }

    public void setPressedView(View view) {
        pressedView = view;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The light bar style is read from settings after the base views are set up.
        lightBar.setStyle(SettingsManager.getInstance().getLightBarStyle());
        windows = (LauncherWindows) findViewById(R.id.launcher_windows);
        wallpaperView = (WallpaperView) findViewById(R.id.wallpaper_view);
        // LauncherInitializer receives the shared handler for its own posting.
        LauncherInitializer.init(this, handler);
    }

    @Override
    public void onPackagesRemoved(List list, String lastRunTimeView) {
        super.onPackagesRemoved(list, lastRunTimeView);
        // Folder contents are refreshed after the base class has updated the package's icons.
        if (folderController != null) {
            folderController.refreshFolder();
        }
    }

    @Override
    public void onWallpaperChanged(Bitmap bitmap) {
        // The bitmap is posted in a BitmapSetTask to the calling thread's looper instead of being
        // applied inline.
        new Handler().post(new BitmapSetTask(this, bitmap));
    }

    @Override
    public View createWidgetView(LauncherItem item) {
        return LauncherViewFactory.createWidgetView(this, (WidgetItem) item);
    }

    /**
     * Starts the launching intent again, clears notifications and kills this process; nothing
     * happens if there is no intent.
     */
    public void restartLauncher() {
        Intent intent = getIntent();
        if (null != intent) {
            startActivity(intent);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Returns the placed view, or null after showing an error dialog if placement, insertion or
     * widget registration throws.
     */
    public View placeItem(WidgetItem widget, View value, int id) {
        View view = value;
        // The span is recalculated from the widget's own span and written back to the widget
        // before placement.
        int[] span = CellPlacer.calculateSpan(widget.spanX, widget.spanY, widget);
        widget.spanX = span[0];
        widget.spanY = span[1];
        try {
            // The widget is put directly on the given screen using container -100 before it is
            // added and persisted.
            widget.containerId = -100;
            widget.screen = id;
            workspace.addInScreen(view, id, widget.cellX, widget.cellY, widget.spanX, widget.spanY, false, false);
            LauncherModel.insertItem(this, widget, false);
            addWidgetView(widget, view);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
            MaterialDialogBuilder builder = new MaterialDialogBuilder(this);
            builder.setTitle(getString(R.string.error_update));
            builder.setMessage(getString(R.string.error_update_message));
            builder.setPositiveButton(getString(R.string.ok), new HideAndExitClickListener(this, builder));
            builder.setNegativeButton(getString(R.string.dialog_cancel), new CloseClickListener(this, builder));
            builder.setCancelable(true);
            builder.show();
        }
        return view;
    }

    @Override
    public void onSingleScreenAdded() {
        // The navigation view is created once, attached, added to the single screen and enabled;
        // later calls do nothing.
        if (navigationView == null) {
            navigationView = new NavigationView(Launcher.this);
            if (navigationView != null) {
                navigationView.attachActivity(Launcher.this);
                getSingleScreen().addView(navigationView);
                navigationView.enableNavigation();
            }
        }
    }

    @Override
    public void onDataReady() {
        // The startup mode from CrashCounter decides whether first-run tips run; any exception
        // from the readme step is printed and ignored.
        int startScreen = getStartupScreen();
        showFirstRunTips(startScreen);
        try {
            showReadmeIfNeeded(startScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getStartupScreen() {
        return CrashCounter.getInstance().getStartupMode();
    }

    private void showFirstRunTips(int startScreen) {
        // Runs only while the tips count is below 1 and the start screen is neither 1300 nor 1301;
        // setting the count to 1 means a second call is skipped.
        if (CrashCounter.getInstance().getTipsCount() < 1 && startScreen != 1300 && startScreen != 1301) {
            GridUtils.setup(getApplicationContext());
            CrashCounter.getInstance().setTipsCount(1);
        }
    }

    private void showReadmeIfNeeded(int startScreen) {
        // Marks the readme as shown through ReadmeFlags.
        ReadmeFlags.markReadmeShown(this);
    }

    @Override
    public void onItemUpdated(String packageName) {
        // Passes true to updateShortcuts, where onResume passes false, and drops the package from
        // a folder in progress.
        recordLaunchTime().updateShortcuts(true);
        if (folderController != null) {
            if (folderController.isFolderInProgress()) {
                folderController.removePackage(packageName);
            }
        }
    }

    private void registerPreferenceListeners() {
        // These two keys are the ones onPrefChanged checks.
        SettingsManager.getInstance().addPrefsCallback("settings_screen_navigation_view", this);
        SettingsManager.getInstance().addPrefsCallback("wallpaper_gray_black", this);
    }

    private void registerProviderObserver() {
        // Passing true also reports changes to URIs below the widget-reset URI.
        getContentResolver().registerContentObserver(LauncherProvider.getAppWidgetResetUri(), true, contentObserver);
    }

    @Override
    public void onPrefChanged(SharedPreferences prefs, String key) {
        // A navigation change refreshes the layer visibility and the light bar.
        if (key.equals("settings_screen_navigation_view")) {
            workspaceLayer.refreshVisibility();
            lightBar.refresh();
        } else if (key.equals("wallpaper_gray_black")) {
            // A wallpaper change always broadcasts; the app name colour is only reset, and its
            // refresh broadcast sent, when the user has not chosen a custom colour.
            sendBroadcast(new Intent("wallpaper_gray_changed"));
            if (!SettingsManager.getInstance().isCustomNameColor()) {
                if (SettingsManager.getInstance().isGrayBlackWallpaper()) {
                    SettingsManager.getInstance().setAppNameColor(-1);
                } else {
                    SettingsManager.getInstance().setAppNameColor(-16777216);
                }
                sendBroadcast(new Intent("com.minodex.launcher.internal.refresh.app.name"));
            }
            // This local variable shadows the lightBar field. It is the workspace's own lightbar,
            // cast to BaseLineLightBar.
            BaseLineLightBar lightBar = (BaseLineLightBar) recordLaunchTime().getLightBar();
            // Colour mode 0 goes with the gray-black wallpaper and 2 otherwise, followed by a
            // redraw.
            if (SettingsManager.getInstance().isGrayBlackWallpaper()) {
                lightBar.setColorMode(0);
            } else {
                lightBar.setColorMode(2);
            }
            lightBar.invalidate();
        }
    }


    public LauncherWindows getWindows() {
        return windows;
    }

    public LauncherHomeMenu getHomeMenu() {
        return homeMenu;
    }

    public void setUpdateListener(LauncherEventListener listener) {
        updateListener = listener;
    }

    /**
     * The ready flag is set before the callback, and a listener set later is not called for an
     * event that has already fired.
     */
    public void notifyListenerReady() {
        listenerNotified = true;
        if (updateListener != null) {
            updateListener.onEvent();
        }
    }

    public boolean isListenerNotified() {
        return listenerNotified;
    }

    public boolean isEditViewVisible() {
        // True only once the edit view has been inflated and is visible.
        return editView != null && editView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onOverlayShown() {
        super.onOverlayShown();
        // The top menu is reached through StorageUtils.getLauncher() and is hidden while an
        // overlay is shown.
        if (StorageUtils.getLauncher() != null && StorageUtils.getLauncher().topMenuView != null) {
            StorageUtils.getLauncher().topMenuView.hide();
        }
    }

    @Override
    public void onOverlayHidden() {
        super.onOverlayHidden();
        if (StorageUtils.getLauncher() != null && StorageUtils.getLauncher().topMenuView != null) {
            // Its pendulum comes back when the overlay hides.
            StorageUtils.getLauncher().topMenuView.showPendulum();
        }
    }


    private long lastScrollTime = 0;

    /**
     * Refreshes the workspace at most once every 200 ms.
     */
    @Override
    public void onDestroyHook() {
        // lastScrollTime starts at 0, so the first call refreshes; after a refresh at 1000 ms, a
        // call at 1150 ms is skipped and one at 1201 ms refreshes again.
        if (System.currentTimeMillis() - lastScrollTime > 200) {
            recordLaunchTime().refresh();
            lastScrollTime = System.currentTimeMillis();
        }
    }

    public void refreshTopMenu() {
        if (null != topMenuView) {
            // Resets the top menu's content layout only if the top menu has been created.
            topMenuView.mainLayout.contentLayout.reset();
        }
    }
}
