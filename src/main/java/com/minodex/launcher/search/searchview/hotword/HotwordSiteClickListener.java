/*
 * Starts an APK download for a tapped app-center entry. The click position indexes
 * hotwordView.appCenterItems, and that entry's downloadUrl goes with the view's context to
 * UpdateManager.downloadApk.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.view.View;
import android.widget.AdapterView;

import com.minodex.launcher.update.UpdateManager;

class HotwordSiteClickListener implements AdapterView.OnItemClickListener {

    final HotwordView hotwordView;

    HotwordSiteClickListener(HotwordView listView) {
        this.hotwordView = listView;
    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        HotwordSiteItem item = hotwordView.appCenterItems.get(position);
        UpdateManager.downloadApk(hotwordView.getContext(), item.downloadUrl);
    }

}
