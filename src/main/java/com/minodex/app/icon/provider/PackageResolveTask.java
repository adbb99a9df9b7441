/*
 * Background runnable scheduled by PackageAddedIconProvider.loadIcon. It resolves the item's
 * launch intent against the given context's package manager off the calling thread. The fields are
 * fixed at construction.
 */
package com.minodex.app.icon.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.item.AppItem;

class PackageResolveTask implements Runnable {
	final Context context;
	final AppItem item;
	final PackageAddedIconProvider owner;

	PackageResolveTask(PackageAddedIconProvider packageAddedIconProvider,
			Context context, AppItem itemInfo) {
		this.owner = packageAddedIconProvider;
		this.context = context;
		this.item = itemInfo;
	}

	@Override
	public void run() {
		final Intent intent = item.intent;
		final PackageManager packageManager = context.getPackageManager();
		if (IntentUtils.resolveActivity(intent, packageManager) == null) {
		}
	}
}
