/*
 * install builds an ACTION_VIEW intent typed as an APK and starts it through ActivityLauncher, so
 * a missing installer is only logged. isSystemApp tests the FLAG_SYSTEM bit.
 */
package com.minodex.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.io.File;

/**
 * Hands APK files to the system installer.
 */
public class ApkInstaller {

	public static void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityLauncher.startActivity(context, intent);
	}

	public static boolean isSystemApp(ApplicationInfo info) {
		// True for apps on the system image, including ones that have since been updated.
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
}
