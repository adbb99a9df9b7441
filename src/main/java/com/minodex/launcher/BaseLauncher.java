/*
 * Base home-screen activity that builds the launcher in one fixed onCreate sequence and keeps its
 * views, the shared model and the drag system wired together. onCreate sets up the grid, binds the
 * application's model, creates the drag controller and widget host, and inflates the layout. It
 * then links the drag layer, workspace, dock bar, light bar and wallpaper scroller to one another
 * and starts the loader unless a load has already happened. onResume reconciles state on every
 * return: grid size, a pending package change, an empty trailing screen and the dock layout.
 * Readiness flags shared with the loader sit behind their own locks, and most lifecycle points end
 * in empty hooks for subclasses.
 */
package com.minodex.launcher;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.minodex.framework.LauncherLayer;
import com.minodex.kitset.util.AppInfo;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.PreferenceWriter;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.broadcast.BroadcastManager;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.layout.LauncherCallbacks;
import com.minodex.launcher.layout.prefs.PreferenceStore;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.core.R;
import com.minodex.launcher.drag.DragController;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.loader.LauncherBinder;
import com.minodex.launcher.model.loader.LauncherPreLoader;
import com.minodex.launcher.screens.DeleteZone;
import com.minodex.launcher.screens.DragLayer;
import com.minodex.launcher.screens.QSearchBar;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.SingleViewGroup;
import com.minodex.launcher.screens.WorkspaceLayer;
import com.minodex.launcher.screens.dockbar.BaseLineLightBar;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.launcher.screens.dockbar.DockbarLayoutConfig;
import com.minodex.launcher.screens.dockbar.MagicDockbarRelativeLayout;
import com.minodex.launcher.screens.preview.PreviewManager;
import com.minodex.launcher.support.LauncherAppWidgetHost;
import com.minodex.launcher.support.ScreenSwitchIndicator;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.support.WallpaperScroller;
import com.minodex.launcher.view.BaseDeleteZoneTextView;
import com.minodex.launcher.view.PandaWidgetViewContainer;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base click handler does nothing, and the long-click handler registered on the workspace
 * returns false, so neither consumes an event until a subclass overrides it.
 */
public class BaseLauncher extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener {

    public static boolean sEnabled = true;
    protected WallpaperScroller wallpaperHelper;
    public DragController dragController;
    public WorkspaceLayer workspaceLayer;
    protected MagicDockbarRelativeLayout lightBarContainer;
    public PreviewManager previewController;
    public ScreenViewGroup workspace;
    public DragLayer dragLayer;
    public BaseMagicDockbar quickStartBar;
    public BaseLineLightBar lightBar;
    public DeleteZone deleteZone;
    public ViewGroup singleScreen;
    com.minodex.launcher.support.AppFilter appComponent;
    LauncherBinder modelCallbacks;
    public BaseLauncherModel model;
    private boolean interactive = true;
    public LauncherAppWidgetHost widgetHost;
    /**
     * Gates fixDockbarLayout; it stays false until setDockbarFixEnabled(true) is called.
     */
    private boolean dockbarFixEnabled = false;
    private LauncherPreLoader shortcutHandler;
    private AppWidgetManager appWidgetManager;
    /**
     * Read and written only under workspaceReadyLock through its accessors, so a change made on
     * one thread is visible on another.
     */
    private boolean workspaceReady = false;
    /**
     * Not guarded by a lock. When onResume finds it true, it checks the grid size once and clears
     * it.
     */
    private boolean modelLoaded;
    private final Object workspaceReadyLock = new Object();
    private boolean widgetsBound = false;
    private final Object widgetsBoundLock = new Object();
    /**
     * One-shot flag, flipped only inside tryMarkInitialLoadHandled under initialLoadLock.
     */
    private boolean initialLoadHandled = false;
    private final Object initialLoadLock = new Object();
    private Bundle savedState;
    /**
     * Created empty in restoreState, with its selection at offset 0.
     */
    private SpannableStringBuilder selectionText = null;
    /**
     * A package name that onResume hands to the binder's onPackageChanged and then clears, so each
     * value is handled once.
     */
    private String pendingSearch = null;
    /**
     * Holds only panda widget containers whose widget package is not this app's own package; see
     * addWidgetView.
     */
    public List widgetViews = new ArrayList();
    private List listeners = new ArrayList();
    protected QSearchBar searchBar;
    /**
     * When this flag or fromRestart is true, shouldUseShortcutHandler is false: no preloader is
     * created and the loader is started without it.
     */
    protected boolean fromPreview = false;
    protected boolean fromRestart = false;
    public boolean restartPending;
    /**
     * Consumed by onResume, which calls updateDockbarLayout once and resets the flag.
     */
    protected boolean needsRelayout = false;
    /**
     * Set to true by scheduleTransition. consumeBackPress reads it to swallow back presses while a
     * page is moving.
     */
    boolean transitioning;
    /**
     * Read from preferences only when the dock bar setting is enabled; otherwise it keeps its
     * false default.
     */
    protected boolean fullscreenFlag = false;
    private View scrimView;
    /**
     * Gates the scrim view and the fit-system-windows call in initViews, and every addOverlayView
     * call.
     */
    protected boolean translucentStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. The grid is set up before the model, and the model and drag
        // controller exist before initViews uses them. Views are built before restoreState, which
        // starts the loader, and the hooks run in between.
        initDependencies();
        onBeforeInit();
        onPreInit();
        initApplication();
        initControllers();
        initShortcutHandler();
        initWidgetHost();
        inflateLayout();
        initViews();
        onAfterLayout();
        initListeners();
        restoreState(savedInstanceState);
        onPostCreate();

        // Utility setup and app info loading run only once the views exist.
        com.minodex.kitset.ViewUtils.init(this);
        AppInfo.load();

        // Stores the wall-clock start time in milliseconds.
        recordLaunchTime();

        onCreateFinished();
        onLauncherReady();
        onInitComplete();
    }

    /**
     * The install checks run first (they may set fromRestart), then the holder gets this
     * activity and the grid is laid out: from the strategy on a first launch, otherwise from the
     * saved grid type.
     */
    protected void initDependencies() {

        registerCallbacks();
        AppContextHolder.init(this);
        DockbarPolicy.init(this);
        DockbarPolicy.initLayout(this, LauncherCallbacks.isFirstLaunch(this));
    }

    protected void registerCallbacks() {

        // Overridable, so a subclass can replace both install checks; each callback object holds
        // this activity.
        LauncherCallbacks.checkReadMe(this, new LoadCallback(this), new UpdateInstallCheck(this));
    }

    protected void initApplication() {

        BaseLauncherApplication app = (BaseLauncherApplication) getApplication();
        // A fresh binder per activity instance, registered on the model below so load results
        // reach this activity.
        modelCallbacks = new LauncherBinder(this);
        // The application's model, which also receives the package broadcasts.
        model = app.model;
        // The model belongs to the application and outlives the activity, so each new activity
        // re-attaches itself and its binder here.
        model.setLauncher(this);
        model.setCallbacks(modelCallbacks);
        appComponent = app.getAppFilter();

        // Subclasses must return a non-null controller, because initViews calls methods on it
        // without a null check.
        dragController = createDragController();

        AppContextHolder.initContext();

        BroadcastManager.getInstance().register(this);
        // With adjust-pan the window shifts when the keyboard opens instead of resizing, so the
        // workspace grid is not squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WallpaperScroller.getInstance().suggestWallpaperDimensions(this);
    }

    private void initShortcutHandler() {
        // Uses the same predicate that restoreState passes to startLoader, so the preloader and
        // the loader agree on whether shortcuts are preloaded.
        if (shouldUseShortcutHandler()) {
            shortcutHandler = new LauncherPreLoader(modelCallbacks, model, this);
            shortcutHandler.startPreLoad();
        }
    }

    private boolean shouldUseShortcutHandler() {
        return LauncherSettings.getInstance().isShortcutEnabled() && !fromPreview &&
                !fromRestart;
    }

    void initWidgetHost() {

        appWidgetManager = AppWidgetManager.getInstance(this);
        widgetHost = new LauncherAppWidgetHost(this, 1024);
        widgetHost.startListening();
    }

    void inflateLayout() {

        setContentView(R.layout.launcher);
    }

    void initViews() {

        // Wires the views found in the inflated layout into the drag system. The workspace serves
        // as drag source, scroller, scroll view and first drop target, and the dock bar is a
        // second drop target. A single wallpaper scroller instance is shared by the workspace, its
        // layer and the screen indicator.
        DragController dragger = dragController;

        dragLayer = (DragLayer) findViewById(R.id.drag_layer);

        // The controller and the drag layer each keep a reference to the other, so a drag can be
        // started from either side.
        dragger.setDragLayer(dragLayer);
        dragLayer.setDragController(dragger);

        // The indicator draws through the drag layer's drawing delegate and takes the wallpaper
        // scroller as its overlay further down.
        ScreenSwitchIndicator screenSwitchIndicator = new ScreenSwitchIndicator();
        screenSwitchIndicator.setDragLayer(dragLayer);
        dragLayer.setDrawingDelegate(screenSwitchIndicator);

        workspaceLayer = (WorkspaceLayer) dragLayer.findViewById(R.id.workspace_layer);
        workspaceLayer.setLauncher(this);

        searchBar = (QSearchBar) dragLayer.findViewById(R.id.qsearchbar_layout);
        searchBar.setOnClickListener(new LauncherClickListener(this));

        workspace = (ScreenViewGroup) dragLayer.findViewById(R.id.workspace);

        workspace.setHapticFeedbackEnabled(false);

        wallpaperHelper = WallpaperScroller.getInstance();

        wallpaperHelper.setWorkspace(workspaceLayer);
        wallpaperHelper.setScreenGroup(workspace);
        wallpaperHelper.setDragLayer(dragLayer);

        workspace.setWallpaper(wallpaperHelper);

        workspaceLayer.setPageEffects(wallpaperHelper);

        screenSwitchIndicator.setOverlay(wallpaperHelper);

        quickStartBar = (BaseMagicDockbar) dragLayer.findViewById(R.id.quick_start_bar);

        lightBarContainer = (MagicDockbarRelativeLayout) dragLayer.findViewById(R.id.lightbar_container);

        workspace.setOnLongClickListener(this);

        workspace.setDragController(dragger);
        workspace.setLauncher(this);

        // The workspace fills four drag roles at once, so replacing it means re-registering it in
        // each role.
        dragger.setDragSource(workspace);
        dragger.setDragScroller(workspace);
        dragger.setScrollView(workspace);
        dragger.addDropTarget(workspace);

        lightBar = (BaseLineLightBar) dragLayer.findViewById(R.id.lightbar);

        lightBar.setScreen(workspace);
        lightBar.setLauncher(this);

        // The light bar receives the workspace's cell events.
        workspace.setCellListener(lightBar);

        lightBarContainer.setLauncher(this);

        quickStartBar.setDragController(dragger);
        quickStartBar.setLauncher(this);

        dragger.addDropTarget(quickStartBar);

        previewController = new PreviewManager(this);
        // Page changes in the preview are reported to the drag controller.
        previewController.setPageListener(dragController);

        // Must follow the lookup of workspaceLayer, which it adds the single screen to.
        initSingleScreen();

        if(LauncherSettings.getInstance().isDockbarEnabled()) {
            fullscreenFlag = PreferenceWriter.readFullscreen(this);
        }

        // Relies on quickStartBar and lightBarContainer having been looked up above.
        applyDockbarMargins();

        if(translucentStatusBar) {
            // Inserted at index 0 of the drag layer's parent, so the scrim sits behind the drag
            // layer; it starts hidden.
            scrimView = new View(this);
            addOverlayView(scrimView, 0);
            hideScrim();

            // setFitsSystemWindows is looked up by reflection
            try {
                Method m = View.class.getMethod("setFitsSystemWindows", boolean.class);
                m.invoke(dragLayer, true);
            } catch (Exception e) {
                // Any failure, such as the method being absent, is printed and otherwise ignored,
                // so startup goes on.
                e.printStackTrace();
            }
        }
    }

    void onAfterLayout() {
    }

    private void restoreState(Bundle savedInstanceState) {

        // Keeps the bundle for later reads through getSavedState instead of restoring view state
        // through the framework.
        setSavedState(savedInstanceState);

        // Marked ready before the loader starts, so the loader already sees a ready workspace.
        setWorkspaceReady(true);

        if(!modelLoaded) {
            // Skipped when a load has already been recorded. The last argument repeats the
            // preloader decision made in initShortcutHandler.
            model.startLoader(this, true, false, shouldUseShortcutHandler());
        }

        selectionText = new SpannableStringBuilder();
        Selection.setSelection(selectionText, 0);

    }

    void onPostCreate() {
    }

    private void initSingleScreen() {

        // Creates the single screen once. It is inserted at index 0 only while the layer holds at
        // most one child, so the layer never gets a second search page. onSingleScreenAdded runs
        // whenever the screen is created, even when it was not inserted.
        if(singleScreen == null) {
            singleScreen = new SingleViewGroup(this);

            if(workspaceLayer.getChildCount() <= 1) {
                workspaceLayer.addView(singleScreen, 0);
                workspaceLayer.updateChildVisibility();
                workspaceLayer.setHasSearchPage(true);
            }

            onSingleScreenAdded();
        }
    }

    public void showDeleteZone() {
        // Created lazily through createDeleteZone, which returns null in this class. While it
        // stays null, every call tries again. Once it exists, later calls reset it and raise it
        // above its siblings.
        if (deleteZone == null) {
            deleteZone = createDeleteZone();

            if (deleteZone != null) {
                deleteZone.setLauncher(this);
                deleteZone.setDragController(dragController);
                deleteZone.setListener(getSearchBar());
            }
        } else {
            deleteZone.reset();
            deleteZone.bringToFront();
        }
    }

    public DeleteZone getDeleteZone() {
        return deleteZone;
    }

    public ViewGroup getSingleScreen() {
        return singleScreen;
    }

    private void recordLaunchTime() {

        PreferenceStore.getInstance().setLaunchTime(System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();

        workspace.onResume();
        // Runs on every return to the launcher: pages refresh, and any scroll still in progress is
        // reset before the checks below.
        workspace.refreshPages();

        if(quickStartBar != null) {
            quickStartBar.refresh();
        }

        resetWorkspace();

        if(isModelLoaded()) {
            // Compares the saved grid with the live grid. For example, a saved 5x4 against a
            // current 4x4 calls setGridSize(5, 4) and relays out the workspace, while a match does
            // nothing. The flag is then cleared, so this runs once per load.
            int[] gridSize = LauncherSettings.getInstance().getGridSizes();

            if(gridSize[0] != CellPlacer.getColumnCount() || gridSize[1] != CellPlacer.getRowCount()) {
                CellPlacer.setGridSize(gridSize[0], gridSize[1]);
                workspace.relayout();
            }

            setModelLoaded(false);
        }

        if(pendingSearch != null) {
            modelCallbacks.onPackageChanged(pendingSearch);
            pendingSearch = null;
        }

        if (previewController != null && previewController.isShowing()) {
            // Stops the workspace behind the preview whenever the preview is still showing on
            // resume.
            previewController.stopWorkspace();
        }

        if(!isWorkspaceScrolling()) {
            // Removes the trailing screen only when it has no children. With five screens, index 4
            // is checked. The pending flag is cleared only on removal, so a non-empty last screen
            // is checked again on the next resume.
            if (PreferenceStore.getInstance().isPendingCleanup()) {
                int lastIndex = workspace.getChildCount() - 1;
                ViewGroup screen = workspace.getCellLayout(lastIndex);

                if (screen.getChildCount() == 0) {
                    PreferenceStore.getInstance().setPendingCleanup(false);
                    workspace.removeScreen(lastIndex);
                }
            }
        }

        int[] size = DisplayUtils.getScreenSize();

        // A 320x480 display counts as small only with a static wallpaper: a non-null wallpaper
        // info means a live wallpaper, which turns the flag back off. Any other size leaves the
        // flag as it was.
        if(size[0] == 320 && size[1] == 480) {
            AppContextHolder.smallScreen = true;

            if(wallpaperHelper.getWallpaperManager().getWallpaperInfo() != null) {
                AppContextHolder.smallScreen = false;
            }
        }

        if(needsRelayout) {
            updateDockbarLayout();
            needsRelayout = false;
        }

        // When fixDockbarLayout did not act, the flag is written as true here; when it did act, it
        // already wrote its own value.
        if(!fixDockbarLayout()) {
            PreferenceWriter.setFlag(this, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The dock strategy is notified on every start, not only on the first.
        DockbarPolicy.getStrategy().onLaunch(this);
    }

    public boolean isWidgetsBound() {

        synchronized (widgetsBoundLock) {
            return widgetsBound;
        }
    }

    public void setWidgetsBound(boolean widgetsBound) {

        synchronized (widgetsBoundLock) {
            this.widgetsBound = widgetsBound;
        }
    }

    public boolean isWorkspaceReady() {

        synchronized (workspaceReadyLock) {
            return workspaceReady;
        }
    }

    public void setWorkspaceReady(boolean workspaceReady) {

        synchronized (workspaceReadyLock) {
            this.workspaceReady = workspaceReady;
        }
    }

    public void setDockbarFixEnabled(boolean enabled) {

        dockbarFixEnabled = enabled;
    }

    public void setInteractive(boolean interactive) {

        this.interactive = interactive;
    }

    /**
     * Returns true at most once, and only after widgets are bound. The check and the set share
     * initialLoadLock, so two threads cannot both get true. isWidgetsBound nests widgetsBoundLock
     * inside, which fixes the lock order.
     */
    public boolean tryMarkInitialLoadHandled() {
        synchronized (initialLoadLock) {
            if(isWidgetsBound() && !initialLoadHandled) {
                initialLoadHandled = true;
                return true;
            }

            return false;
        }
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public void setSavedState(Bundle state) {
        savedState = state;
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {}

    public DragController getDragController() {
        return dragController;
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    public BaseLauncherModel getModel() {
        return model;
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    public void scrollToWorkspaceDefault() {
        // Uses a fixed 500 ms delay.
        scheduleTransition(500);
    }

    public void scheduleTransition(int delay) {
        // Sets the flag and locks input on the layer at once, then posts both tasks with the same
        // delay. Each step is skipped when its view is still null.
        if (workspace != null) {
            transitioning = true;
            workspace.postDelayed(new ClearPendingFlagTask(this), delay);
        }

        if (workspaceLayer != null) {
            workspaceLayer.setInputLocked(true);
            workspaceLayer.postDelayed(new DeferredStateTask(this), delay);
        }
    }

    public void scrollToScreen(int screen) {
        // Acts only while a page is already moving; otherwise the call does nothing.
        if (workspace.isPageMoving()) {
            workspace.snapToScreen(screen);
        }
    }

    public WorkspaceLayer getWorkspaceLayer() {
        return workspaceLayer;
    }

    public BaseMagicDockbar getQuickStartBar() {
        return quickStartBar;
    }

    public LauncherAppWidgetHost getWidgetHost() {
        return widgetHost;
    }

    public LauncherBinder getModelCallbacks() {
        return modelCallbacks;
    }

    public void setModelLoadPaused(boolean pause) {

        // Forwards the flag to the binder's loading state.
        modelCallbacks.setLoading(pause);
    }

    public AppWidgetManager getAppWidgetManager() {
        return appWidgetManager;
    }

    public SpannableStringBuilder getSelectionText() {
        return selectionText;
    }

    public boolean isModelLoaded() {
        return modelLoaded;
    }

    public void setModelLoaded(boolean modelLoaded) {
        this.modelLoaded = modelLoaded;
    }

    public void setPendingSearch(String pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    public void resetWorkspace() {

        if(workspace.isPageMoving()) {
            workspace.resetScroll();
        }
    }

    public boolean isWorkspaceScrolling() {

        return workspace.isPageMoving();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one item titled menu before the superclass decides whether the menu is shown.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public WallpaperScroller getWallpaperHelper() {
        return wallpaperHelper;
    }

    public void showWallpaper() {
        getWorkspaceLayer().showOverlay();
    }

    public void hideWallpaper() {
        getWorkspaceLayer().hideOverlay();
    }

    public void showLightBar() {
        lightBarContainer.setVisibility(View.VISIBLE);
    }

    public void hideLightBar() {
        // INVISIBLE keeps the container's layout space, so hiding the bar does not shift the views
        // around it.
        lightBarContainer.setVisibility(View.INVISIBLE);
    }

    public void showSearchBar() {

        searchBar.setVisibility(View.VISIBLE);
        searchBar.setClickable(true);
    }

    public void hideSearchBar() {

        searchBar.setVisibility(View.INVISIBLE);
        searchBar.setClickable(false);
    }

    public ScreenViewGroup getWorkspace() {
        return workspace;
    }

    public boolean isWorkspaceVisible() {

        return workspace.getVisibility() == View.VISIBLE;
    }

    public ViewGroup getLightBarContainer() {
        return lightBarContainer;
    }

    public QSearchBar getSearchBar() {
        return searchBar;
    }

    public void addWidgetView(LauncherItem info, View view) {
        // 10000 marks a panda widget item
        if (info.itemType == 10000 && view instanceof PandaWidgetViewContainer) {
            PandaWidgetViewContainer container = (PandaWidgetViewContainer) view;

            // Containers whose widget package equals this app's package are neither tracked nor
            // given the workspace as host.
            if (!getPackageName().equals(container.getWidgetPackage())) {
                widgetViews.add(container);
                container.setHost(workspace);
            }
        }
    }

    public void removeWidgetView(View view) {
        // The instanceof check also rejects null, so the explicit null test adds no further case.
        if (view != null && view instanceof PandaWidgetViewContainer) {
            widgetViews.remove(view);
        }
    }

    public void hideLauncherViews() {

        workspaceLayer.setVisibility(View.INVISIBLE);

        workspace.setVisibility(View.INVISIBLE);
        hideSearchBar();
        hideLightBar();
        if(deleteZone != null) {
            deleteZone.setVisibility(View.INVISIBLE);
        }

        // Hidden views also lose focusability, so key navigation cannot land on them. notifyHidden
        // then tells the workspace it is off screen.
        workspace.setFocusable(false);

        lightBarContainer.setFocusable(false);
        workspace.notifyHidden();
    }

    public void showLauncherViews() {

        // The delete zone is not made visible again here, even though hideLauncherViews hides it.
        workspaceLayer.setVisibility(View.VISIBLE);

        showSearchBar();
        workspace.setVisibility(View.VISIBLE);

        // The light bar is shown only when workspace.isPageMoving() is false.
        if(!workspace.isPageMoving()) {
            showLightBar();
        }

        workspace.setFocusable(true);
        lightBarContainer.setFocusable(true);
        workspace.notifyShown();
    }

    public PreviewManager getPreviewController() {
        return previewController;
    }

    public boolean isDeleteZoneVisible() {
        return deleteZone != null && deleteZone.getVisibility() == View.VISIBLE;
    }

    public boolean isPreviewShowing() {

        return getPreviewController().isShowing();
    }

    public boolean consumeBackPress() {

        // A true result means the press was handled. Widget mode is left first, and a press during
        // a moving, transitioning page is swallowed. Otherwise it returns false and the caller
        // handles it. isInWidgetMode is false in this class, so the first branch needs an
        // override.
        if (isInWidgetMode()) {
            onWidgetModeExit();
            return true;
        }

        if (isWorkspaceScrolling() && isTransitioning()) {
            return true;
        }

        return false;
    }

    public void addListener(LauncherLayer layer) {

        listeners.add(layer);
    }

    public void removeListener(LauncherLayer layer) {

        listeners.remove(layer);
    }

    public List getListeners() {

        return listeners;
    }

    public boolean isNotFullscreen() {

        // True unless the input method is in fullscreen extract mode.
        return !((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).isFullscreenMode();
    }

    public View createView(LauncherItem item) {

        // The item must be an AppItem, or the cast throws ClassCastException; createViewInGroup
        // likewise needs a FolderItem.
        return ViewFactory.createLauncherIcon(this, (AppItem)item);
    }

    public View createViewInGroup(ViewGroup group, LauncherItem item) {

        return ViewFactory.inflateFolderIcon(this, group, (FolderItem)item);
    }

    @Override
    public void onBackPressed() {}

    protected void applyDockbarMargins()
    {
        // Runs when the strategy is unavailable or there is a bottom inset. With the strategy
        // unavailable, 10 px spacing and inset 0, the dock and light bar each shrink by 10 px.
        // With the strategy available and inset 24, the dock gains a 24 px bottom margin and the
        // light bar grows by 24. With it available and inset 0, nothing changes.
        int bottomMargin = DockbarLayoutConfig.getInsetBottom();

        if(!DockbarPolicy.getStrategy().isAvailable() || (bottomMargin != 0)) {

            int offset;

            if(DockbarPolicy.getStrategy().isAvailable()) {
                offset = 0;
            } else {
                offset = -DockbarLayoutConfig.getSpacingPx(this);
            }

            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)quickStartBar.getLayoutParams();

            marginParams.height += offset;
            marginParams.bottomMargin = bottomMargin;

            quickStartBar.requestLayout();

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)lightBarContainer.getLayoutParams();

            // The light bar grows by the inset as well, so it still covers the area under the
            // raised dock.
            params.height += offset + bottomMargin;
            lightBarContainer.requestLayout();
        }
    }

    public void updateDockbarLayout() {

        // Acts only when the strategy's availability differs from the dock's current portrait
        // state. That state is updated first, so repeated calls with no change cannot keep adding
        // to the heights.
        if(quickStartBar != null && lightBarContainer != null && workspace != null) {

            boolean portrait = DockbarPolicy.getStrategy().isAvailable();

            ViewGroup.LayoutParams params = quickStartBar.getLayoutParams();

            if (portrait != quickStartBar.isPortrait()) {

                quickStartBar.setPortrait(portrait);

                int offset;

                if(portrait) {
                    // With 10 px spacing, a switch to portrait adds 10 to the dock and light-bar
                    // heights, sets the dock's bottom margin to getBottom() minus 10 and gives the
                    // workspace cellHeight plus 10 of bottom padding. Switching back applies minus
                    // 10.
                    offset = DockbarLayoutConfig.getSpacingPx(this);
                } else {
                    offset = -DockbarLayoutConfig.getSpacingPx(this);
                }

                params.height += offset;
                quickStartBar.setBottomMargin(DockbarLayoutConfig.getBottom() - offset);
                quickStartBar.requestLayout();

                params = lightBarContainer.getLayoutParams();
                params.height += offset;
                lightBarContainer.requestLayout();

                workspace.setBottomPadding(CellPlacer.getCellHeight() + offset);
                workspace.requestLayout();

                // A workspace that is moving also gets its bottom offset shifted by the same
                // amount.
                if (isWorkspaceScrolling()) {
                    workspace.offsetBottom(offset);
                }
            }
        }
    }

    public boolean fixDockbarLayout() {

        // Measures a gap under the light bar in screen coordinates against the drag layer's
        // height, which assumes the drag layer starts at the top of the screen. For example, a bar
        // at y 1700 with height 100 ends at 1800, below a 1920 px layer, so it relays out.
        if(lightBarContainer != null && dockbarFixEnabled && dragLayer != null) {

            int[] realLocation = new int[2];

            lightBarContainer.getLocationOnScreen(realLocation);

            if (realLocation[1] + lightBarContainer.getHeight() < dragLayer.getHeight()) {
                Log.e("fix dockbar", "relayout");

                boolean flagState = false;

                // The flag is true only for a non-default layout. The same value is written now
                // and handed to the toggle task, which runs 700 ms later.
                if (!LauncherSettings.getInstance().isDefaultLayout()) {
                    flagState = true;
                }

                PreferenceWriter.setFlag(AppContextHolder.getContext(), flagState);

                lightBarContainer.postDelayed(new SettingToggleTask(this, flagState), 700);
                return true;
            }
        }

        return false;
    }

    public boolean isTranslucentStatusBar() {
        return translucentStatusBar;
    }

    public void addOverlayView(View view, int index) {
        // Does nothing unless the status bar is translucent. Otherwise the view fills the drag
        // layer's parent, which must be a ViewGroup, at the given index.
        if(translucentStatusBar) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ((ViewGroup)dragLayer.getParent()).addView(view, index, params);
        }
    }

    public void showScrim() {
        if(scrimView != null) {
            scrimView.setVisibility(View.VISIBLE);
        }
    }

    public void hideScrim() {
        if(scrimView != null) {
            scrimView.setVisibility(View.INVISIBLE);
        }
    }

    public void setScrimColor(int color) {
        if(scrimView != null) {
            // Clears any background drawable before applying the flat colour, and makes the scrim
            // visible.
            scrimView.setVisibility(View.VISIBLE);
            scrimView.setBackgroundDrawable(null);
            scrimView.setBackgroundColor(color);
        }
    }

    /**
     * First hook, called before onPreInit.
     */
    public void onBeforeInit() {}

    /**
     * Runs right after onBeforeInit, before the model is set up.
     */
    public void onPreInit() {}

    /**
     * Runs right after initApplication, once the model and drag controller exist.
     */
    void initControllers() {}

    /**
     * Runs after the layout is inflated and its views are set up, before the loader starts.
     */
    void initListeners() {}

    /**
     * Runs after onCreateFinished, as the last steps of onCreate together with onInitComplete.
     */
    public void onLauncherReady() {}

    /**
     * The last call in onCreate.
     */
    void onInitComplete() {}

    /**
     * Called once, on the launcher's first start (see LoadCallback).
     */
    public void onFirstLaunch() {}

    /**
     * An overlay (such as the home menu's dimming) was shown above or removed from the launcher.
     */
    public void onOverlayShown() {}

    /**
     * Counterpart of onOverlayShown.
     */
    public void onOverlayHidden() {}

    /**
     * True while the user has locked the screens against editing.
     */
    public boolean isWorkspaceLocked() {
        return LauncherSettings.getInstance().isScreenLocked();
    }

    public void onCreateFinished() {}

    public void onWorkspaceReady() {}

    public void onDataReady() {}

    /**
     * Returns null here, so showDeleteZone has no effect until a subclass supplies a zone.
     */
    public DeleteZone createDeleteZone() { return null; }

    public void onSingleScreenAdded() {}

    public boolean isFirstRunSupported() {
        return false;
    }

    public void onWorkspaceAttached(ViewGroup singleScreen) {}

    public void onWorkspaceDetached(ViewGroup singleScreen) {}

    public void showSearch() {
        // Going by the code, showing search blocks the search bar's own interaction, and
        // hideSearch unblocks it.
        getSearchBar().blockInteraction();
    }

    public void hideSearch() {
        getSearchBar().unblockInteraction();
    }

    public void onDockbarReady() {}

    public boolean isInWidgetMode() { return false; }

    public BaseDeleteZoneTextView getDeleteZoneTextLeft() { return null; }

    public BaseDeleteZoneTextView getDeleteZoneTextRight() { return null; }

    @Override
    public void onClick(View v) {}

    public void onWidgetModeExit() {}

    /**
     * Returns null here; see the precondition noted in initApplication.
     */
    public DragController createDragController() {
        return null;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the view's default handling goes
        // on.
        return false;
    }

    public void onItemRemoved(String packageName) {}

    public void onItemAdded(String packageName) {}

    public void onPackagesAdded(List packageNames, String type) {}

    /**
     * Icons on the workspace, in the dock and in their folders whose activity is in the list take
     * its label anew, on screen and in their row.
     */
    public void onPackagesRemoved(List packageNames, String type) {
        // Walks the workspace pages and the dock's children alike. Each child of either is cast to
        // a ViewGroup and its children are scanned.
        for (ViewGroup pages : new ViewGroup[] { workspace, quickStartBar }) {
            for (int i = 0; i < pages.getChildCount(); i++) {
                ViewGroup screen = (ViewGroup) pages.getChildAt(i);
                for (int j = 0; j < screen.getChildCount(); j++) {
                    View child = screen.getChildAt(j);
                    Object tag = child.getTag();
                    // Folder tags yield their contents and any other tag yields a one-item list,
                    // so one loop covers both cases.
                    List items = tag instanceof FolderItem ? ((FolderItem) tag).contents : Collections.singletonList(tag);
                    for (Object o : items) {
                        if (o instanceof AppItem && packageNames.contains(o)) {
                            AppItem item = (AppItem) o;
                            ResolveInfo info = IntentUtils.resolveActivity(item.intent, getPackageManager());
                            // Items whose intent no longer resolves are skipped, and their title
                            // is left as it was.
                            if (info != null) {
                                item.title = info.loadLabel(getPackageManager());
                                // Only an icon standing directly on the page gets its label
                                // refreshed on screen; folder contents are updated in the model
                                // only.
                                if (child instanceof LauncherIconView && o == tag) {
                                    ((LauncherIconView) child).setLabel(item.title);
                                }
                                // Writes the new title back to the item's stored row.
                                BaseLauncherModel.updateItem(this, item);
                            }
                        }
                    }
                }
            }
        }
    }

    public void onItemUpdated(String type) {}

    public View createWidgetView(LauncherItem item) {
        // Returns null here; widget views come from a subclass.
        return null;
    }

    public boolean isWidgetDraggable(FolderItem widgetItem) {
        return false;
    }

    public void onDestroyHook() {}

    public void onWallpaperChanged(Bitmap bitmap) {}
}
