/*
 * Shows an update offer taken from a WeatherDetail in the launching intent and, on a tap, installs
 * or downloads the package. onCreate inflates the layout, finds the views, attaches
 * UpdateButtonListener and then reads the extra. That listener calls downloadAndInstall with the
 * detail's value as the URL and unit as the version. A file already in the download folder goes
 * straight to the installer; otherwise a DownloadTask is queued and UpdateDownloadListener
 * receives its completion.
 */
package com.britedor.weather.updatamanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.britedor.download.DownloadManager;
import com.britedor.download.DownloadTask;
import com.britedor.weather.analytics.HiActivity;
import com.britedor.weather.data.WeatherDetail;
import com.britedor.weather.util.ToastUtils;
import com.britedor.weather.widget.R;

import java.io.File;

public class WeatherUpdataActivity extends HiActivity{
	
	private TextView titleView; //标题
	private TextView contentView; //内容
	private TextView updateButton; //升级按钮
	
	/**
	 * Set by loadUpdateInfo; UpdateButtonListener acts only when it is non-null.
	 */
	WeatherDetail updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_updata_activity);
		// The views must be found first, because loadUpdateInfo writes into titleView and
		// contentView.
		initViews();
		loadUpdateInfo();
	}
	
	private void initViews()
	{
		titleView=(TextView) findViewById(R.id.weather_updata_title);
		contentView=(TextView) findViewById(R.id.weather_updata_content);
		updateButton=(TextView) findViewById(R.id.weather_updata_btn);
		updateButton.setOnClickListener(new UpdateButtonListener(this));
	}
	
	private void loadUpdateInfo()
	{
		Intent intent = getIntent();
		if(intent==null)
		{
			finish();
		}
		try
		{
			updateInfo=(WeatherDetail) intent.getSerializableExtra("WeatherUpdataBean");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			finish();
		}
		// A missing extra, or one that is not a WeatherDetail, leaves this null, so the activity
		// closes without filling the views.
		if(updateInfo==null)
		{
			finish();
			return;
		}
		titleView.setText(updateInfo.description);
		contentView.setText(updateInfo.name);
	}
	
	final void downloadAndInstall(String url, String version) {
		if (!TextUtils.isEmpty(url)) {
			// For example, version "3.2" gives "BinguoWeather3.2.apk" under the external storage
			// download folder.
			String filename = "BinguoWeather"+version+".apk";
			File file = new File(Environment.getExternalStorageDirectory()
					.getPath()
					+ File.separator + "download"+File.separator+ filename);
			if (file.exists()) {
				Intent data = new Intent();
				data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				data.setAction(Intent.ACTION_VIEW);
				data.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
				startActivity(data);
			} else {

				ToastUtils.showToast(this, "正在加载最新缤果天气,请稍后!");
				
				DownloadTask task = new DownloadTask(url, null, filename, "缤果天气", null);
				
				DownloadManager.getInstance(this).addListener(task, new UpdateDownloadListener(this));
				DownloadManager.getInstance(this).start(task);
			}

		}
	}
}
