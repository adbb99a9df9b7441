/*
 * Launcher entry for an app launch or other intent, with its title, icon and placement. An item is
 * built from a ResolveInfo, copied from another AppItem, or restored from a SerializableAppInfo.
 * It is written to storage either as a ContentProviderOperation or as ContentValues, and both
 * writers choose between a custom icon, a cached bitmap and an icon resource reference. equals
 * compares by component when one is set, and otherwise by intent action or by id.
 */
package com.minodex.launcher.item;

import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.minodex.app.SerializableAppInfo;
import com.minodex.framework.view.commonsliding.item.SlidingItem;
import com.minodex.launcher.support.AppFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AppItem extends LauncherItem implements SlidingItem {

    public int position;
    public boolean customIcon, useIconCache, restored, pinned;
    public Intent intent;
    public Bitmap icon;
    public ComponentName component;
    public Intent.ShortcutIconResource iconResource;
    public CharSequence title = "";
    public long insertTime = 0L;
    public int usageCount = 0;
    public boolean visible = true;
    public int rank;
    public long serialNumber = 0L;

    /**
     * Items with a component are equal when their components match. Without a component, a type
     * 2015 item with an intent action compares type and action, and every other item compares
     * itemId and itemType. For example, two component-less type 0 items that both have id 5 are
     * equal.
     */
    public boolean equals(Object o) {
        boolean result = false;

        if (o == this) {
            result = true;
        } else if (!(o instanceof AppItem)) {
            result = false;
        } else {
            AppItem other = (AppItem) o;

            if (component != null) {
                result = component.equals(other.component);
            } else {
                if ((intent == null) || (intent.getAction() == null)
                        || (itemType != 2015)) {
                    result = (itemId == other.itemId)
                            && (itemType == other.itemType);
                } else {
                    result = (itemType == other.itemType)
                            && (intent.getAction()
                            .equals(other.intent.getAction()));
                }
            }
        }

        return result;
    }

    /**
     * Builds an entry for the resolved activity with containerId -1; setComponent gives it
     * itemType 0 and a MAIN/LAUNCHER intent.
     */
    public AppItem(ResolveInfo info) {
        this.component = new ComponentName(info.activityInfo.applicationInfo.packageName,
                info.activityInfo.name);
        this.containerId = -1;
        setComponent(this.component);
    }

    /**
     * Same as the one-argument constructor, then passes the item and the info to
     * filter.applyResolveInfo.
     */
    public AppItem(ResolveInfo info, AppFilter filter) {
        this.component = new ComponentName(info.activityInfo.applicationInfo.packageName,
                info.activityInfo.name);
        this.containerId = -1;
        setComponent(this.component);
        filter.applyResolveInfo(this, info);
    }

    /**
     * Empty item of type 0; component and intent stay null until they are set.
     */
    public AppItem() {
        this.itemType = 0;
    }

    /**
     * Copy constructor. It shares the intent, icon bitmap, component and icon resource objects
     * with the source instead of copying them, and leaves pinned, usageCount and rank at their
     * defaults.
     */
    public AppItem(AppItem item) {
        super(item);

        this.title = item.title;
        this.icon = item.icon;
        this.component = item.component;
        this.position = item.position;
        this.insertTime = item.insertTime;
        this.intent = item.intent;
        this.restored = item.restored;
        this.customIcon = item.customIcon;
        this.useIconCache = item.useIconCache;
        this.iconResource = item.iconResource;
        this.serialNumber = item.serialNumber;
        this.visible = item.visible;
    }

    /**
     * Creates the icon through the filter only while none is cached; later calls return the cached
     * bitmap even for a different filter, and a null result is retried on the next call.
     */
    public Bitmap loadIcon(AppFilter filter) {
        if (this.icon == null) {
            this.icon = filter.createIcon(this);
        }

        return this.icon;
    }

    public AppItem duplicate() {
        return new AppItem(this);
    }

    /**
     * Fills a provider operation and ignores a null builder. Unlike writeToValues, it writes no
     * cell or span columns and no iconPackage for custom icons.
     */
    public void writeToOperation(ContentProviderOperation.Builder builder) {
        if (builder != null) {
            builder.withValue("itemType", Integer.valueOf(this.itemType));
            builder.withValue("container", Long.valueOf(this.containerId));
            builder.withValue("screen", Integer.valueOf(this.screen));
            builder.withValue("title", this.title != null ? this.title.toString() : null);
            builder.withValue("intent", this.intent != null ? this.intent.toUri(0) : null);

            // Custom icons are stored as bitmap bytes with iconType 1.
            if (this.customIcon) {
                builder.withValue("iconType", Integer.valueOf(1));
                builder.withValue("icon", bitmapToBytes(this.icon));
            } else {
                // A cached icon is saved only when caching is on and the item was not restored.
                // iconType is 0 either way, and a resource reference is added when one is set.
                if ((this.useIconCache) && (!this.restored)) {
                    builder.withValue("icon", bitmapToBytes(this.icon));
                }
                builder.withValue("iconType", Integer.valueOf(0));

                if (this.iconResource != null) {
                    builder.withValue("iconPackage", this.iconResource.packageName);
                    builder.withValue("iconResource", this.iconResource.resourceName);
                }
            }
        }
    }

    /**
     * Returns an AppItem, so callers that hold a LauncherItem get a copy with all the subtype
     * fields.
     */
    public LauncherItem copy() {
        return duplicate();
    }

    /**
     * Replaces any existing intent with a new MAIN/LAUNCHER intent for the component, and forces
     * itemType to 0.
     */
    public final void setComponent(ComponentName component) {
        this.component = component;
        this.intent = new Intent("android.intent.action.MAIN");
        this.intent.addCategory("android.intent.category.LAUNCHER");
        this.intent.setComponent(component);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        this.intent.setFlags(270532608);

        this.itemType = 0;
    }

    /**
     * Prefers the title, for example "ApplicationInfo(title=Mail)"; with a null title it falls
     * back to the component, then to the id.
     */
    public String toString() {
        if (this.title != null) {
            return "ApplicationInfo(title=" + this.title.toString() + ")";
        }

        return this.component != null ? this.component.toString() : "" + this.itemId;
    }

    public SerializableAppInfo toSerializable() {
        return new SerializableAppInfo(this);
    }

    /**
     * Writes the base placement columns, then the title, intent and icon data. For custom icons
     * the bitmap goes through putIcon, so a null icon writes no icon column, and iconPackage is
     * added only when it is non-empty.
     */
    public void writeToValues(ContentValues values) {
        super.writeToValues(values);
        values.put("title", this.title != null ? this.title.toString() : null);
        values.put("intent", this.intent != null ? this.intent.toUri(0) : null);
        if (this.customIcon) {
            values.put("iconType", Integer.valueOf(1));
            putIcon(values, this.icon);

            if ((this.iconResource != null)
                    && (!TextUtils.isEmpty(this.iconResource.packageName))) {
                values.put("iconPackage", this.iconResource.packageName);
            }

        } else {
            // Same cached-icon rule as writeToOperation: a restored item or one without icon
            // caching writes no icon bytes.
            if ((this.useIconCache) && (!this.restored)) {
                putIcon(values, this.icon);
            }
            values.put("iconType", Integer.valueOf(0));

            if (this.iconResource != null) {
                values.put("iconPackage", this.iconResource.packageName);
                values.put("iconResource", this.iconResource.resourceName);
            }
        }
    }

    /**
     * Rebuilds a restored item. The serialized time becomes itemId, and restored stops both
     * writers from saving a cached icon.
     */
    public AppItem(SerializableAppInfo info) {
        this.title = info.title;
        this.restored = true;
        this.itemId = info.time;
        // A type 2015 item keeps its saved intent as it is. Other types get a fresh launcher
        // intent for that intent's component, and itemType is set afterwards because setComponent
        // forces it to 0.
        if (info.type == 2015) {
            this.intent = info.intent;
        } else {
            setComponent(info.intent.getComponent());
        }
        this.itemType = info.type;
    }

    /**
     * The sliding-list position is kept in position and read back by getPosition.
     */
    @Override
    public void setPosition(int item) {
        this.position = item;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Compresses to PNG at quality 100 and returns null if the stream throws. The buffer is
     * presized at 4 bytes per pixel; for example, 48 x 48 gives 9216 bytes.
     */
    static byte[] bitmapToBytes(Bitmap bitmap) {
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.w("Favorite", "Could not write icon");
        }
        return null;
    }

    /**
     * Skips a null icon, so no icon column is written.
     */
    static void putIcon(ContentValues values, Bitmap icon) {
        if (icon != null) {
            values.put("icon", bitmapToBytes(icon));
        }
    }

    /**
     * Every item is placeable except one whose intent action is com.minodex.launcher.OPEN_DRAWER;
     * an item with no intent is placeable.
     */
    @Override
    public boolean isPlaceable() {
        if (intent == null || !"com.minodex.launcher.OPEN_DRAWER".equals(intent.getAction())) {
            return true;
        } else {
            return false;
        }
    }
}
