/* Stand-in for the Baidu BatSDK crash reporter (not served by any registry): nothing is
 * reported; each call only writes a debug log line. */
package com.baidu.batsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class BatSDK {
	private static final String TAG = "BatSDK";

	private BatSDK() {
	}

	public static void init(Context context, String appKey) {
		Log.d(TAG, "init (stand-in, crash reporting disabled)");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
	}
}
