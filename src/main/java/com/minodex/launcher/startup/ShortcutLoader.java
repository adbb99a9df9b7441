package com.minodex.launcher.startup;

import android.content.Context;
import android.os.MessageQueue;

import com.minodex.launcher.item.AppItem;
import com.minodex.app.icon.IconLoader;
import com.minodex.apps.lookup.AppLookup;

import java.util.List;

/**
 * The item in the data source do not have the full information, here we load
 * the correct resource to the item
 */
public class ShortcutLoader {

    /**
     * Create a task that loads the items and hands the idle handler back to
     * the queue after each batch.
     */
    public static Runnable createIdleLoadTask(int idledCount, Context context,
            MessageQueue queue, List items, MessageQueue.IdleHandler handler) {
        // idledCount becomes the task's batch size; -1 turns off the handler calls between
        // batches.
        return new IdleLoadTask(context, items, idledCount, queue, handler);
    }

    /**
     * Load the icon of an item that has no custom icon
     */
    static void loadShortcutDetails(Context context, AppItem item) {
        // Items with a custom icon are left unchanged.
        if (item.customIcon) {
            // items with a custom icon keep it
        } else {
            String intentUri = item.intent.toUri(0);
            String className = AppLookup.resolve(intentUri);
            // With no class name found, the item keeps whatever icon it already had.
            if (className != null) {
                item.icon = IconLoader.loadIcon(item, className);
            }
        }
    }

}
