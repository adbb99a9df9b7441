/*
 * Holds a table of built-in launcher shortcuts and lookups over it. Each row has a title string
 * resource, a drawable resource, an action string and a title key. createShortcut matches a
 * localized title to its row and builds an AppItem of type 2015 with that row's icon and an intent
 * carrying its action.
 */
package com.minodex.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.minodex.launcher.item.AppItem;
import com.minodex.kitset.util.BitmapUtils;

public class SystemShortcuts {
    /**
     * Rows are matched either by the localized string of column 0 or by the exact action in column
     * 2. The first match wins, so a repeated title or action resolves to the earlier row.
     */
    static Object[][] shortcuts = {
                            {R.string.ALLAPPS, R.drawable.bingo_allapps,
                                    "com.minodex.launcher.OPEN_DRAWER", "bingo_allapps"},
                            {R.string.BINGOSHOP, R.drawable.bingo_wpshop_icon,
                                    "com.minodex.launcher.OPEN_WPSHOP", ""},
                            // 增加系统设置
                            {R.string.SYSTEMSETTINGS, R.drawable.bingo_systemsettings,
                                    "com.minodex.launcher.systemsetting", "com.android.settings|com.android.settings.settings"}};

    public static AppItem createShortcut(Context context, String itemTitle) {
        AppItem appItem = new AppItem();
        appItem.customIcon = false;
        appItem.title = itemTitle;
        // A title not found in the table gives -1 here, and getDrawable(-1) then throws
        // Resources.NotFoundException, so only titles from the table can be used.
        int iconId = getIconResource(context, itemTitle);
        appItem.iconResource = android.content.Intent.ShortcutIconResource
                .fromContext(context, iconId);
        appItem.itemType = 2015; // 特殊图标，设置为2015
        String action = getShortcutAction(context, itemTitle);
        Drawable icon = context.getResources().getDrawable(iconId);
        appItem.icon = BitmapUtils.toBitmap(icon);
        appItem.intent = new Intent(action);
        return appItem;
    };

    public static int getIconResource(Context context, String name) {
        Resources resources = context.getResources();
        for (Object[] shortcut : shortcuts) {
            if (resources.getString((Integer) shortcut[0])
                    .equals(name)) {
                return (Integer) shortcut[1];
            }
        }
        return -1;
    }

    /**
     * Compares the argument with the action column and returns the matching row's title key, or an
     * empty string when no row matches.
     */
    public static String getShortcutTitle(String packageName) {

        for (Object[] shortcut : shortcuts) {
            if (((String) shortcut[2]).equals(packageName)) {
                return (String) shortcut[3];
            }
        }
        return "";
    }

    /**
     * Returns the action for a localized title, or an empty string when no row matches, which
     * gives an Intent with an empty action.
     */
    private static String getShortcutAction(Context context, String name) {
        Resources resources = context.getResources();
        for (Object[] shortcut : shortcuts) {
            if (resources.getString((Integer) shortcut[0])
                    .equals(name)) {
                return (String) shortcut[2];
            }
        }
        return "";
    }
}
