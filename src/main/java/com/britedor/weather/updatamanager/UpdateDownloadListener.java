package com.britedor.weather.updatamanager;

import com.britedor.download.DownloadCallback;

class UpdateDownloadListener extends DownloadCallback{
	
	final WeatherUpdataActivity activity;
	
	UpdateDownloadListener(WeatherUpdataActivity paramWeatherUpdateActivity){this.activity=paramWeatherUpdateActivity;}

	@Override
	public void onDownloadComplete(String path) {
		activity.runOnUiThread(new DownloadCompleteRunnable(this,path));
	}
}
