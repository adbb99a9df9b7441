/*
 * Splits a provider URI into a table name and a WHERE clause: two path segments name a table, and
 * a third segment is a row id.
 */
package com.minodex.launcher.model;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/** Table and selection parsed from a model URI. */
class UriQuery {
    public final String table;
    public final String selection;
    public final String[] selectionArgs;

    UriQuery(final Uri uri, final String selection, final String[] selectionArgs) {
        if (uri.getPathSegments().size() == 2) {
            this.table = uri.getPathSegments().get(1);
            this.selection = selection;
            this.selectionArgs = selectionArgs;
        } else if (uri.getPathSegments().size() == 3) {
            if (!TextUtils.isEmpty(selection)) {
                throw new UnsupportedOperationException(
                        "WHERE clause not supported: " + uri);
            }
            this.table = uri.getPathSegments().get(1);
            this.selection = "_id=" + ContentUris.parseId(uri);
            this.selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }

    /**
     * Accepts only whole-table URIs; a row URI throws here.
     */
    UriQuery(Uri uri) {
        if (uri.getPathSegments().size() == 2) {
            this.table = uri.getPathSegments().get(1);
            this.selection = null;
            this.selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }
}
