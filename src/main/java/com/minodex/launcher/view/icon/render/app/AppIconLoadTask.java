package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;

class AppIconLoadTask implements Runnable {
	final AppIconRenderer owner;
	final AppItem item;
	final Context context;
	final Handler handler;

	AppIconLoadTask(AppIconRenderer owner, Context context, AppItem item, Handler handler) {
		this.owner = owner;
		this.context = context;
		this.item = item;
		this.handler = handler;
	}

	// runs on the BackgroundExecutor
	@Override
	public void run() {
		PackageManager pm = context.getPackageManager();
		ResolveInfo solution = IntentUtils.resolveActivity(item.intent, pm);
		if (null == solution) {
			item.icon = AppContextHolder.getAppFilter().getDefaultIcon(item);
		} else {
			AppContextHolder.getAppFilter().applyResolveInfo(item, solution);
		}

		LoadCompleteNotifier r = new LoadCompleteNotifier(this);
		handler.post(r);
	}
}
