/*
 * Carries out launcher-internal shortcuts: the action of the wrapped item's intent decides what
 * execute does. getAction and equals expose that same action, so the switcher can match commands
 * and skip duplicates. Every branch acts only when the context is a Launcher.
 */
package com.minodex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.appslist.AppslistActivity;
import com.minodex.launcher.integratefoler.IntegrateFolderManager;
import com.minodex.launcher.item.AppItem;

public class LauncherIntentCommand implements IntentCommand {
    private Context context;
    private AppItem appInfo;
    /**
     * Handler(Callback) binds to the creating thread's Looper, so a command must be constructed on
     * a thread that has one.
     */
    Handler handler = new Handler(new CommandMessageCallback(this));

    public LauncherIntentCommand(AppItem appInfo) {
        this.appInfo = appInfo;
    }

    public void execute(Context context, int itemId, View view) {
        this.context = context;
        String className = this.appInfo.intent.getAction();
        if (context instanceof Launcher) {
            if ("com.minodex.launcher.OPEN_DRAWER".equals(className)) {
                Intent appList = new Intent(context, AppslistActivity.class);
                this.context.startActivity(appList);
                IntegrateFolderManager folderManager = ((Launcher) context).initSingleScreen();
                // When a folder is still in progress, it is opened 500 ms later on the launcher's
                // handler, after the app list has started.
                if (folderManager != null && folderManager.isFolderInProgress()) {
                    ((Launcher) context).handler.postDelayed(new DrawerOpenRunnable(this, folderManager), 500);
                }
            } else if (!"com.minodex.launcher.feedback".equals(className)) {
                if ("com.minodex.launcher.OPEN_WPSHOP".equals(className)) {
                    Intent intent = new Intent();
                    // The wallpaper screen is started by class name inside the context's own
                    // package.
                    intent.setClassName(context, "com.minodex.launcher.wallpaper.main.widget.WpMainActivity");
                    ActivityLauncher.startActivity(context, intent);
                } else if ("com.minodex.launcher.systemsetting".equals(className)) {
                    // The transition override that follows casts the context to Activity and
                    // applies to the settings screen just started.
                    ActivityLauncher.startActivity(context, new Intent("android.settings.SETTINGS"));
                    ((Activity) context).overridePendingTransition(R.anim.bbase_enter_snapshot, R.anim.bbase_hold);
                } else if ("com.minodex.launcher.battery".equals(className)) {
                }
            }
        }
    }


    /**
     * The action is read from the item's intent on every call, not cached.
     */
    public String getAction() {
        return this.appInfo.intent.getAction();
    }

    /**
     * Two commands are equal when their actions are equal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof IntentCommand)) {
            return false;
        }
        return getAction().equals(((IntentCommand) o).getAction());
    }
}
