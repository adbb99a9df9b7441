/*
 * Launcher item interface that only extends FavoritesColumns and adds no members.
 */
package com.minodex.launcher;

import com.minodex.launcher.model.FavoritesColumns;

public interface LauncherItemBase extends FavoritesColumns {
}
