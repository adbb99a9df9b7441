package com.britedor.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.britedor.weather.widget.R;

/**
 * 下载完成时在通知栏显示任务标题和“下载完成”。
 */
public class DownloadCompleteListener extends DownloadCallback {

	final Context context;
	final DownloadTask task;

	public DownloadCompleteListener(Context context, DownloadTask task) {
		this.context = context.getApplicationContext();
		this.task = task;
	}

	@Override
	public void onDownloadComplete(String filePath) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.bingo_notify_null)
				.setContentTitle(task.getTitle())
				.setContentText(context.getString(R.string.launcher_wpshop_download_completed))
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(filePath.hashCode(), notification);
	}
}
