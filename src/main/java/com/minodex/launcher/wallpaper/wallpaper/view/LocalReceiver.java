/*
 * Every broadcast it receives, whatever its action or extras, reloads page 1 of the owning
 * WpLocalView.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocalReceiver extends BroadcastReceiver {
    final WpLocalView view;

    LocalReceiver(WpLocalView localView) {
        this.view = localView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.loadPage(1);
    }
}
