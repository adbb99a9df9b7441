/*
 * Checks one push fetch against the stub server, which must end with exactly one notification. The
 * stored push version must become 3. The notification's RemoteViews, inflated here into a
 * FrameLayout, must show the message title. Its content intent must open SimpleBrowserActivity
 * with the message link.
 */
package com.britedor.weather.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.britedor.weather.WeatherTestSupport;
import com.britedor.weather.widget.R;
import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.minodex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push fetch asks the push server for messages newer than the stored version, stores the new
 * version and shows the message as a notification that opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

	@Test
	public void theNewestMessageIsShownAsANotification() throws Exception {
		WeatherTestSupport.reset();
		StubServer.start();
		final Application context = RuntimeEnvironment.getApplication();
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		PushManager.getInstance().fetch(context, false);
		WeatherTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting for exactly one notification also checks that a single fetch does not
				// post duplicates.
				return shadowOf(nm).getAllNotifications().size() == 1;
			}
		});

		assertEquals(3, PushPreferences.getInstance(context).getVersion());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		FrameLayout shown = new FrameLayout(context);
		// Notification content is RemoteViews, so it is applied into a parent before its text can
		// be read.
		shown.addView(notification.contentView.apply(context, shown));
		assertEquals("新版天气上线", ((TextView) shown.findViewById(R.id.notify_title)).getText().toString());
		// The saved intent is what tapping the notification would start.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SimpleBrowserActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://links.example/push/3", open.getStringExtra("url"));
	}
}
