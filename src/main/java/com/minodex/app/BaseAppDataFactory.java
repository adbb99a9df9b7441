/*
 * Builds launcher AppItem entries from package-manager results. loadAppsForPackage lists every
 * activity that answers MAIN with category LAUNCHER and keeps those of one package. It turns each
 * into an item through createAppInfo, then marks it restored and gives it the default icon.
 */
package com.minodex.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.item.AppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseAppDataFactory {
    public static List loadAppsForPackage(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        // packageName must be non-null because equals is called on it; a package with no launcher
        // activity yields an empty list.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
        List<AppItem> list = new ArrayList<AppItem>();
        if (apps != null) {
            int count = apps.size();
            for (int i = 0; i < count; i++) {
                ResolveInfo app = apps.get(i);
                if (packageName.equals(app.activityInfo.packageName)) {
                    AppItem info = createAppInfo(app);
                    info.icon = BitmapUtils.getDefaultIcon(context.getResources());
                    info.restored = true;
                    list.add(info);
                }
            }
        }
        return list;
    }

    public static AppItem createAppInfo(ResolveInfo info) {
        AppItem appInfo = new AppItem(info);
        String sourceDir = info.activityInfo.applicationInfo.sourceDir;
        try {
            if (!StringUtils.isEmpty(sourceDir)) {
                // File.lastModified gives 0 when the APK path cannot be read, so insertTime stays
                // 0 instead of failing.
                appInfo.insertTime = new File(sourceDir).lastModified();
            }
            // Bit 1 of the application flags is the system-app flag, so system apps get rank 1.
            if ((info.activityInfo.applicationInfo.flags & 1) != 0) {
                appInfo.rank = 1;
            }
        } catch (Exception ex) {
            // On failure the item is still returned, with whatever fields were set before the
            // exception.
            Log.e("BaseAppDataFactory", sourceDir + " can't open!");
        }
        return appInfo;
    }
}
