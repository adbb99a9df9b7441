package com.britedor.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载一个任务的文件。失败时删除不完整的文件，并把原因交给回调的 onMessage。
 */
class DownloadRunnable implements Runnable {
	final DownloadManager manager;
	final DownloadTask task;

	DownloadRunnable(DownloadManager manager, DownloadTask task) {
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void run() {
		File file = new File(task.getFilePath());
		String error = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = task.getTitle() + ": " + e.getMessage();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		List callbacks = manager.takeListeners(task);
		if (error != null) {
			file.delete();
		}
		for (int i = 0; i < callbacks.size(); i++) {
			DownloadCallback callback = (DownloadCallback) callbacks.get(i);
			if (error == null) {
				callback.onDownloadComplete(file.getPath());
			} else {
				callback.onMessage(error);
			}
		}
	}
}
