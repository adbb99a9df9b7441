/*
 * Tests SoftUpdateService with Robolectric while a StubServer runs. The first test starts the
 * service directly and checks the RTC_WAKEUP alarm it sets, and that the alarm's intent names the
 * service. It then waits for the service to stop itself and reads the check time from the
 * version_detect preferences. The second test drives a Launcher through a stop and restart, then
 * searches the started services for SoftUpdateService.
 */
package com.minodex.webconnect.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.minodex.launcher.Launcher;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The update service re-arms itself 18 hours ahead and checks for an update when the last check
 * (VersionDetector's record) is more than 3 days old; then it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateServiceTest {

	@Test
	public void checksWhenDueAndRearms() throws Exception {
		StubServer.start();
		long before = System.currentTimeMillis();
		ServiceController<SoftUpdateService> controller = Robolectric.buildService(SoftUpdateService.class)
				.create().startCommand(0, 1);
		SoftUpdateService service = controller.get();

		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		long hours18 = 18 * 60 * 60 * 1000L;
		// With before = 1,000,000 ms, the trigger must be at least 65,799,000 ms, that is 18 hours
		// ahead less one second of slack.
		assertTrue(alarm.getTriggerAtMs() >= before + hours18 - 1000);
		// Reads the intent saved inside the alarm's PendingIntent. Because it names
		// SoftUpdateService, the alarm starts the service again.
		Intent next = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(SoftUpdateService.class.getName(), next.getComponent().getClassName());

		// Allows up to 200 sleeps of 50 ms, about 10 s, for the service to stop itself.
		for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(50);
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
		// VersionDetector records the check; the next start compares with it.
		long detected = RuntimeEnvironment.getApplication().getSharedPreferences("version_detect", Context.MODE_PRIVATE)
				.getLong("last_detect_upgrade_time", 0L);
		// getLong gives 0 when no time was written, so a check that never recorded its time fails
		// here.
		assertTrue(detected >= before);
	}

	/** The launcher starts the service 5 s after a later start (ServiceRegistrationTask). */
	@Test
	public void launcherStartsTheService() {
		StubServer.start();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
		// The setup above is the launcher's first start; this stop and restart make a second one.
		controller.pause().stop().restart().start().resume();
		// Six seconds of looper time covers the 5 s delay with a second to spare.
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Other services may be queued first. Each call takes the next one, and null means the
		// queue ran out without SoftUpdateService.
		while (started != null && !SoftUpdateService.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		}
		assertNotNull(started);
	}
}
