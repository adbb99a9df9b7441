/*
 * Records one-time launcher flags in PreferenceStore. Each mark method writes "Y" only while its
 * key is unset, and isFirstStart reports whether the first-start key is still unset.
 */
package com.minodex.launcher.readme;

import android.content.Context;

import com.minodex.launcher.layout.prefs.PreferenceStore;

public class ReadmeFlags {

  public static void markReadmeShown(Context context) {
    PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
    if (preferenceStore.isUnset("go_through_readme")) {
      preferenceStore.put("go_through_readme", "Y");
    }
  }

  public static void markFirstStartDone(Context context) {
    PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
    if (preferenceStore.isUnset("launcher_first_start")) {
      preferenceStore.put("launcher_first_start", "Y");
    }
  }

  /**
   * Returns true until markFirstStartDone has written its key in this store.
   */
  public static boolean isFirstStart(Context context) {
    return PreferenceStore.getInstance(context).isUnset("launcher_first_start");
  }

}
