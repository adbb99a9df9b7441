package com.britedor.weather.widget;

class RefreshRunnable implements Runnable
{
	final TimeChangeReceiver timeChangeReceiver;

	RefreshRunnable(TimeChangeReceiver paramTimeChangeReceiver){this.timeChangeReceiver=paramTimeChangeReceiver;}

	@Override
	public void run()
	{
		timeChangeReceiver.widgetView.refresh();
	}
}
