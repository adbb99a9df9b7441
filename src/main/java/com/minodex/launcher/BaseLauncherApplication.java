/*
 * Sets up the launcher process in onCreate in a set order: layout policy, then the subclass hooks,
 * then the app filter, then the model built on that filter. Subclasses supply the strategy, the
 * filter and the model, and may fill in the four hooks, which are empty by default.
 */
package com.minodex.launcher;

import android.app.Application;
import android.content.Context;

import com.minodex.launcher.layout.DockbarPolicy;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.loader.PreLoadStrategy;
import com.minodex.launcher.support.AppFilter;

/**
 * Application base of the launcher. onCreate runs the hooks in a fixed order and builds the
 * app filter and the launcher model, which every launcher activity then shares.
 */
public abstract class BaseLauncherApplication extends Application {

    /**
     * The launcher model; package broadcasts are handed to it, and the launcher binds to it.
     */
    public BaseLauncherModel model;
    /**
     * Icon and title cache of the apps, the same object getAppFilter returns.
     */
    public AppFilter itemCache;

    /**
     * The layout configuration comes first: AppContextHolder's paths, which every later step may
     * touch, need it. The content provider may already have done it; then only the application
     * context and the strategy are set here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // getPreLoadStrategy runs inside super.onCreate, so a subclass must not depend on fields
        // it assigns after calling super.onCreate().
        DockbarPolicy.init(this, getPreLoadStrategy());
        onInit();
        ensureDirectories();
        initCrashHandler();
        initAnalytics();
        // The filter is built before the model because createModel takes it. getAppFilter and
        // model stay null until these lines run.
        itemCache = createAppFilter(this);
        model = createModel(itemCache);
    }

    public AppFilter getAppFilter() {
        return itemCache;
    }

    /**
     * Empty by default. Runs after DockbarPolicy.init and before ensureDirectories.
     */
    public void onInit() {
    }

    public void ensureDirectories() {
    }

    public void initCrashHandler() {
    }

    public void initAnalytics() {
    }

    public abstract PreLoadStrategy getPreLoadStrategy();

    public abstract AppFilter createAppFilter(Context context);

    public abstract BaseLauncherModel createModel(AppFilter filter);
}
