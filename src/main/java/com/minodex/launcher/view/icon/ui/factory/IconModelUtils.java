/*
 * Static helpers that narrow an arbitrary tag to AppItem, test whether an item's intent is known
 * to AppLookup, and route renderer creation through the factory held by IconFactoryHolder.
 */
package com.minodex.launcher.view.icon.ui.factory;

import com.minodex.apps.lookup.AppLookup;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.view.icon.render.IconRenderer;

/**
 * Helpers for item tags and the icon renderers created for them.
 */
public class IconModelUtils {

    public static AppItem asItemInfo(Object tag) {
        if (tag == null) {
            return null;
        }
        if (!(tag instanceof AppItem)) {
            return null;
        }
        return (AppItem) tag;
    }

    public static boolean isResolvable(AppItem info) {
        if (info == null) {
            return false;
        }
        // Any non-null label counts, even an empty one, while IconFactory treats an empty label as
        // missing.
        return AppLookup.getInstance().getLabel(info.intent) != null;
    }

    public static IconRenderer createIconModel(Object tag) {
        return IconFactoryHolder.getInstance().getFactory().createIcon(tag);
    }

    public static boolean isShortcutResolvable(AppItem info) {
        if (info == null || info.intent == null) {
            return false;
        }
        if (1 != info.itemType) {
            return false;
        }
        // Only shortcut items (itemType 1) with an intent get here; the intent becomes a URI
        // string with flags 0 before resolution.
        return AppLookup.resolve(info.intent.toUri(0)) != null;
    }
}
