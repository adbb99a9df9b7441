/*
 * Chooses which icon renderer draws a launcher tag, going by the AppItem's itemType and a few item
 * checks. Type checks run first, so an item of type 2015 or 2026 never reaches the special-item or
 * type-0 branches. The intent, all-apps and package-added providers are shared singletons, while
 * the calendar and refresh renderers are built new on each call. A null tag, a non-AppItem tag or
 * an unmatched item falls through to the base IconFactory.
 */
package com.minodex.app.icon;

import android.content.Context;

import com.minodex.app.CalendarIconHelper;
import com.minodex.app.icon.provider.AllAppsIconProvider;
import com.minodex.app.icon.provider.IntentIconProvider;
import com.minodex.app.icon.provider.PackageAddedIconProvider;
import com.minodex.app.icon.provider.RefreshIconProvider;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.view.icon.render.IconRenderer;
import com.minodex.launcher.view.icon.render.app.AsyncAppIconRenderer;
import com.minodex.launcher.view.icon.ui.factory.IconFactory;

public class AppIconFactory extends IconFactory {

	@Override
	public IconRenderer createIcon(Object tag) {
		Context context = AppContextHolder.getContext();

		if (tag != null && tag instanceof AppItem) {
			AppItem itemInfo = (AppItem) tag;

			// For type 2015, calendar apps get their own asynchronous renderer and every other
			// item shares the intent-driven provider.
			if (2015 == itemInfo.itemType) {
				if(CalendarIconHelper.getInstance().isCalendarApp(itemInfo)) {
					return new AsyncAppIconRenderer();
				}
				return IntentIconProvider.getInstance();
			}

			if (2026 == itemInfo.itemType) {
				return AllAppsIconProvider.getInstance();
			}
			
			if (IconLoader.isSpecialItem(context, itemInfo)) {
				return PackageAddedIconProvider.getInstance();
			}

			// Type 0 gets a fresh RefreshIconProvider, so no broadcast state is shared between
			// these icons.
			if (itemInfo.itemType == 0) {
				return new RefreshIconProvider();
			}
		}

		return super.createIcon(tag);
	}
}
