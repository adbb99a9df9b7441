/*
 * Drives AboutLauncherActivity against StubServer. It checks the version label, then taps the
 * update row. It expects the checking toast at once, and then waits for a dialog whose title names
 * version 1.2.0.
 */
package com.minodex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.minodex.launcher.R;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The about screen shows the version; its update row asks the stand-in server, which knows a newer
 * version (1.2.0, stubs/server/data/update), and the update dialog opens over the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutLauncherActivityTest {

	@Test
	public void manualUpdateCheckShowsUpdateDialog() throws Exception {
		StubServer.start();
		AboutLauncherActivity activity = Robolectric.buildActivity(AboutLauncherActivity.class).setup().get();
		assertEquals("V1.0.0", activity.versionText.getText().toString());

		// The checking toast is shown synchronously by the tap, so it can be asserted before any
		// looper work runs.
		activity.updateRow.performClick();
		assertEquals(activity.getString(R.string.launcher_update_checking), ShadowToast.getTextOfLatestToast());

		Dialog dialog = null;
		// Polls up to 200 times at 50 ms each, about 10 s, draining the main looper on every pass,
		// because the update reply arrives asynchronously and only reaches the screen once queued
		// main-thread work runs; dialog stays null until then.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			dialog = ShadowDialog.getLatestDialog();
		}
		assertNotNull(dialog);
		assertEquals("发现新版本 1.2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
	}
}
