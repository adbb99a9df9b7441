/*
 * Builds the short recent-apps list. queryRecentTasks turns up to 20 ActivityManager recent tasks
 * into AppItems. getRecentApps pads a short result with launcher activities, drops repeated
 * packages and this app's own package, and keeps at most five. The result goes back in the same
 * list object that queryRecentTasks created.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.item.AppItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentAppsProvider {
    /**
     * The provider holds no state; the instance exists only to be shared.
     */
    private static RecentAppsProvider instance;

    private RecentAppsProvider() {
    }

    public static RecentAppsProvider getInstance() {
        if (instance == null) {
            instance = new RecentAppsProvider();
        }
        return instance;
    }

    public List getRecentApps(Context context) {
        List recentTasks = this.queryRecentTasks(context, 20);
        PackageManager packageManager;
        // 如果最近应用个数小于6就添加安装的应用做为最近应用
        if (recentTasks.size() < 6) {
            packageManager = context.getPackageManager();
            List localIntents = IntentUtils.queryLauncherActivities(packageManager);
            // At most eight launcher activities are added. Example: two recent tasks plus twenty
            // launcher activities give ten entries before filtering.
            int apps = localIntents.size() > 8 ? 8 : localIntents.size();
            for (int i = 0; i < apps; i++) {
                AppItem stubItem = new AppItem();
                ResolveInfo info = (ResolveInfo) localIntents.get(i);
                // These items carry only a ComponentName built from the package name; no intent is
                // set on them.
                stubItem.component = new ComponentName(info.activityInfo.packageName, "acme");
                recentTasks.add(stubItem);
            }
        }
        List recentList = new ArrayList();
        // Keeps the first occurrence of each package and preserves order. Example: [A, B, A, self,
        // C] becomes [A, B, C].
        Iterator tasksIterator = recentTasks.iterator();
        while (tasksIterator.hasNext()) {
            boolean flag = false;
            AppItem appItem = (AppItem) tasksIterator.next();
            Iterator containIterator = recentList.iterator();
            AppItem checkedItem;
            while (containIterator.hasNext()) {
                checkedItem = (AppItem) containIterator.next();
                if (appItem.component.getPackageName().equals(checkedItem.component.getPackageName())) {
                    flag = true;
                    break;
                }
            }
            if (!flag && !appItem.component.getPackageName().equals(context.getPackageName())) {
                recentList.add(appItem);
            }
        }
        // subList is a view into recentList, not recentTasks, so clearing recentTasks below does
        // not affect the entries being copied back.
        if (recentList.size() > 5) {
            recentList = recentList.subList(0, 5);
        }
        recentTasks.clear();
        recentTasks.addAll(recentList);
        return recentTasks;
    }

    private List queryRecentTasks(Context context, int count) {
        List items = new ArrayList();
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        try {
            // If SecurityException is thrown by this call, the list comes back empty, which makes
            // getRecentApps pad it with launcher activities.
            List tasks = activityManager.getRecentTasks(count, 0);
            for (int i = 0; i < tasks.size(); i++) {
                android.app.ActivityManager.RecentTaskInfo taskInfo = (android.app.ActivityManager.RecentTaskInfo) tasks.get(i);
                ResolveInfo resolveInfo = packageManager.resolveActivity(taskInfo.baseIntent, 0);
                // Tasks whose base intent no longer resolves to an activity are skipped.
                if (resolveInfo == null) {
                    continue;
                }
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                // Entries from com.android.packageinstaller are left out of the list.
                if ("com.android.packageinstaller".equals(packageName)) {
                    continue;
                }
                AppItem app = new AppItem(resolveInfo);
                app.restored = true;
                Intent intent = IntentUtils.getLaunchIntent(context, packageName);
                // The launch intent replaces the one AppItem's constructor set only when a launch
                // intent exists for the package.
                if (intent != null) {
                    app.intent = intent;
                }
                items.add(app);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return items;
    }
}
