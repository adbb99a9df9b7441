/*
 * Builds the entry lists for the edit view's sliding panels: widgets, the open-drawer shortcut,
 * and transition-effect menu items made from parallel resource arrays.
 */
package com.minodex.launcher.edit;

import android.content.Context;
import android.content.res.Resources;

import com.minodex.framework.effect.FilterIds;
import com.minodex.launcher.R;
import com.minodex.launcher.edit.menu.MenuItem2;
import com.minodex.launcher.edit.shortcut.DrawerShortcutItem;
import com.minodex.widget.BuiltinWidget;
import com.minodex.widget.WidgetManager;

import java.util.ArrayList;
import java.util.List;

public class EditListBuilder {

    public static List widgetEntries(Context context) {
        List list = new ArrayList();
        // The memory-clean built-in widget always comes first, ahead of WidgetManager's default
        // widgets.
        list.add(0, BuiltinWidget.createMemoryCleanWidget());
        list.addAll(WidgetManager.getInstance().getDefaultWidgets());
        return list;
    }

    public static List shortcutEntries(Context context) {
        List list = new ArrayList();
        // The shortcut list holds only the open-drawer entry.
        list.add(DrawerShortcutItem.createOpenDrawer());
        return list;
    }


    /**
     * Builds one MenuItem2 for each title and pairs index i with icons[i] and FILTER_IDS[i]. Each
     * icon name is looked up as a drawable in this app's package at run time.
     */
    public static List menuEntries(Context context) {
        List list = new ArrayList();
        Resources resources = context.getResources();
        String[] titles = resources.getStringArray(R.array.menu_effect_titles);
        int[] effect_ids = FilterIds.FILTER_IDS;
        String[] icons = resources.getStringArray(R.array.menu_effect_icons);
        // The titles array sets the count, so menu_effect_icons and FilterIds.FILTER_IDS need at
        // least as many entries, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < titles.length; i++) {
            MenuItem2 item = new MenuItem2();
            item.title = titles[i];
            item.icon = resources.getDrawable(resources.getIdentifier(icons[i], "drawable", context
                    .getPackageName()));
            item.effectId = effect_ids[i];
            list.add(item);
        }
        return list;
    }
}
