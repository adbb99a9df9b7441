/*
 * Launches the app behind a tapped recent-apps entry. The click position indexes
 * hotwordView.recentApps, the entry's package name yields a launch intent, and ActivityLauncher
 * starts it with the view's context.
 */
package com.minodex.launcher.search.searchview.hotword;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.item.AppItem;

class HotwordAppClickListener implements AdapterView.OnItemClickListener {

    final HotwordView hotwordView;

    HotwordAppClickListener(HotwordView listView) {
        this.hotwordView = listView;
    }

    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        // The position must fall within recentApps, so this list has to match the rows the adapter
        // shows.
        AppItem item = hotwordView.recentApps.get(position);
        Intent launch = IntentUtils.getLaunchIntent(hotwordView.getContext(), item.component.getPackageName());
        // setFlags replaces any flags the launch intent already carried, leaving only NEW_TASK,
        // which a start from a non-Activity context requires.
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(hotwordView.getContext(), launch);
    }

}
