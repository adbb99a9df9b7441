/*
 * Serializable update description stored in preferences. isValid requires a non-empty download URL
 * and message, while title and fileSuffix are not checked.
 */
package com.minodex.launcher.update;

import android.text.TextUtils;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public String title;
    public String message;
    public String downloadUrl;
    public String fileSuffix;

    public boolean isValid() {
        return !TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(message);
    }
}
