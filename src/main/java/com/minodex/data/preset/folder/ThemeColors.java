/*
 * Holds a fixed list of lower-case component keys used to fill the default folder. Each key is
 * matched against installed launcher activities, ignoring case.
 */
package com.minodex.data.preset.folder;

/**
 * System apps put into the default local folder, as lower-case "package|class" keys resolved with
 * AppLookup.findComponent.
 */
public class ThemeColors {

	public static final String[] presetComponents = {
			"com.android.calculator2|com.android.calculator2.calculator",
			"com.android.calendar|com.android.calendar.calendaractivity",
			"com.android.deskclock|com.android.deskclock.deskclock",
			"com.android.settings|com.android.settings.settings",
			"com.android.soundrecorder|com.android.soundrecorder.soundrecorder",
			"com.android.providers.downloads.ui|com.android.providers.downloads.ui.downloadlist" };
}
