/*
 * Sets up process-wide launcher configuration once, by copying resource values into static fields
 * of the screen, dockbar, folder, broadcast and content-contract classes, then handing control to
 * a PreLoadStrategy. init must run before initLayout, and both need a strategy, either given or
 * taken from the BaseLauncherApplication. initLayout builds the home-screen grid once, either
 * asking the strategy for fresh cell sizes or rebuilding them from the stored grid type, then
 * applies cell and dockbar layout. The flags initialized and configured make each phase run at
 * most once per process, and the strategy is shared with LauncherCallbacks for its screen-count
 * key.
 */
package com.minodex.launcher.layout;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.minodex.common.config.AppRegistry;
import com.minodex.common.config.BroadcastActions;
import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.BaseLauncherApplication;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.model.loader.PreLoadStrategy;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.screens.dockbar.BaseMagicDockbar;
import com.minodex.launcher.screens.dockbar.DockbarLayoutConfig;
import com.minodex.launcher.view.PressFeedback;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

public class DockbarPolicy {

    /**
     * Becomes true partway through init and stays true even if a later step throws, so init is
     * never retried after that point.
     */
    private static boolean initialized = false;
    /**
     * Set by initLayout only once a strategy exists, so a call made before any strategy is set can
     * still configure the layout later.
     */
    private static boolean configured = false;
    private static PreLoadStrategy strategy = null;

    public static void setStrategy(PreLoadStrategy strategy) {
        DockbarPolicy.strategy = strategy;
    }

    public static PreLoadStrategy getStrategy() {
        return strategy;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The strategy is stored before init(context) runs so that init does not replace it with the
     * application's own; the context is stored afterwards for AppContextHolder.
     */
    public static void init(Application context, PreLoadStrategy strategy) {
        setStrategy(strategy);
        init(context);
        AppContextHolder.setAppContext(context.getApplicationContext());
    }

    public static void init(Context context) {

        try {
            if (!initialized) {
                // Returns without setting initialized, so a later call with a usable context can
                // still run the whole setup.
                if (context == null || context.getResources() == null) {
                    return;
                }

                if (strategy == null) {
                    strategy = ((BaseLauncherApplication) context.getApplicationContext()).getPreLoadStrategy();
                }

                // Must be set before setBaseDirName, because that path calls
                // AppContextHolder.getBaseDir, which calls init again while initialized is false
                // and throws if it is still false afterwards.
                initialized = true;
                AppContextHolder.hasZeroView = context.getResources().getBoolean(R.integer.has_zero_view);
                BaseLauncher.sEnabled = context.getResources().getBoolean(R.integer.icon_view_support_shadowlayer);
                FavoritesContract.authority = context.getPackageName() + ".settings";
                FavoritesContract.subPath = context.getPackageName() + ".sub";
                AppContextHolder.setBaseDirName(context.getResources().getString(R.string.pkg_base_dir));

                //SCREEN CONFIG
                ScreenViewGroup.maxScreenCount = context.getResources().getInteger(R.integer.workspace_max_screens);
                ScreenViewGroup.defaultScreenCount = context.getResources().getInteger(R.integer.workspace_default_screen_count);
                ScreenViewGroup.defaultScreen = context.getResources().getInteger(R.integer.workspace_default_screen);

                //DOCKBAR CONFIG
                BaseMagicDockbar.maxScreens = context.getResources().getInteger(R.integer.dockbar_max_screens);
                BaseMagicDockbar.defaultMainScreen = context.getResources().getInteger(R.integer.dockbar_default_main_screen);
                BaseMagicDockbar.cellCounts = context.getResources().getInteger(R.integer.dockbar_cell_counts);
                PressFeedback.enabled = context.getResources().getBoolean(R.integer.show_click_state_on_sliding_screen);

                //FOLDER CONFIG
                FolderIconTextView.unsetIndex = context.getResources().getInteger(R.integer.folder_icon_contain_items);

                AppRegistry.register();

                BroadcastActions.refreshUiAction = context.getPackageName() + ".internal.launcher.refreshUI";
                HiBroadcastReceiver.installShortcutAction = context.getPackageName() + ".install_shortcut";
                HiBroadcastReceiver.refreshIconAction = context.getPackageName() + ".internal.refresh.icon";
                HiBroadcastReceiver.applicationHintAction = context.getPackageName() + ".application.hint";


                // The strategy gets onLaunch only after every static value above is filled in, so
                // it can rely on them.
                if (strategy != null) {
                    strategy.onLaunch(context);
                }
            }
        } catch (Exception ex) {
            // Any failure is only logged; fields assigned before the failing step keep their new
            // values and the rest keep their defaults.
            Log.e("LauncherConfig", ex.toString());
        }
    }

    /**
     * 启动预加载动作
     */
    public static void preLoad(Context context) {
        // Does nothing until a strategy has been set or taken over by init.
        if (getStrategy() != null) {
            getStrategy().onPreLoad(context);
        }
    }

    public static void initLayout(Context context, boolean init) {
        // The flag is set before the try block, so a run that throws is not repeated.
        if (configured) {
            return;
        }
        if (strategy != null) {
            configured = true;
            try {
                // With init true, the strategy prepares and supplies the cell sizes, and the
                // matching type is stored before the sizes. Otherwise the sizes are rebuilt from
                // the stored type, and both paths then apply cell placement and dockbar layout.
                if (init) {
                    strategy.prepare(context);
                    int[] preferenceGrid = strategy.getCellSizes(context);
                    LauncherSettings.getInstance().setGridType(gridTypeOf(preferenceGrid));
                    LauncherSettings.getInstance().setGridSizes(preferenceGrid);
                } else {
                    restoreGrid(context);
                }
                CellPlacer.apply(context, false);
                DockbarLayoutConfig.configure(context, false);
                Log.i("LauncherConfig", "end init()");
            } catch (Exception ex) {
                Log.e("LauncherConfig", ex.toString());
            }
        }
    }

    /**
     * default size of grid
     */
    public static int[] defaultGrid(Context context) {
        // Checks run from smallest to largest, so a later match overrides an earlier one: a tall
        // tablet ends at 5x5, a tall phone at 4x5, and any other screen at 4x4.
        int[] size = {4, 4};
        if (DisplayUtils.isTallScreen()) {
            size[0] = 4;
            size[1] = 5;
        }
        if (DisplayUtils.isLargeScreen() || DisplayUtils.isXLargeScreen() || DisplayUtils.isTablet()) {
            size[0] = 5;
            size[1] = 5;
        }
        return size;
    }

    /**
     * Maps a two-entry size to the type restoreGrid reads back: null or {4,4} gives 0, {4,5} gives
     * 1, {5,5} gives 2, and anything else, such as {5,6} or {5,4}, gives 3. A non-null array needs
     * at least two entries.
     */
    public static int gridTypeOf(int[] size) {
        if (size == null || (size[0] == 4 && size[1] == 4)) {
            return 0;
        }
        if (size[0] == 4 && size[1] == 5) {
            return 1;
        }
        if (size[0] == 5 && size[1] == 5) {
            return 2;
        }
        return 3;  // customized grid
    }

    private static void restoreGrid(Context context) {
        int[] defaultSize;
        // Types 0 to 2 rebuild their fixed sizes, type 3 copies the first two stored sizes into a
        // new array, and any other value falls back to 4x4.
        switch (LauncherSettings.getInstance().getGridType()) {
            case 0:
                defaultSize = new int[]{4, 4};
                break;
            case 1:
                defaultSize = new int[]{4, 5};
                break;
            case 2:
                defaultSize = new int[]{5, 5};
                break;
            case 3:
                int[] storedSize = LauncherSettings.getInstance().getGridSizes();
                defaultSize = new int[]{storedSize[0], storedSize[1]};
                break;
            default:
                defaultSize = new int[]{4, 4};
        }
        LauncherSettings.getInstance().setGridSizes(defaultSize);
    }
}
