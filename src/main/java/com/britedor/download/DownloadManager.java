package com.britedor.download;

import android.content.Context;

import com.britedor.weather.util.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载管理：每个任务在后台线程下载，结束后通知该任务的回调，然后移除它们。
 */
public class DownloadManager {

	private static DownloadManager instance;

	final Context context;

	private final HashMap listeners = new HashMap();

	private DownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/**
	 * Callbacks are told in the order they were added.
	 */
	public void addListener(DownloadTask task, DownloadCallback callback) {
		synchronized (listeners) {
			List list = (List) listeners.get(task);
			if (list == null) {
				list = new ArrayList();
				listeners.put(task, list);
			}
			list.add(callback);
		}
	}

	public void start(DownloadTask task) {
		ThreadPoolUtils.execute(new DownloadRunnable(this, task));
	}

	final List takeListeners(DownloadTask task) {
		synchronized (listeners) {
			List list = (List) listeners.remove(task);
			return list == null ? new ArrayList() : list;
		}
	}
}
