package com.minodex.kitset.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the app store.
 */
public class MarketLauncher {

	public static void openMarket(Context context, String pkg) {
		// The package name is appended as it is, so it must be a plain package name.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		// NEW_TASK is needed because context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No store app: open the store's web page instead.
			Intent web = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
			web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ActivityLauncher.startActivity(context, web);
		}
	}
}
