/*
 * Opens the link of a tapped life-service entry. The click position indexes
 * hotwordView.serviceItems, so that list must match the rows shown, and the entry's linkUrl goes
 * to ActivityLauncher.openUrl.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;
import android.widget.AdapterView;

import com.minodex.kitset.util.ActivityLauncher;


class HotwordItemClickListener implements AdapterView.OnItemClickListener {

    final HotwordView hotwordView;

    HotwordItemClickListener(HotwordView listView) {
        this.hotwordView = listView;
    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        LifeServiceItem item = hotwordView.serviceItems.get(position);
        ActivityLauncher.openUrl(hotwordView.getContext(), item.linkUrl);
    }

}
