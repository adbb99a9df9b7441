/*
 * Turns the activity's app list into chooser items in one idle pass. It marks the preselected
 * apps, sorts the items, appends them to the grid page's data, redraws the pages and hides the
 * loading view. It relies on loadApps having set appList, selectedApps, adapter and slidingView.
 */
package com.minodex.framework.choosedialog;

import android.os.MessageQueue;
import android.view.View;

import com.minodex.launcher.item.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AppLoadIdleHandler implements MessageQueue.IdleHandler {

    final AppChooseDialogActivity activity;
    
    AppLoadIdleHandler(final AppChooseDialogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean queueIdle() {
        activity.items = new ArrayList();
        // The count is rebuilt from the apps actually listed, replacing the value readIntent took
        // from the intent.
        activity.selectedCount = 0;
        for (AppItem appInfo : (List<AppItem>)activity.appList) {
            AppChooseItem item = new AppChooseItem();
            item.appInfo = appInfo;
            if (activity.selectedApps.contains(appInfo)) {
                item.selected = true;
                activity.selectedCount++;
            }
            activity.items.add(item);
        }
        Collections.sort(activity.items, AppChooseDialogActivity.APP_COMPARATOR);
        activity.adapter.getItems().addAll(activity.items);
        activity.slidingView.resetPages();
        activity.slidingView.refreshPages();
        activity.setLoadingVisibility(View.GONE);
        // Returning false removes the handler after this single run.
        return false;
    }

}
