package com.minodex.launcher.view.icon.render.app;

class LoadCompleteNotifier implements Runnable {
	final AppIconLoadTask task;

	LoadCompleteNotifier(AppIconLoadTask task) {
		this.task = task;
	}

	// runs on the handler's thread
	@Override
	public void run() {
		task.handler.sendEmptyMessage(0);
	}
}
