/*
 * Runs StatisticsStarter once and polls UpdateManager.remindUpdate until StubServer's newer
 * version is stored and a dialog titled with it appears. A second call right after must show no
 * new dialog. The dialog's positive button must end in an install intent for a downloaded,
 * non-empty APK. A second case calls downloadApk for two app addresses and reads each installed
 * file back to see that each holds its own content.
 */
package com.minodex.launcher.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.minodex.launcher.R;
import com.minodex.launcher.StatisticsStarter;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * The periodic update check (StatisticsStarter → StatisticsTask → UpdateManager) keeps the stand-in
 * server's newest version; the launcher's resume reminds of it at most every 12 hours; "update"
 * downloads the APK and hands it to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	@Test
	public void periodicCheckRemindsAndDownloads() throws Exception {
		StubServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StatisticsStarter.getInstance().run(activity.getApplicationContext());

		// The reminder appears once the check has stored the update.
		Dialog dialog = null;
		// The check runs in the background, so each of up to 200 passes sleeps 50 ms, retries the
		// reminder and runs the looper: about 10 s of real time in all.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			UpdateManager.remindUpdate(activity);
			ShadowLooper.idleMainLooper();
			dialog = ShadowDialog.getLatestDialog();
		}
		assertNotNull(dialog);
		assertEquals("发现新版本 1.2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		// Within 12 hours there is no second reminder.
		UpdateManager.remindUpdate(activity);
		ShadowLooper.idleMainLooper();
		// The latest dialog must still be the first one, so the second call opened nothing new.
		assertSame(dialog, ShadowDialog.getLatestDialog());

		dialog.findViewById(R.id.btn_p).performClick();
		Intent install = null;
		// The download also runs in the background; the install intent is polled the same way, for
		// up to about 10 s.
		for (int i = 0; i < 200 && install == null; i++) {
			Thread.sleep(50);
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("com.minodex.launcher1.2.0.apk", apk.getName());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void eachAppCenterDownloadInstallsItsOwnApk() throws Exception {
		StubServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(installedApk(activity, "torch").contains("com.example.torch.apk"));
		assertTrue(installedApk(activity, "notepad").contains("com.example.notepad.apk"));
	}

	/**
	 * Reads the saved file as ISO-8859-1, which maps each byte to one char, so a name written
	 * inside the file can be searched for as text. If no install starts within about 10 s, install
	 * stays null and reading its data throws.
	 */
	private static String installedApk(Activity activity, String app) throws Exception {
		UpdateManager.downloadApk(activity, "http://api.example/files/com.example." + app + ".apk");
		Intent install = null;
		for (int i = 0; i < 200 && install == null; i++) {
			Thread.sleep(50);
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "ISO-8859-1");
	}
}
