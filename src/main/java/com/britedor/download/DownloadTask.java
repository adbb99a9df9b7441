package com.britedor.download;

import android.os.Environment;

import java.io.File;

/**
 * 一个下载任务：把 url 下载到 directory + fileName。directory 为 null 时是外部存储的 download 目录。
 */
public class DownloadTask {

	private final String url;
	private final String directory;
	private final String fileName;
	private final String title;
	private final Object tag;

	/**
	 * directory, when given, ends with a path separator. title is shown in the completion
	 * notification. tag is kept with the task and not read by the download.
	 */
	public DownloadTask(String url, String directory, String fileName, String title, Object tag) {
		this.url = url;
		if (directory == null) {
			directory = Environment.getExternalStorageDirectory().getPath() + File.separator + "download" + File.separator;
		}
		this.directory = directory;
		this.fileName = fileName;
		this.title = title;
		this.tag = tag;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getFilePath() {
		return directory + fileName;
	}
}
