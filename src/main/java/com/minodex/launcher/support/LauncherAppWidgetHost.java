/*
 * Widget host whose onCreateView makes every hosted app widget use a LauncherAppWidgetHostView;
 * the host id from the constructor goes straight to AppWidgetHost.
 */
package com.minodex.launcher.support;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import com.minodex.launcher.view.LauncherAppWidgetHostView;

public class LauncherAppWidgetHost extends AppWidgetHost {
    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    /**
     * Creates the launcher specific AppWidgetHostView.
     */
    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId,
                                             AppWidgetProviderInfo appWidget) {
        // Built from the context alone; AppWidgetHost binds the widget id and provider info to the
        // view after this returns.
        return new LauncherAppWidgetHostView(context);
    }
}
