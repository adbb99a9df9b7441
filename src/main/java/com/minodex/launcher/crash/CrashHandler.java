/*
 * Process-wide uncaught-exception handler used through one shared instance. After init stores a
 * Context and installs it, each uncaught Throwable starts a CrashReportThread. That thread calls
 * back here to write a log, upload a report and show dialogs whose listeners end the process or
 * pass the error to the previous default handler. Those helper classes read the context and
 * defaultHandler fields directly, so init must run before any crash arrives. CrashCounter tracks
 * repeated crashes so isCrashLoop can tell the report thread to skip the fatal dialog.
 */
package com.minodex.launcher.crash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.minodex.framework.db.DbConstants;
import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.kitset.config.CrashCounter;
import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.util.AppExitHelper;
import com.britedor.weather.util.TelephonyUtils;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.kitset.util.StringUtils;
import com.minodex.launcher.R;
import com.minodex.storage.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 程式的Crash处理类，负责处理程式运行时抛出的程式crash异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * A trace containing this text gets the data-reset dialog in CrashReportThread.
     */
    public static final String ignoredMarker = DbConstants.CRASH_MARKER;

    private static CrashHandler instance = new CrashHandler();
    /**
     * Set only by init; read by the dialog, log and report code.
     */
    Context context;
    /**
     * Handler that was installed before init, possibly null; used for exit code 0 and when
     * handleCrash declines a crash.
     */
    Thread.UncaughtExceptionHandler defaultHandler;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * The old handler must be read before installing this one, or defaultHandler would point back
     * at this object and delegation would call itself.
     */
    public void init(Context ctx) {
        context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * The previous handler runs only when handleCrash returns false, which happens only for a null
     * Throwable; otherwise the crashed thread just returns while the report thread takes over.
     */
    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, ex);
        }
    }

    void exitProcess(int exitCode) {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(exitCode);
    }

    /**
     * Returns true once the report thread starts, without waiting for it.
     */
    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        CrashReportThread reportThread = new CrashReportThread(this, ex);
        reportThread.start();
        return true;
    }

    /**
     * Returns string entries: versionName (the text "null" when absent) and versionCode from the
     * package info, plus one entry per declared Build field, keyed by field name.
     */
    public Map collectDeviceInfo(Context ctx) {
        Map infos = new HashMap();
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // setAccessible also exposes private fields; a field that can't be read or whose value is
        // null throws, is logged and is left out of the map.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));

            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }

        }
        return infos;
    }

    /**
     * Writes key=value device lines plus the stack trace to a new file in the crash folder under
     * the storage base dir. The file name is returned even if storage is not mounted and nothing
     * was written; it is null only after an exception.
     */
    String saveCrashLog(Throwable ex) {

        Map infos = collectDeviceInfo(context);
        StringBuffer sb = new StringBuffer();
        for (Iterator<Map.Entry<String, String>> iter = infos.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = iter.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        String result = getStackTrace(ex);
        sb.append(result);
        Log.e("CrashHandler", "global crash Exp: " + result);
        String time = dateFormat.format(new Date());
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            // Second-resolution time plus a millisecond timestamp, e.g.
            // crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log, keeps two crashes in one second apart.
            fileName = "crash-" + time + "-" + timestamp + ".log";

            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                String path = StorageUtils.getBaseDir()
                        + "/crash/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path
                        + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    /**
     * Prints the outer trace, then follows getCause() and prints each cause's trace into the same
     * writer until the chain ends. ex must be non-null.
     */
    final String getStackTrace(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();
    }

    /**
     * Exit code 1 means both crash dialog buttons end the process.
     */
    final void showFatalDialog(Throwable ex) {
        String fatalMsg = context.getString(R.string.crash_fatal_msg);
        showCrashDialog(fatalMsg, ex, 1);
    }

    /**
     * Non-cancelable; both buttons dismiss it, wipe data through DataResetter and exit the app.
     */
    final void showErrorDialog(String message, Throwable ex) {

        String title = context.getString(R.string.title_crash);

        MaterialDialogBuilder builder = new MaterialDialogBuilder(context);
        builder.setTitle(title);

        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.text_continue),
                new ResetOnClickListener(this, builder));
        builder.setNegativeButton(context.getString(R.string.text_retry),
                new RetryOnClickListener(this, builder));
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Non-cancelable, so only the buttons close it: positive exits with exitCode, negative exits
     * too or, when exitCode is 0, hands the Throwable to the previous default handler.
     */
    void showCrashDialog(String message, Throwable ex, int exitCode) {
        String title = context.getString(R.string.title_crash);
        String positiveButtonText = context.getString(R.string.reopen);
        String negativeButtonText = context.getString(R.string.close);
        DialogInterface.OnClickListener positiveOnClickListener = new ExitDialogClickListener(this, exitCode, ex);

        DialogInterface.OnClickListener negativeOnClickListener = new SendReportDialogListener(this, ex, exitCode);
        MaterialDialogBuilder builder = new MaterialDialogBuilder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonText, new DismissExitClickListener(this, builder, exitCode));

        builder.setNegativeButton(negativeButtonText, new DismissDelegateClickListener(this, builder, exitCode, ex));
        builder.setCancelable(false);
        builder.setOnDismissListener(new CrashDialogDismissListener(this)).show();

    }

    final void notifyCrash(String fullMessage, Throwable ex, int exitCode) {
    }

    final void reportCrashDetail(String fullMessage, Throwable ex, int exitCode, String detail) {
    }

    /**
     * Opens an email compose screen with the trace, the device info and a checksum line computed
     * from the report length. It then blocks 1.5 seconds, which delays SendReportDialogListener's
     * next step.
     */
    final void sendErrorEmail(Throwable ex) {

        String stackTrace = getStackTrace(ex);
        String version = TelephonyUtils.getVersionName(context, context.getPackageName());
        String deviceInfo = AppExitHelper.getDeviceInfo(context);

        String report = stackTrace + "\n\n\n" + deviceInfo;
        Uri uri = Uri.parse("mailto:support@feedback.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // startActivity from a non-Activity context requires a new task, and init may receive any
        // Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.feedback, context.getString(R.string.app_name), version));
        intent.putExtra(Intent.EXTRA_TEXT, report + "\n" + StringUtils.checksum(report.length(), 3));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the activity throws, a toast is shown from its own looper thread.
            new ToastThread(this).start();
        }
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    void uploadReport(String stackTrace, String appVersion, String summary) {
        ThreadPoolUtils.execute(new ErrorReportTask(this, stackTrace, appVersion, summary));
    }

    private void handleRepeatedCrash() {
    }

    /**
     * Counts only while the launcher's own package is in the foreground; otherwise returns false
     * and leaves CrashCounter alone.
     */
    final boolean isCrashLoop() {
        boolean result = false;
        String topActivityName = ActivityLauncher.getForegroundPackage(context);
        result = "com.minodex.launcher".equals(topActivityName);
        if (result) {
            CrashCounter crashCounter = CrashCounter.getInstance();
            int crashNums = crashCounter.getCrashNums();
            long lastCrashTime = crashCounter.getLastCrashTime();
            Log.e("CrashHandler", "crashNums=" + crashNums + ",crash interval=" + (System.currentTimeMillis() - lastCrashTime));

            // Within 300000 ms (five minutes) of the previous crash the count grows, and only a
            // count above 2 returns true. Count 2 with the last crash 60 s ago becomes 3, so the
            // result is true; count 1 becomes 2, so false.
            if (System.currentTimeMillis() - lastCrashTime < 300000) {
                result = true;
                crashNums++;
                crashCounter.setCrashNums(crashNums);
                if (crashNums > 2) {
                    handleRepeatedCrash();
                } else {
                    result = false;
                }
            } else {
                // A gap of five minutes or more restarts the count at 1.
                crashCounter.setCrashNums(1);
                result = false;
            }

            crashCounter.setLastCrashTime(System.currentTimeMillis());
        }
        return result;
    }

}
