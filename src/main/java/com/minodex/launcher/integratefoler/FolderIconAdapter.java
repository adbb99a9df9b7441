/*
 * Adapter that builds one launcher icon view per app item on a folder page. It also follows folder
 * item events, so additions and removals go through the inherited list and every position is
 * renumbered.
 */
package com.minodex.launcher.integratefoler;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.minodex.storage.StorageUtils;
import com.minodex.launcher.integratefoler.data.FolderItemListener;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.support.ViewFactory;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

import java.util.List;

class FolderIconAdapter extends ItemListAdapter implements FolderItemListener {

    final IntegrateFolderPageScrollViewContent content;

    public FolderIconAdapter(IntegrateFolderPageScrollViewContent content, Context context, List elements, int layoutId) {
        super(context, elements, layoutId);
        this.content = content;
    }

    @Override
    public View getView(final int position) {
        AppItem item = (AppItem) getItem(position);
        // A fresh icon view is created on each call, and none is reused. The launcher passed in
        // comes from StorageUtils rather than the adapter's context.
        LauncherIconView launcherIconView = (LauncherIconView) ViewFactory.createLauncherIcon(StorageUtils.getLauncher(), item);
        // The label is white with its shadow enabled, and reloadBitmap is called only after these
        // settings are applied.
        launcherIconView.setTextColor(Color.WHITE);
        launcherIconView.setShadowEnabled(true);
        launcherIconView.reloadBitmap();
        return launcherIconView;
    }

    @Override
    public void onItemAdded(AppItem item) {
        // addItem registers the item, appends it at the end and renumbers all positions; for
        // example, the fourth item gets position 3.
        addItem(item);
    }

    /**
     * Goes through removeItem, so the remaining items are renumbered.
     */
    @Override
    public void onItemRemoved(AppItem item) {
        removeItem(item);
    }
}
