/*
 * Download listener registered by UpdateManager.downloadApkWithSuffix. When the update APK
 * finishes downloading, it passes the file at the reported path straight to ApkInstaller with the
 * captured Context.
 */
package com.minodex.launcher.update;

import android.content.Context;

import com.minodex.kitset.util.ApkInstaller;
import com.britedor.download.DownloadCallback;

import java.io.File;

final class UpdateApkInstallCallback extends DownloadCallback {

    final Context context;

    UpdateApkInstallCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadComplete(final String filePath) {
        ApkInstaller.install(context, new File(filePath));
    }
}
