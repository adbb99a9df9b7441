/*
 * Fetches update information, caches it in preferences, and turns it into a prompt and then a
 * download. cacheUpdateInfo stores the server payload, and remindUpdate and showUpdateDialog read
 * only that cache, so nothing appears until a fetch has succeeded. Confirming the dialog leads to
 * downloadApkWithSuffix. It installs a file that is already present, or starts a DownloadManager
 * task whose listener installs the APK on completion. downloadApk does the same for any URL,
 * naming the file from the URL.
 */
package com.minodex.launcher.update;

import android.content.Context;
import android.text.TextUtils;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.kitset.util.ApkInstaller;
import com.minodex.kitset.util.PrefsUtil;
import com.minodex.launcher.R;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.network.ApiResult;
import com.minodex.network.NewsApi;
import com.britedor.download.DownloadCompleteListener;
import com.britedor.download.DownloadManager;
import com.britedor.download.DownloadTask;

import java.io.File;
import java.io.IOException;

public class UpdateManager {

    private static final String PREFS_NAME = "bingo_default";
    private static final String PREFS_UPDATE_INFO = "default_updatebean";
    private static final String PREFS_LAST_TIP_TIME = "default_last_tip_time";
    // 12 hours
    private static final long TIP_TIME_INTERVAL = 43200000L;

    /**
     * Returns true only when the server gave a payload. On a null result or payload, the
     * previously cached info is left as it was.
     */
    public static boolean cacheUpdateInfo(Context context) {
        final ApiResult apiResult = NewsApi.checkUpdate(context);
        if (apiResult != null && apiResult.payload != null) {
            PrefsUtil.putObject(context, PREFS_NAME, PREFS_UPDATE_INFO, apiResult.payload);
            return true;
        }
        return false;
    }

    public static void remindUpdate(Context context) {
        final UpdateInfo updateInfo = (UpdateInfo) PrefsUtil.getObject(context, PREFS_NAME, PREFS_UPDATE_INFO, UpdateInfo.class);
        if (updateInfo != null && updateInfo.isValid()) {
            // A missing timestamp defaults to 0, so the first call with valid info always shows
            // the dialog. Math.abs also triggers a reminder if the clock moved back by more than
            // 12 hours. The new time is saved before showing, so the next reminder waits a full
            // interval whatever the user chooses.
            final long lastTipTime = (Long) PrefsUtil.get(context, PREFS_NAME, PREFS_LAST_TIP_TIME, 0L);
            if (Math.abs(System.currentTimeMillis() - lastTipTime) > TIP_TIME_INTERVAL) {
                PrefsUtil.putValue(context, PREFS_NAME, PREFS_LAST_TIP_TIME, System.currentTimeMillis());
                showUpdateDialog(context);
            }
        }
    }

    public static void showUpdateDialog(Context context) {
        final UpdateInfo updateInfo = (UpdateInfo) PrefsUtil.getObject(context, PREFS_NAME, PREFS_UPDATE_INFO, UpdateInfo.class);
        // Unlike remindUpdate, this does not require isValid. Only a missing cache stops it.
        if (updateInfo == null) {
            return;
        }
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(context);
        dialog.setTitle(updateInfo.title);
        dialog.setMessage(updateInfo.message);
        dialog.setPositiveButton(
                context.getString(R.string.option_menu_update),
                new UpdateConfirmListener(dialog, context, updateInfo));
        dialog.setNegativeButton(
                context.getString(R.string.cancel),
                new UpdateCancelListener(dialog));
        // Being non-cancelable leaves the two buttons as the way to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    static void downloadApkWithSuffix(Context context, String downloadUrl, String suffix) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // The name is the package name plus the suffix plus ".apk". For example, package com.x
        // with suffix "_v2" gives downloadsDir + "com.x_v2.apk". downloadsDir is concatenated
        // directly, so it must end with a separator.
        final File targetFile = new File(AppContextHolder.downloadsDir + context.getPackageName() + suffix + ".apk");
        // Stops here if the canonical target path falls outside the downloads directory, which a
        // suffix containing path segments could cause.
        if (!isInsideDir(AppContextHolder.downloadsDir, targetFile)) {
            return;
        }
        // An existing file is installed as it is, without comparing it to downloadUrl.
        if (targetFile.exists()) {
            ApkInstaller.install(context, targetFile);
        } else {
            final DownloadTask task = new DownloadTask(downloadUrl,
                    AppContextHolder.downloadsDir, context.getPackageName() + suffix + ".apk",
                    context.getString(R.string.app_name), null);
            // Two listeners go on the same task. DownloadCompleteListener receives the context and
            // task, and the second one installs the APK when the download completes.
            DownloadManager.getInstance(context).addListener(task, new DownloadCompleteListener(context, task));
            DownloadManager.getInstance(context).addListener(task, new UpdateApkInstallCallback(context));
            DownloadManager.getInstance(context).start(task);
        }
    }

    /**
     * Compares canonical paths after adding a trailing separator to the base, so base "/data/dl"
     * does not accept "/data/dl2/a.apk". Any IOException while resolving either path counts as
     * outside.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public static void downloadApk(Context context, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // Derives the name from the URL's hash; for example, a hashCode of -1 becomes "ffffffff".
        // The same URL therefore always maps to the same file, and a repeat call installs it
        // without downloading again.
        final String fileName = context.getPackageName() + "_" + Integer.toHexString(downloadUrl.hashCode()) + ".apk";
        final File targetFile = new File(AppContextHolder.downloadsDir + fileName);
        if (targetFile.exists()) {
            ApkInstaller.install(context, targetFile);
        } else {
            // The task uses a fixed title literal rather than the app name used on the update
            // path.
            final DownloadTask task = new DownloadTask(downloadUrl,
                    AppContextHolder.downloadsDir, fileName, "应用中心", null);
            DownloadManager.getInstance(context).addListener(task, new DownloadCompleteListener(context, task));
            DownloadManager.getInstance(context).addListener(task, new ApkInstallCallback(context));
            DownloadManager.getInstance(context).start(task);
        }
    }
}
