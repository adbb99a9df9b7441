/*
 * Covers the two ways the ReadmeActivity splash closes. With a home-started Launcher, its
 * RotateLoading runs and Back is ignored until the launcher's listener is notified; the splash
 * then finishes, and a later one finishes on create. With no launcher in AppContextHolder, the
 * splash finishes once its ring has run.
 */
package com.minodex.launcher.readme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The splash the launcher opens when it starts: the loading ring turns until the launcher reports
 * that it is ready, then the splash closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeActivityTest {

	@Test
	public void splashClosesWhenLauncherIsReady() throws Exception {
		StubServer.start();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		// The launcher may start other activities first, so started intents are drained until one
		// names ReadmeActivity; if none does, started ends null and the assertion fails.
		Intent started = shadowOf(launcher).getNextStartedActivity();
		while (started != null && !ReadmeActivity.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(launcher).getNextStartedActivity();
		}
		assertNotNull(started);

		ReadmeActivity splash = Robolectric.buildActivity(ReadmeActivity.class, started).create().start().resume().get();
		RotateLoading loading = (RotateLoading) splash.findViewById(R.id.readme);
		assertTrue(loading.running);
		assertFalse(launcher.isListenerNotified());
		// Back is pressed while the launcher is not ready yet, which must leave the splash open.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		// The launcher is ready once its workspace is loaded and its folders are set up (a second
		// later). (Under Robolectric the ring's 3 s run also plays out in the first idle.)
		for (int i = 0; i < 100 && !launcher.isListenerNotified(); i++) {
			// Each pass advances the looper 50 ms and sleeps 100 ms of real time so background
			// work can finish; 100 passes cap the wait at about 10 s of sleep.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
		}
		assertTrue(launcher.isListenerNotified());
		assertTrue(splash.isFinishing());

		// A splash opened after that closes at once.
		ReadmeActivity late = Robolectric.buildActivity(ReadmeActivity.class, started).create().get();
		assertTrue(late.isFinishing());
	}

	@Test
	public void splashOpenedWithNoLauncherClosesWhenItsRingEnds() {
		// as when Android restores the splash in a new process, before the launcher exists
		AppContextHolder.setLauncher(null);
		ReadmeActivity splash = Robolectric.buildActivity(ReadmeActivity.class).create().start().resume().get();
		// Four seconds of looper time outlasts the ring's 3 s run, so the close here comes from
		// the ring ending.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
	}
}
