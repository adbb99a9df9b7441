/*
 * Maps widget item types to built-in layouts through a static table. Each row holds a view name, a
 * resource name, span width and height, an enabled flag and a layout id. inflateWidgetByName first
 * takes a resource item's type from the row whose view name equals its icon resource, then
 * inflateWidget inflates that row's layout tagged with the item. putWidgetSpan matches the
 * resource name to set itemType and return the spans.
 */
package com.minodex.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

import com.minodex.launcher.item.ShortcutResourceItem;
import com.minodex.launcher.item.WidgetItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WidgetViewFactory {
	static Map widgetTable = new HashMap();
	static {		
		widgetTable.put(2035, new Object[] {
				"widget_weather_view_4x1", "widget_weather_4x1", 4, 1, true,
				R.layout.widget_weather_view_4x1 });
		widgetTable.put(2032, new Object[] {
				"widget_weather_view", "widget_weather", 4, 2, true,
				R.layout.widget_weather_view });
		widgetTable.put(2024, new Object[] {
			"widget_memory_clean_1x1", "widget_cleaner_1x1", 1, 1, true,
			R.layout.widget_memory_clean_1x1 });
	}

	public static View inflateWidget(WidgetItem item, Launcher launcher) {
		// An unknown type or a disabled row gives null. Example: type 2024 inflates the 1x1
		// memory-clean layout with the item as its tag.
		Object[] obj = (Object[]) widgetTable.get(item.itemType);
		View view = null;
		if (obj != null) {
			boolean isEnable = (Boolean) obj[4];
			if (isEnable) {
				view = inflateLayoutWithTag(launcher, item, (Integer) obj[5]);
			} else {
				return null;
			}
		}
		return view;
	}

	public static View inflateWidgetByName(WidgetItem item, Launcher launcher) {
		if (item instanceof ShortcutResourceItem) {
			String resourceName = ((ShortcutResourceItem) item).iconResource;
			Iterator widgets = widgetTable.entrySet().iterator();
			for (; widgets.hasNext();) {
				Map.Entry<Integer, Object[]> entry = (Map.Entry<Integer, Object[]>) widgets
						.next();
				// Compares the first column. With no match, itemType is left as it was.
				if (entry.getValue()[0].equals(resourceName)) {
					item.itemType = (int) entry.getKey();
					break;
				}
			}
		}
		return inflateWidget(item, launcher);
	}

	public static boolean insertItem(SQLiteDatabase db, ContentValues values,
			String resourceName) {
		db.insert(LauncherProvider.TABLE_NAME, null, values);
		return true;
	}

	public static int[] putWidgetSpan(ContentValues values, String resourceName) {
		int[] spans = null;
		for (Map.Entry<Integer, Object[]> entry : (Set<Map.Entry<Integer, Object[]>>) widgetTable
				.entrySet()) {
			// Compares the second column. Example: widget_weather stores itemType 2032 and returns
			// {4, 2}; an unknown name stores -1 and returns {0, 0}.
			if (entry.getValue()[1].equals(resourceName)) {
				values.put("itemType", entry.getKey());
				spans = new int[] { (Integer) entry.getValue()[2],
						(Integer) entry.getValue()[3] };
				return spans;
			}
		}
		values.put("itemType", -1);
		spans = new int[] { 0, 0 };
		return spans;
	}

	
	private static View inflateLayoutWithTag(Context context,
			WidgetItem item, int layoutResourceId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the view's layout params come only from whoever adds it
		// later.
		View view = inflater.inflate(layoutResourceId, null/* root */);
		view.setTag(item);
		return view;
	}
}
