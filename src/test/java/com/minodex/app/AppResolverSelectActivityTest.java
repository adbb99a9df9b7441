/*
 * Verifies that the resolver activity, started with a VIEW intent that two apps can handle, starts
 * the handler whose application carries FLAG_SYSTEM and then finishes itself. addHandler registers
 * each handler with the shadow package manager, so the activity's query for the intent returns
 * both.
 */
package com.minodex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resolver forwards an intent to the system app among its handlers and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppResolverSelectActivityTest {

	private static void addHandler(Intent intent, String pkg, boolean system) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".BrowserActivity";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		// The system flag is the only thing that tells the two handlers apart; both follow the
		// same activity naming pattern.
		info.activityInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void forwardsToTheSystemHandler() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com/"));
		// The non-system handler is registered first, so simply taking the first registration
		// would fail the test.
		addHandler(view, "com.example.otherbrowser", false);
		addHandler(view, "com.example.systembrowser", true);

		// The copy keeps the action and data of the view intent and only adds the component, so
		// the activity receives the original request.
		Intent start = new Intent(view).setClass(RuntimeEnvironment.getApplication(), AppResolverSelectActivity.class);
		// Only create() runs, so the forward and the finish must both happen in onCreate.
		AppResolverSelectActivity activity = Robolectric.buildActivity(AppResolverSelectActivity.class, start).create().get();

		Intent forwarded = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.systembrowser", forwarded.getComponent().getPackageName());
		assertEquals("com.example.systembrowser.BrowserActivity", forwarded.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
