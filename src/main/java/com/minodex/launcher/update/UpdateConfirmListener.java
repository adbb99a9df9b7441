/*
 * Click handler for the update dialog's positive button. It closes the dialog, then either opens
 * the market page for this app or starts downloading the update APK, depending on the initializer
 * mode.
 */
package com.minodex.launcher.update;

import android.content.Context;
import android.view.View;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.kitset.util.AppInitializer;
import com.minodex.kitset.util.MarketLauncher;

final class UpdateConfirmListener implements View.OnClickListener {

    final MaterialDialogBuilder dialog;
    final Context context;
    final UpdateInfo info;

    UpdateConfirmListener(MaterialDialogBuilder dialog, Context context, UpdateInfo info) {
        this.dialog = dialog;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Mode 2 opens the market for the app's own package. Every other mode downloads
        // info.downloadUrl, with info.fileSuffix added to the file name.
        if (AppInitializer.getMode() == 2) {
            MarketLauncher.openMarket(context, context.getPackageName());
        } else {
            UpdateManager.downloadApkWithSuffix(context, info.downloadUrl, info.fileSuffix);
        }
    }
}
