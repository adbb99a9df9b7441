/*
 * Handles the launcher's fullscreen state in two separate parts. write applies it to an Activity
 * window, while setFlag and readFullscreen store it under "fullscreen" in the default
 * SharedPreferences. Neither part calls the other.
 */
package com.minodex.kitset.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.WindowManager;

/**
 * The launcher window's full-screen state: the window flag, and the stored preference.
 */
public class PreferenceWriter {

	private static final String KEY_FULLSCREEN = "fullscreen";

	/**
	 * Shows (true) or hides (false) the status bar of the context's window. Does nothing when
	 * the context is not an Activity.
	 */
	public static void write(Context context, boolean statusBarShown) {
		if (!(context instanceof Activity)) {
			return;
		}
		// The argument is the opposite of fullscreen, so a stored value f is applied as
		// write(context, !f).
		if (statusBarShown) {
			((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public static void setFlag(Context context, boolean fullscreen) {
		// commit writes synchronously on the calling thread.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(KEY_FULLSCREEN, fullscreen).commit();
	}

	public static boolean readFullscreen(Context context) {
		// A missing value means not fullscreen.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FULLSCREEN, false);
	}
}
