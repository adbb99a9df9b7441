/*
 * Runs the crash handling off the crashed thread. It saves the log, then tests the stack trace
 * text against fixed substrings in order, and the first match decides whether the process exits,
 * only logs, or shows a dialog. Traces matching none of them are uploaded and checked against
 * CrashRuleManager's rules, falling back to the fatal dialog unless a crash loop is detected. It
 * reads CrashHandler's context directly and needs init to have run.
 */
package com.minodex.launcher.crash;

import android.os.Looper;
import android.util.Log;

import com.minodex.kitset.util.AppExitHelper;
import com.britedor.weather.util.TelephonyUtils;
import com.minodex.launcher.R;

class CrashReportThread extends Thread {

    final CrashHandler handler;
    final Throwable error;

    CrashReportThread(CrashHandler handler, Throwable error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            handler.saveCrashLog(error);

            // Gives this thread a Looper so dialogs can be created here; Looper.loop at the end
            // then keeps the thread alive to process their events.
            Looper.prepare();

            String stackTrace = handler.getStackTrace(error);
            // Database-related crashes get the dialog that resets data and exits, checked before
            // every other pattern.
            if (stackTrace.contains(CrashHandler.ignoredMarker) || stackTrace.contains("Can't downgrade database")) {
                String message = handler.context.getString(R.string.crash_db_upgrade_downgrade_msg);
                handler.showErrorDialog(message, error);
            } else {
                // Branches are tested top to bottom, so a trace matching two patterns takes the
                // earlier one; empty branches only fall through to Looper.loop.
                if (stackTrace.contains("OutOfMemoryError")) {
                    Log.e("CrashHandler", stackTrace);
                    handler.exitProcess(1);
                } else if (stackTrace.contains("View not attached")) {
                } else if (stackTrace.contains("Cannot draw recycled")) {
                    Log.e("CrashHandler", stackTrace);
                    handler.exitProcess(1);
                } else if (stackTrace.contains("token null is not valid") || stackTrace.contains("Unable to add window")) {
                } else if (stackTrace.contains("NotFoundException: Resource ID #0x0")) {
                    Log.e("CrashHandler", stackTrace);
                    handler.exitProcess(1);
                } else if (stackTrace.contains("com.qihoo360.contacts.predators")) {
                    Log.e("CrashHandler", stackTrace);
                    handler.exitProcess(1);
                } else if (stackTrace.contains("abstract method not implemented") && stackTrace.contains("android.app.IWallpaperManagerCallback$Stub")) {
                    Log.e("CrashHandler", stackTrace);
                } else if (stackTrace.contains("Cocos2dxHelper.nativeSetPathsNew") && stackTrace.contains("WallpaperService")) {
                    Log.e("CrashHandler", stackTrace);
                } else if (stackTrace.indexOf("void android.app.IWallpaperManagerCallback.onBlurWallpaperChanged()") >= 0) {
                } else if (stackTrace.contains("Cocos2dxHelper.nativeSetResourcePathInfo")) {
                    Log.e("CrashHandler", stackTrace);
                } else {
                    String erroInfo = handler.getStackTrace(error);
                    String appVersion = TelephonyUtils.getVersionName(handler.context, handler.context.getPackageName());
                    String summary = erroInfo + "\n\n\n" + AppExitHelper.getDeviceInfo(handler.context);
                    handler.uploadReport(erroInfo, appVersion, summary);
                    // Returns the first rule matching the trace, or null.
                    CrashRule rule = CrashRuleManager.getInstance().matchRule(handler.context, stackTrace);
                    if (rule != null) {
                        String fullMessage = null;
                        // Type 0 exits, 1 shows the rule's message with exit code 1, 3 and 4 pass
                        // the generic crash message, and 2 or any other type does nothing beyond
                        // the log below.
                        switch (rule.type) {
                            case 0:
                                handler.exitProcess(1);
                                break;
                            case 1:
                                handler.showCrashDialog(rule.message, error, 1);
                                break;
                            case 2:
                                break;
                            case 3:
                                fullMessage = handler.context.getString(R.string.crash_msg);
                                handler.notifyCrash(fullMessage, error, 3);
                                break;
                            case 4:
                                fullMessage = handler.context.getString(R.string.crash_msg);
                                handler.reportCrashDetail(fullMessage, error, 3, rule.detail);
                                break;
                        }

                        Log.e("CrashHandler", stackTrace);
                    } else if (!handler.isCrashLoop()) {
                        handler.showFatalDialog(error);
                    }
                }
            }

            // Not reached on paths that call exitProcess; otherwise it blocks here while dialogs
            // are shown.
            Looper.loop();
        } catch (Throwable se) {
            se.printStackTrace();
        }
    }

}
