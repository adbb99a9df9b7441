package com.britedor.download;

/**
 * 下载回调。方法都在下载线程中调用，默认什么也不做。
 */
public class DownloadCallback {

	/**
	 * The file is complete at filePath.
	 */
	public void onDownloadComplete(String filePath) {
	}

	/**
	 * A status text for the user, such as why a download failed.
	 */
	public void onMessage(String message) {
	}
}
