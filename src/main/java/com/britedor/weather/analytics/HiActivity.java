/*
 * Base activity that reports each resume and pause to the analytics library, after the framework's
 * own lifecycle call.
 */
package com.britedor.weather.analytics;

import android.app.Activity;

import com.analytics.core.Analytics;

public class HiActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

}
