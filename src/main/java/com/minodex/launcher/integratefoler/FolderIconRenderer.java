/*
 * Folder icon listener that reacts to an item being added to a folder icon. It copies the folder's
 * first items, loads their icons on a thread pool, and then sets the icon's title and redraws it
 * once the calling thread's message queue goes idle.
 */
package com.minodex.launcher.integratefoler;

import android.os.Looper;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.view.icon.ui.folder.FolderIconListener;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;
import com.minodex.launcher.startup.ShortcutLoader;

import java.util.ArrayList;
import java.util.List;

public class FolderIconRenderer extends FolderIconListener {

    @Override
    public void onItemAdded(final FolderIconTextView view) {

        FolderItem info = view.folderInfo;

        // With no folder info or no contents there is nothing to load, and the view is left
        // unchanged.
        if (info == null || info.contents == null) {
            return;
        }

        // The preview loads the icons of at most nine items.
        int numItems = info.contents.size() <= 9 ?
                info.contents.size() : 9;

        // The copy holds at most nine items; for example, 12 contents give the first 9, and 4
        // contents give all 4.
        List appItems = new ArrayList();

        for (int i = 0; i < numItems; i++) {
            appItems.add(info.contents.get(i));
        }

        // The idle handler is attached to the calling thread's queue, so this method has to run on
        // a thread that has a Looper.
        Runnable task = ShortcutLoader.createIdleLoadTask(
                4,
                AppContextHolder.getContext(),
                Looper.myQueue(),
                appItems,
                new IconLoadIdleHandler(this, view, info));

        ThreadPoolUtils.execute(task);
   }


}
