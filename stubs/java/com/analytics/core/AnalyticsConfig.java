/* Stand-in for the analytics SDK's configuration (no registry serves the SDK): the app key and
 * channel that Analytics.init records. */
package com.analytics.core;

import android.content.Context;

public class AnalyticsConfig {
	private final Context context;
	private final String appKey;
	private final String channel;

	public AnalyticsConfig(Context context, String appKey, String channel) {
		this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.appKey = appKey;
		this.channel = channel;
	}

	Context getContext() {
		return context;
	}

	String getAppKey() {
		return appKey;
	}

	String getChannel() {
		return channel;
	}
}
