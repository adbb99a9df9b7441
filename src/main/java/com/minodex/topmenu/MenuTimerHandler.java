/*
 * Handler that drives the pendulum's periodic swing: message 0 starts a swing animation and posts
 * itself again, so swings repeat until the view removes message 0.
 */
package com.minodex.topmenu;

import android.os.Handler;
import android.os.Message;

class MenuTimerHandler extends Handler {

	final TopMenuDrawStringView drawStringView;

	MenuTimerHandler(TopMenuDrawStringView drawStringView) {
		this.drawStringView = drawStringView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			drawStringView.pendulum.startSwing().start();
			sendEmptyMessageDelayed(0, 10000);
			break;
		}
	}

}
