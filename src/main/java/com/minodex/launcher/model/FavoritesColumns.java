/*
 * Column interface that adds nothing to BaseColumns' _ID and _COUNT.
 */
package com.minodex.launcher.model;

import android.provider.BaseColumns;

public interface FavoritesColumns extends BaseColumns {

}
