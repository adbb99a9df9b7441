package com.minodex.launcher.view.icon.render.app;

class AsyncLoadCompleteNotifier implements Runnable {
	final AsyncAppLoadTask task;

	AsyncLoadCompleteNotifier(AsyncAppLoadTask task) {
		this.task = task;
	}

	// runs on the handler's thread
	@Override
	public void run() {
		task.handler.sendEmptyMessage(0);
	}
}
