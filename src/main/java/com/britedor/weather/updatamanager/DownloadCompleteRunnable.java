/*
 * Runnable that, when run, passes the downloaded file at path and the listener's activity to
 * ApkInstaller.install to start installing it.
 */
package com.britedor.weather.updatamanager;

import com.minodex.kitset.util.ApkInstaller;

import java.io.File;

/**
 * 下载完成后在界面线程打开安装界面
 */
class DownloadCompleteRunnable implements Runnable {
	final UpdateDownloadListener listener;
	final String path;

	DownloadCompleteRunnable(UpdateDownloadListener listener, String path) {
		this.listener = listener;
		this.path = path;
	}

	@Override
	public void run() {
		ApkInstaller.install(listener.activity, new File(path));
	}
}
