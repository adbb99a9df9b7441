/*
 * Reads screen size, orientation and density from the context's Resources. It also converts dp to
 * pixels with a density kept in a static field after the first conversion.
 */
package com.britedor.weather.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private static float density = 0f;
	private static float scale = 0f;

    public static int getScreenLength(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // The orientation decides which axis is returned, so the result can change when the device
        // rotates.
        return isLandscape(context) ? dm.heightPixels : dm.widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dipToPx(Context mContext, float dpValue) {
        
        int pxValue = 0;
        // density is 0 until the first call. Later calls reuse that first value, even when they
        // pass another context.
        if (density > 0) {
            // Adding 0.5f before the int cast rounds to the nearest pixel for positive values,
            // e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.
            pxValue = (int) (dpValue * density + 0.5f);
        } else {
            density = mContext.getResources().getDisplayMetrics().density;
            pxValue = (int) (dpValue * density + 0.5f);
        }
        

        return pxValue;

	}

}
