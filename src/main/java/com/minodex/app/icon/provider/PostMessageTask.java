/*
 * Runs on the handler's thread after IconLoadTask posts it, and sends empty message 0 to that same
 * handler.
 */
package com.minodex.app.icon.provider;

class PostMessageTask implements Runnable {
	final IconLoadTask loadTask;
	PostMessageTask(IconLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	@Override
	public void run() {
		loadTask.handler.sendEmptyMessage(0);
	}
}
