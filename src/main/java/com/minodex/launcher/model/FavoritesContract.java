/*
 * Builds content URIs for the favorites table from the authority, sub-path and table name, with
 * the last two forming two path segments, an optional id segment after them, and a notify query
 * flag. The fields are mutable statics, so reassigning one changes every URI built afterwards. For
 * example, getItemUri(42, false) ends in /favorites/42?notify=false.
 */
package com.minodex.launcher.model;

import android.net.Uri;

public class FavoritesContract implements FavoritesColumns {

    public static String authority = "com.minodex.launcher.settings";
    public static String subPath = "com.minodex.launcher.sub";
    public static String tableName = "favorites";

    public static Uri getUri() {
        return Uri.parse(
                "content://" + authority + "/" + subPath + "/" + tableName + "?notify=true"
        );
    }

    public static Uri getUriNoNotify() {
        return Uri.parse(
                "content://" + authority + "/" + subPath + "/" + tableName + "?notify=false"
        );
    }

    public static Uri getItemUri(long id, boolean notify) {
        return Uri.parse(
                "content://" + authority + "/" + subPath + "/" + tableName + "/" + id + "?notify=" + notify
        );
    }

}
