/*
 * Calls refresh on the receiver's widget view; TimeChangeReceiver posts it to the view's handler.
 */
package com.britedor.weather.widget;

class RefreshRunnable implements Runnable
{
	final TimeChangeReceiver timeChangeReceiver;

	RefreshRunnable(TimeChangeReceiver timeChangeReceiver){this.timeChangeReceiver=timeChangeReceiver;}

	@Override
	public void run()
	{
		timeChangeReceiver.widgetView.refresh();
	}
}
