/*
 * Caches a title and bitmap icon per activity for the launcher's items. getIcon fills the cache
 * lazily from the package manager, applyResolveInfo fills it from a query result, addItem seeds it
 * from an item's own icon, and createIcon forces a reload. Every key is cachePrefix followed by
 * the component's flattened name. The icon map is guarded by the instance lock, while the package
 * manager loads in createIcon and applyResolveInfo run outside it. The separate bitmap map is not
 * locked.
 */
package com.minodex.launcher.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Icon and title cache of the launcher's apps, one IconData per activity, plus a bitmap cache by
 * resource name for the subclass. Icons are drawn at the launcher's icon size.
 */
public class AppFilter {

    protected final Context context;
    /**
     * Put before every activity key, so that a subclass can give each app version its own keys.
     */
    protected String cachePrefix = "";
    /**
     * Bitmaps by resource name, used by getBitmap and putBitmap.
     */
    protected Map cache = new HashMap();
    /**
     * For example, with an empty prefix the component pkg/pkg.Main is keyed "pkg/pkg.Main".
     * Missing activities are cached too, marked as not installed.
     */
    private final Map<String, IconData> icons = new HashMap<String, IconData>();

    public AppFilter(Context context) {
        this.context = context;
    }

    /**
     * True unless the launcher is disabled (AppInfo.isEnabled, read once).
     */
    public static boolean isEnabled(Context context) {
        return AppContextHolder.isCachedEnabled();
    }

    /**
     * True while the launcher draws the wallpaper itself.
     */
    public static boolean isActive(Context context) {
        return AppContextHolder.selfDrawnWallpaper;
    }

    public Bitmap getBitmap(String resource) {
        return (Bitmap) cache.get(resource);
    }

    public void putBitmap(String resourceName, Bitmap bitmap) {
        cache.put(resourceName, bitmap);
    }

    /**
     * The cached icon and title of an activity, loaded from the package manager on first use. An
     * activity that is not installed gets the default icon and isInstalled false.
     */
    public synchronized IconData getIcon(ComponentName component) {
        String key = cachePrefix + component.flattenToString();
        IconData data = icons.get(key);
        if (data == null) {
            // The load runs under the lock, so concurrent callers wait. A not-installed result is
            // cached as well and stays until createIcon reloads the entry or addItem replaces it.
            data = load(component);
            icons.put(key, data);
        }
        return data;
    }

    /**
     * The cached icon of the item's activity; the default icon when the item has no component.
     */
    public Bitmap getIcon(AppItem item) {
        if (item.component == null) {
            return getDefaultIcon(item);
        }
        return getIcon(item.component).icon;
    }

    /**
     * Loads the icon of the item's activity afresh and caches it.
     */
    public Bitmap createIcon(AppItem item) {
        if (item.component == null) {
            return getDefaultIcon(item);
        }
        // Loading outside the lock keeps other callers from waiting on the package manager. The
        // put overwrites any cached entry, including a not-installed one.
        IconData data = load(item.component);
        synchronized (this) {
            icons.put(cachePrefix + item.component.flattenToString(), data);
        }
        return data.icon;
    }

    /**
     * Sets and returns the item's icon from the cache.
     */
    public Bitmap loadIcon(AppItem item) {
        item.icon = getIcon(item);
        return item.icon;
    }

    /**
     * The activity's label; empty when the item has no component.
     */
    public String loadTitle(AppItem item) {
        if (item.component == null) {
            return "";
        }
        return getIcon(item.component).title;
    }

    public Bitmap getDefaultIcon(AppItem item) {
        return BitmapUtils.getDefaultIcon(context.getResources());
    }

    /**
     * Fills the item from a resolved activity: the component when it has none, the title when it
     * is empty, and the icon unless the item carries a custom one. Icon and title are cached.
     */
    public void applyResolveInfo(AppItem item, ResolveInfo info) {
        PackageManager pm = context.getPackageManager();
        ActivityInfo activityInfo = info.activityInfo;
        // The key comes from the resolved activity even when the item already holds a different
        // component.
        ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        if (item.component == null) {
            item.setComponent(component);
        }

        IconData data;
        String key = cachePrefix + component.flattenToString();
        synchronized (this) {
            // An entry already cached, even a not-installed one from load, is reused and not
            // replaced.
            data = icons.get(key);
        }
        if (data == null) {
            data = new IconData();
            CharSequence label = info.loadLabel(pm);
            data.title = label != null ? label.toString() : "";
            data.icon = BitmapUtils.toBitmap(info.loadIcon(pm), context);
            data.isInstalled = true;
            synchronized (this) {
                icons.put(key, data);
            }
        }

        // A title the item already has is kept; only an empty title takes the activity's label.
        if (StringUtils.isEmpty(item.title)) {
            item.title = data.title;
        }
        if (!item.customIcon) {
            item.icon = data.icon;
        }
    }

    /**
     * Caches the icon and title an item already carries, unless its icon is custom.
     */
    public synchronized void addItem(AppItem item) {
        // Items with a custom icon are skipped, so the cache keeps the activity's own icon. Any
        // existing entry for the same key is replaced.
        if (item.component != null && item.icon != null && !item.customIcon) {
            IconData data = new IconData();
            data.title = item.title != null ? item.title.toString() : "";
            data.icon = item.icon;
            data.isInstalled = true;
            icons.put(cachePrefix + item.component.flattenToString(), data);
        }
    }

    private IconData load(ComponentName component) {
        PackageManager pm = context.getPackageManager();
        IconData data = new IconData();
        try {
            ActivityInfo info = pm.getActivityInfo(component, 0);
            CharSequence label = info.loadLabel(pm);
            data.title = label != null ? label.toString() : "";
            data.icon = BitmapUtils.toBitmap(info.loadIcon(pm), context);
            data.isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            data.title = "";
            data.icon = BitmapUtils.getDefaultIcon(context.getResources());
            data.isInstalled = false;
        }
        return data;
    }
}
