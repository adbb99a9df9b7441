/*
 * Lazily created singleton that writes upgrade data into the private "version_detect"
 * SharedPreferences file: one semicolon-joined string for the version info and one long for the
 * last detection time.
 */
package com.minodex.webconnect.versionupdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.minodex.storage.StorageUtils;
import com.minodex.update.VersionInfo;

/**
 * 把检测到的版本信息保存到 SharedPreferences
 */
public class VersionDetector {
    private final String prefsName = "version_detect";
    /**
     * Static, but assigned in the private constructor, so it can only be used after getInstance
     * has run once.
     */
    private static SharedPreferences prefs;
    private final String versionInfoKey = "version_info";

    private static VersionDetector instance;

    private VersionDetector() {
        prefs = StorageUtils.getContext().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    public static synchronized VersionDetector getInstance() {
        if (instance == null) {
            instance = new VersionDetector();
        }
        return instance;
    }

    public synchronized void saveVersionInfo(VersionInfo vi) {
        if (vi != null) {
            String viStr;
            // Field order is name;code;url;description;size;date. A null vi writes nothing and
            // keeps the previous value.
            viStr = vi.versionName + ";" + vi.versionCode + ";" + vi.downloadUrl + ";" + vi.description + ";"
                    + vi.fileSize + ";" + vi.publishDate;
            prefs.edit().putString(versionInfoKey, viStr).commit();
        }
    }

    public void saveLastDetectTime(long cur) {
        prefs.edit().putLong("last_detect_upgrade_time",cur).commit();
    }
}
