/*
 * Shows short toasts through one shared Toast object, so a new message replaces the text of the
 * current one instead of queuing another toast.
 */
package com.britedor.weather.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 可以多次点击不间断的Toast
 */
public class ToastUtils {

	public static Toast toast = null;

	/**
	 * The first call's context creates the Toast. Later calls only change its text, even when they
	 * pass a different context.
	 */
	public static void showToast(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
	
	public static void showToast(Context context, int resId) {
		if (toast == null) {
			toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}
}
