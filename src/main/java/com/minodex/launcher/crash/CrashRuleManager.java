/*
 * Lazily created singleton that looks up a crash rule for a stack trace and is also a
 * PeriodicTask. The app's versionCode is read once, when the instance is first requested, and is
 * compared against each rule's version range during matching.
 */
package com.minodex.launcher.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.minodex.kitset.util.AppInfo;
import com.minodex.launcher.support.PeriodicTask;
import com.minodex.storage.StorageUtils;
import com.minodex.storage.StoragePaths;

import java.util.List;

public class CrashRuleManager implements PeriodicTask {

    private static CrashRuleManager instance;
    public static final String TAG = StoragePaths.expClassifyPath;
    /**
     * Stays 0 if the package lookup fails, so only rules whose range contains 0 can match.
     */
    public static int versionCode = 0;

    private List rules;

    protected CrashRuleManager() {

    }

    public static CrashRuleManager getInstance() {
        if (instance == null) {
            try {
                versionCode = StorageUtils.getAppContext()
                        .getPackageManager()
                        .getPackageInfo(
                                StorageUtils.getAppContext()
                                        .getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            instance = new CrashRuleManager();
        }
        return instance;
    }

    @Override
    public void run(Context ctx) {

    }

    @Override
    public int getSchedule() {
        return 1;
    }

    /**
     * Returns the first rule in list order that passes every check, or null for a null trace or a
     * null rule list.
     */
    public CrashRule matchRule(Context ctx, String stackTrace) {
        if (stackTrace == null) {
            return null;
        }

        if (rules == null) {
            return null;
        }

        if (rules != null) {
            for (int i = 0; i < rules.size(); ++i) {
                CrashRule rule = (CrashRule) rules.get(i);
                // The pattern must occur in the trace and versionCode must lie in [minVersion,
                // maxVersion); a range of 10 to 20 accepts 19 but not 20.
                if (rule != null && rule.pattern != null && stackTrace.contains(rule.pattern) && versionCode >= rule.minVersion && versionCode < rule.maxVersion) {

                    // An empty or null requiredText is no constraint.
                    if (rule.requiredText != null && rule.requiredText.length() > 0 && !stackTrace.contains(rule.requiredText)) {
                        continue;
                    }

                    // An sdkVersion of 0 or below matches any SDK.
                    if (rule.sdkVersion > 0 && Build.VERSION.SDK_INT != rule.sdkVersion) {
                        continue;
                    }

                    String processName = AppInfo.getCurrentProcessName();
                    // Keywords restrict by process name: at least one must be a substring of it;
                    // if the process name is null, this check is skipped.
                    if (processName != null && rule.keywords != null && rule.keywords.length > 0) {
                        boolean match = false;
                        for (int k = 0; k < rule.keywords.length; k++) {
                            if (processName.contains(rule.keywords[k])) {
                                match = true;
                                break;
                            }
                        }

                        if (!match) {
                            continue;
                        }
                    }

                    return rule;
                }
            }
        }

        return null;
    }
}
