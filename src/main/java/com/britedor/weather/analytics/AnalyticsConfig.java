/*
 * Holds the analytics application key as a mutable public static string.
 */
package com.britedor.weather.analytics;

public class AnalyticsConfig {

	public static String appKey = "YOUR_ANALYTICS_APP_KEY";

}
