/*
 * Robolectric tests check how CrashHandler reacts to an uncaught exception, and how the data reset
 * treats preference files. Each crash test throws an exception on a new thread so that it reaches
 * the default uncaught exception handler. The test then polls for what the handler produced: the
 * request kept by StubServer, a crash-*.log file under StorageUtils.getBaseDir(), and the dialog
 * found through ShadowDialog. StubServer's kept list is shared static state, so each crash test
 * calls start and clearKept before crashing. The database test points Environment's data directory
 * at a temporary folder and restores the real one in a finally block.
 */
package com.minodex.launcher.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.minodex.kitset.util.FileUtils;
import com.minodex.launcher.R;
import com.minodex.storage.StorageUtils;
import com.minodex.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The crash handler the application installs: an uncaught exception is written to a crash log,
 * reported to the stand-in server (test.com/action.ashx/commonaction/2) and shown in a dialog; a
 * known database crash offers the data reset instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	/**
	 * Gives each test its own fresh folder, deleted after the test; it stands in as the device
	 * data directory and as a shared_prefs directory.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The exception escapes run, so the thread's default uncaught exception handler is called on
	 * that thread before it dies. join therefore returns only after the handler's call has
	 * returned. Work the handler hands off to other threads, such as the upload or the dialog, may
	 * still be pending, which is why the callers poll afterwards.
	 */
	private static void crash(final RuntimeException error) throws InterruptedException {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				throw error;
			}
		});
		thread.start();
		thread.join();
	}

	/**
	 * Polls up to 200 times, 50 ms apart (about 10 s), and returns null if no dialog matches in
	 * that time. Only the latest dialog is examined, and its R.id.message text must equal message
	 * exactly.
	 */
	private static Dialog awaitDialog(String message) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null) {
				TextView text = (TextView) dialog.findViewById(R.id.message);
				if (text != null && message.equals(text.getText().toString())) {
					return dialog;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void crashIsLoggedReportedAndShown() throws Exception {
		StubServer.start();
		StubServer.clearKept();
		// Marks external storage as mounted before the crash, so code that checks the storage
		// state sees it as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Checks identity, so the test fails if some other handler has replaced the one
		// CrashHandler.getInstance() returns.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		crash(new NullPointerException("crash test 42"));

		List<StubServer.Received> kept = null;
		// The report arrives asynchronously. The loop waits at most about 10 s (200 × 50 ms), and
		// kept is still empty if nothing arrived.
		for (int i = 0; i < 200; i++) {
			kept = StubServer.kept();
			if (!kept.isEmpty()) {
				break;
			}
			Thread.sleep(50);
		}
		assertEquals(1, kept.size());
		assertEquals("test.com", kept.get(0).host);
		assertEquals("/action.ashx/commonaction/2", kept.get(0).path);
		JSONObject report = new JSONObject(kept.get(0).body);
		assertEquals(201, report.getInt("errortype"));
		String info = report.getString("errorinfo");
		// The whole info string is the assertion message, so a failure shows it. The exact prefix
		// "1.0.0" followed by three line breaks is required.
		assertTrue(info, info.startsWith("1.0.0\n\n\n"));
		assertTrue(info.contains("crash test 42"));

		// listFiles gives null when the crash directory does not exist, and assertNotNull reports
		// that case.
		File[] logs = new File(StorageUtils.getBaseDir() + "/crash/").listFiles();
		assertNotNull(logs);
		boolean logged = false;
		for (File log : logs) {
			// Any file named crash-….log whose UTF-8 text contains the message satisfies the
			// check; other files in the directory are ignored.
			if (log.getName().startsWith("crash-") && log.getName().endsWith(".log")
					&& new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("crash test 42")) {
				logged = true;
			}
		}
		assertTrue(logged);

		Dialog dialog = awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.crash_fatal_msg));
		assertNotNull(dialog);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_crash),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
	}

	/**
	 * A database version crash is a known one: it is not reported, and its dialog offers the data
	 * reset on both buttons; continuing deletes the database files under the device's data
	 * directory (a temporary folder here).
	 */
	@Test
	public void databaseCrashOffersDataReset() throws Exception {
		StubServer.start();
		StubServer.clearKept();
		File data = temp.newFolder("data");
		// The path is <data dir>/data/<package name>/databases/launcher.db, created here so that
		// the reset has a file to delete.
		File db = new File(data, "data/" + RuntimeEnvironment.getApplication().getPackageName() + "/databases/launcher.db");
		assertTrue(db.getParentFile().mkdirs());
		assertTrue(db.createNewFile());
		// The current data directory is kept so that the finally block can put it back.
		File device = Environment.getDataDirectory();
		// Replaces Environment's static field so getDataDirectory returns the temporary folder.
		// Without the restore in finally, later tests in the same process would keep using this
		// folder.
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
		try {
			crash(new IllegalStateException("Can't downgrade database from version 3 to 1"));

			Dialog dialog = awaitDialog(RuntimeEnvironment.getApplication().getString(R.string.crash_db_upgrade_downgrade_msg));
			assertNotNull(dialog);
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_continue),
					((TextView) dialog.findViewById(R.id.btn_p)).getText().toString());
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_retry),
					((TextView) dialog.findViewById(R.id.btn_n)).getText().toString());
			// Gives a background report 300 ms to arrive before checking that none did; a report
			// arriving later would not be caught.
			Thread.sleep(300);
			assertTrue(StubServer.kept().isEmpty());

			// continuing resets the data: the database files are gone
			dialog.findViewById(R.id.btn_p).performClick();
		} finally {
			ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", device);
		}
		// Checked right after the click with no wait, so the deletion must be finished by the time
		// performClick returns.
		assertFalse(db.exists());
	}

	/** The data reset deletes every preferences file except those named with "resetflag". */
	@Test
	public void resetKeepsResetFlagFiles() throws Exception {
		File dir = temp.newFolder("shared_prefs");
		File launcher = new File(dir, "launcher.xml");
		File flag = new File(dir, "app_resetflag.xml");
		assertTrue(launcher.createNewFile());
		assertTrue(flag.createNewFile());

		// Calls the filter directly, with no crash, so only the choice of files to delete is
		// tested.
		FileUtils.deleteFiltered(dir.getPath(), new ResetFlagFilter());
		assertFalse(launcher.exists());
		assertTrue(flag.exists());
	}
}
