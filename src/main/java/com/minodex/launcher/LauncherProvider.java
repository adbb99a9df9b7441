/*
 * Content provider for the launcher table. On creation it makes sure the application holder is set
 * and registers the analytics handler. Its database is opened through LauncherDatabaseHelper.
 */
package com.minodex.launcher;

import android.content.Context;

import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.model.BaseLauncherProvider;
import com.minodex.launcher.model.DatabaseHelper2;

public class LauncherProvider extends BaseLauncherProvider {

    public static int databaseVersion = 1;

    /**
     * Fills the base CREATE_TABLE_SQL template for "favorites" with ishidden, hiddenpos and
     * launchcount columns. launchcount starts at 0 and is raised by LauncherModel's increment
     * methods.
     */
    public static String extraColumns = String.format(
            CREATE_TABLE_SQL,
            "favorites",
            ", ishidden INTEGER , hiddenpos INTEGER , launchcount INTEGER default 0 "
    );

    @Override
    public boolean onCreate() {

        super.onCreate();
        ensureLauncherInitialized();
        return true;
    }

    /**
     * A provider can be created before the application has set AppContextHolder, so the holder is
     * initialized from the provider's context first. The cast then requires the application to be
     * a LauncherApplication.
     */
    private void ensureLauncherInitialized() {
        Context context = getContext();

        if (AppContextHolder.getApplication() == null) {
            AppContextHolder.init(context);
        }
        LauncherApplication application = (LauncherApplication) AppContextHolder.getApplication();
        application.initAnalytics();
    }

    @Override
    public DatabaseHelper2 createDatabaseHelper() {
        return new LauncherDatabaseHelper(getContext());
    }



}
