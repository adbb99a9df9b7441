/*
 * Starts the update for the activity's loaded WeatherDetail when the button is tapped, then closes
 * the activity; a tap does nothing while no detail is loaded.
 */
package com.britedor.weather.updatamanager;

import android.view.View;

class UpdateButtonListener implements View.OnClickListener
{
	final WeatherUpdataActivity activity;
	UpdateButtonListener(WeatherUpdataActivity activity) {this.activity=activity;}

	@Override
	public void onClick(View v)
	{
		if(activity.updateInfo!=null)
		{
			activity.downloadAndInstall(activity.updateInfo.value, activity.updateInfo.unit);
			activity.finish();
		}
	}
}
