/*
 * On download completion, runs a DownloadCompleteRunnable built from this listener and the file
 * path on the activity's UI thread.
 */
package com.britedor.weather.updatamanager;

import com.britedor.download.DownloadCallback;

class UpdateDownloadListener extends DownloadCallback{
	
	final WeatherUpdataActivity activity;
	
	UpdateDownloadListener(WeatherUpdataActivity activity){this.activity=activity;}

	@Override
	public void onDownloadComplete(String path) {
		activity.runOnUiThread(new DownloadCompleteRunnable(this,path));
	}
}
