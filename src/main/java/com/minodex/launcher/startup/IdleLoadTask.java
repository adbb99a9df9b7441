package com.minodex.launcher.startup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.MessageQueue;
import android.os.MessageQueue.IdleHandler;

import com.minodex.app.icon.IconLoader;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.SystemShortcuts;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.support.AppFilter;

import java.util.List;

/**
 * Loads icon and label resources for a list of items, adding the idle
 * handler to the queue after each batch and once at the end.
 */
final class IdleLoadTask implements Runnable {
    final Context context;
    final List items;
    final int batchSize;
    final MessageQueue queue;
    final IdleHandler handler;

    IdleLoadTask(Context context, List items, int batchSize, MessageQueue queue,
            IdleHandler handler) {
        this.context = context;
        this.items = items;
        this.batchSize = batchSize;
        this.queue = queue;
        this.handler = handler;
    }

    @Override
    public void run() {
        PackageManager pm = context.getPackageManager();
        AppFilter filter = AppContextHolder.getAppFilter();
        int numItemsInBatchSeen = 0;
        for (int i = 0; i < items.size(); i++) {
            AppItem item = (AppItem) items.get(i);
            // Items of this type are skipped completely and do not count toward a batch.
            if (item.itemType == 2012) {
                continue;
            }
            // for system shortcuts the icon is looked up by the shortcut title
            if (item.itemType == 2015) {
                String shortcutName = SystemShortcuts.getShortcutTitle(item.intent.getAction());
                // An empty title leaves the item's icon unchanged.
                if (!StringUtils.isEmpty(shortcutName)) {
                    item.icon = IconLoader.loadIcon(item, shortcutName);
                }
            } else {
                // for app items, we need to get resources
                ResolveInfo resolveInfo = IntentUtils.resolveActivity(item.intent, pm);
                // Unresolvable intents leave the item as it was.
                if (resolveInfo != null) {
                    // app filter
                    filter.applyResolveInfo(item, resolveInfo);
                    // shortcut details
                    ShortcutLoader.loadShortcutDetails(context, item);
                }
            }
            if (batchSize != -1) {
                // The counter resets after reaching batchSize, so the handler is added once per
                // batchSize + 1 counted items, e.g. 4 with batchSize 3.
                if (numItemsInBatchSeen == batchSize) {
                    queue.addIdleHandler(handler);
                    numItemsInBatchSeen = 0;
                } else {
                    numItemsInBatchSeen++;
                }
            }
        }
        // Always added once at the end, even for an empty list.
        queue.addIdleHandler(handler);
    }
}
