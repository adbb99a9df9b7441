/*
 * Robolectric tests of one download through the download manager against the stub server, one that
 * succeeds and one whose file is missing. Each test clears the app's singletons and starts the
 * stub server. The download helper registers the completion listener and a recording callback
 * before starting the task, then runs the main looper until the first callback arrives.
 */
package com.britedor.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.britedor.weather.WeatherTestSupport;
import com.minodex.stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

	private Application context;
	/**
	 * Each callback adds one line, "complete <path>" or "message <text>"; the tests check only the
	 * first line.
	 */
	private final List<String> results = new ArrayList<String>();

	@Before
	public void setUp() {
		WeatherTestSupport.reset();
		StubServer.start();
		// Taken after reset, so the new download manager instance is built on this test's
		// application.
		context = RuntimeEnvironment.getApplication();
	}

	private DownloadTask download(String url) throws Exception {
		// The file is saved in the app's cache directory, and the directory argument ends with a
		// file separator.
		DownloadTask task = new DownloadTask(url, context.getCacheDir().getPath() + File.separator, "torch.apk", "Torch", null);
		// Both listeners are added before start, so neither can miss the task's first callback.
		DownloadManager.getInstance(context).addListener(task, new DownloadCompleteListener(context, task));
		DownloadManager.getInstance(context).addListener(task, new DownloadCallback() {
			@Override
			public void onDownloadComplete(String filePath) {
				results.add("complete " + filePath);
			}

			@Override
			public void onMessage(String message) {
				results.add("message " + message);
			}
		});
		DownloadManager.getInstance(context).start(task);
		// Returns as soon as any callback has been recorded, or fails after the time limit of
		// waitFor.
		WeatherTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !results.isEmpty();
			}
		});
		return task;
	}

	@Test
	public void aDownloadIsSavedAndAnnounced() throws Exception {
		DownloadTask task = download("http://api.example/files/com.example.torch.apk");
		// The first callback must be the completion, carrying the task's own file path.
		assertEquals("complete " + task.getFilePath(), results.get(0));
		assertTrue(new File(task.getFilePath()).length() > 0);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// android.title is the extras key of a notification's title, so the notification shown
		// must carry the task's title, "Torch".
		assertEquals("Torch", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
	}

	@Test
	public void aFailedDownloadLeavesNoFileAndSaysWhy() throws Exception {
		DownloadTask task = download("http://api.example/files/missing.apk");
		// The failure message must begin with the task's title, and no partial file may remain at
		// the path.
		assertTrue(results.get(0).startsWith("message Torch"));
		assertFalse(new File(task.getFilePath()).exists());
	}
}
