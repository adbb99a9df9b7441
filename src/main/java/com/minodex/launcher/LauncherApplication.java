/*
 * The launcher's Application subclass, which supplies launcher-specific pieces to
 * BaseLauncherApplication: the model, the app filter, the preload strategy, the crash handler and
 * the analytics handler. The base class builds these through the create and init hooks, so
 * createModel receives the filter that createAppFilter produced. onCreate starts the ad,
 * crash-report and config libraries, and turns on Stetho only in debuggable builds. onTerminate
 * stops the ad service that onCreate started.
 */
package com.minodex.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.baidu.batsdk.BatSDK;
import com.minodex.kitset.analytics.Analytics;
import com.minodex.kitset.config.ConfigLoader;
import com.minodex.kitset.util.ContextUtils;
import com.minodex.launcher.model.BaseLauncherModel;
import com.minodex.launcher.model.loader.PreLoadStrategy;
import com.minodex.launcher.support.AppFilter;
import com.minodex.launcher.support.DatabaseHandlerRegistry;
import com.minodex.storage.StorageUtils;
import com.facebook.stetho.Stetho;

public class LauncherApplication extends BaseLauncherApplication{
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is built into the runtime from API 21 on; install is needed only below it.
        if (Build.VERSION.SDK_INT < 21) {
            MultiDex.install(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init receives the application before any getInstance call. The result of the bare
        // getInstance call on the next line is discarded.
        AppAds.init(this);
        AppAds.getInstance();
        ContextUtils.initialize(this);
        AppAds.getInstance().start();
        BatSDK.init(this, "YOUR_BATSDK_APP_KEY");
        ConfigLoader.load(this);
        // The FLAG_DEBUGGABLE bit of the installed app's info gates Stetho, so dumpapp and the
        // WebKit inspector are wired up only in debug builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                            .build());
        }
    }

    @Override
    public void initAnalytics() {
        DatabaseHandlerRegistry.getInstance().setHandler( new Analytics());
    }

    @Override
    public PreLoadStrategy getPreLoadStrategy() {
        return DesktopLoader.getInstance();
    }

    @Override
    public BaseLauncherModel createModel(AppFilter filter) {
        // The filter reaches the model through the base constructor. In this app it is the
        // LauncherBitmapCache returned by createAppFilter.
        return new LauncherModel(this, filter);
    }

    @Override
    public AppFilter createAppFilter(Context context) {
        return new LauncherBitmapCache(context);
    }

    @Override
    public void initCrashHandler() {
        com.minodex.launcher.crash.CrashHandler.getInstance().init(this);
    }

    @Override
    public void ensureDirectories() {
        StorageUtils.ensureDirectories();
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on a device this
        // stop is not reached through this path.
        AppAds.getInstance().stop();
    }
}
