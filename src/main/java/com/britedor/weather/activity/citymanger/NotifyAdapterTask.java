/*
 * Runnable that refreshes the city manager's list adapter on whatever thread runs it, here the
 * manager's handler.
 */
package com.britedor.weather.activity.citymanger;

class NotifyAdapterTask implements Runnable {
    final WeatherUpdateReceiver receiver;

    NotifyAdapterTask(WeatherUpdateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.cityAdapter.notifyDataSetChanged();
    }
}
