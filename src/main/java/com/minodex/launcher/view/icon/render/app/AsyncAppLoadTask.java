package com.minodex.launcher.view.icon.render.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.minodex.kitset.util.IntentUtils;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;

class AsyncAppLoadTask implements Runnable {
	final AsyncAppIconRenderer owner;
	final AppItem item;
	final Context context;
	final Handler handler;

	AsyncAppLoadTask(AsyncAppIconRenderer owner, Context context, AppItem item, Handler handler) {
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
		AppContextHolder.getAppFilter().applyResolveInfo(item, solution);

		AsyncLoadCompleteNotifier r = new AsyncLoadCompleteNotifier(this);
		handler.post(r);
	}
}
