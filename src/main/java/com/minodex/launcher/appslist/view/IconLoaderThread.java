/*
 * Background loader for one app's icon. It picks a bitmap source by item type, shrinks the result
 * to 60% of its size, and stores it on the AppItemInfo as both a bitmap and a drawable. It then
 * posts the icon to the handler for the target view. The item's icon fields are written from this
 * worker thread and later read by the UI. If both targets are set, only iconView receives the
 * message.
 */
package com.minodex.launcher.appslist.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.view.icon.ui.impl.AppMaskTextView;
import com.minodex.app.icon.IconLoader;
import com.minodex.apps.lookup.AppLookup;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.kitset.util.IntentUtils;

class IconLoaderThread extends Thread {
    final AllappsListview listView;
    final AppItemInfo info;
    final BubbleTextView iconView;
    final Handler handler;
    final AppMaskTextView maskView;

    IconLoaderThread(AllappsListview listView, AppItemInfo info, BubbleTextView iconView, Handler handler, AppMaskTextView maskView) {
        this.listView = listView;
        this.info = info;
        this.iconView = iconView;
        this.handler = handler;
        this.maskView = maskView;
    }

    @Override
    public void run() {
        switch (info.icon.itemType) {
            // Item types whose icon is looked up by the intent URI
            case 1:
            case 2015:
            case 2026:
                // If the lookup yields no key, the icon field keeps its previous value.
                String appKey = AppLookup.resolve(info.icon.intent.toUri(0));
                if (appKey != null) {
                    info.icon.icon = IconLoader.loadIcon(info.icon, appKey);
                }
                break;
            default:
                // Items whose intent resolves to no activity get the default icon; otherwise the
                // app filter loads the icon into info.icon.
                if (IntentUtils.resolveActivity(info.icon.intent, listView.context.getPackageManager()) == null) {
                    info.icon.icon = BitmapUtils.getDefaultIcon(listView.getResources());
                } else {
                    AppContextHolder.getAppFilter().loadIcon(info.icon);
                }
                break;
        }

        if (info.icon.icon != null) {
            // For example, a 96x96 icon becomes 57x57, because 96 * 0.6 = 57.6 and the int cast
            // truncates it.
            int reducedWidth = (int) (info.icon.icon.getWidth() * 0.6);
            int reducedHeight = (int) (info.icon.icon.getHeight() * 0.6);
            info.icon.icon = listView.scaleBitmap(info.icon.icon, reducedWidth, reducedHeight, info.icon.icon.getConfig());

            BitmapDrawable icon = new BitmapDrawable(listView.context.getResources(), info.icon.icon);
            info.setIcon(icon);

            // The bubble gets the drawable and the mask view the raw bitmap, matching the casts in
            // IconHandler. With neither target, the icon is only stored.
            if (iconView != null) {
                Message bitMsg = handler.obtainMessage(0, icon);
                handler.sendMessage(bitMsg);
            } else if (maskView != null) {
                Message bitMsg = handler.obtainMessage(0, info.icon.icon);
                handler.sendMessage(bitMsg);
            }
        }
    }
}
