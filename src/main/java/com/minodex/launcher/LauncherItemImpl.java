/*
 * Final class joining FavoritesContract with LauncherItemBase, adding no members of its own.
 */
package com.minodex.launcher;

import com.minodex.launcher.model.FavoritesContract;

public final class LauncherItemImpl extends FavoritesContract implements LauncherItemBase {
	
}
