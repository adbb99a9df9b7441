/*
 * Drives TestMainActivity's demo buttons, finding each by its label through click() and
 * findButton(). It asserts the toasts, dialogs, started screens, logs, saved files and
 * notifications that follow. Network tests start StubServer and then advance the main looper in 50
 * ms steps against a wall-clock deadline, since the work finishes on other threads. logs() and
 * waitForLog() read Robolectric's captured entries for the minodex tag.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.minodex.stubserver.StubServer;
import com.minodex.test.recyclerview.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

	private TestMainActivity start() {
		return Robolectric.buildActivity(TestMainActivity.class).setup().get();
	}

	@Test
	public void opensWithTheBannerAndTheNativeGreetingAndTheRippleAnswersATap() {
		TestMainActivity activity = start();
		// Start-up alone must show the native greeting toast and give the banner pager three
		// pages.
		assertEquals("Hello from JNI", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.bannArea)).getAdapter().getCount());

		activity.findViewById(R.id.action_a).performClick();

		assertEquals("RippleView getHtml", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void materialDialogOkClosesItWithToasts() {
		TestMainActivity activity = start();
		// getHtml opens a dialog; pressing OK must both dismiss it and raise the Ok and onDismiss
		// toasts, which appear only after the looper runs.
		click(activity.getWindow().getDecorView(), "getHtml");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		click(dialog.getWindow().getDecorView(), "OK");
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(dialog.isShowing());
		assertTrue(ShadowToast.showedToast("Ok"));
		assertTrue(ShadowToast.showedToast("onDismiss"));
	}

	@Test
	public void cardsButtonOpensTheCardList() {
		TestMainActivity activity = start();
		click(activity.getWindow().getDecorView(), "postString");

		assertEquals(MyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adButtonsOpenTheDeclaredAdScreensByName() throws Exception {
		TestMainActivity activity = start();
		String[] buttons = {"testfun2", "testfun3", "testfun4"};
		// buttons and screens are parallel arrays: the button at index i must start the screen at
		// the same index.
		Class[] screens = {BannerAdActivity.class, NativeAdActivity.class, NativeExpressAdViewActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			click(activity.getWindow().getDecorView(), buttons[i]);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			ComponentName component = intent.getComponent();
			assertEquals(screens[i].getName(), component.getClassName());
			// getActivityInfo throws when the component is not declared; the screen is then built
			// from the received intent to show it can start.
			assertNotNull(activity.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA));
			Robolectric.buildActivity(screens[i], intent).setup();
		}
	}

	@Test
	public void downloadButtonSavesTheFileAndNotifies() {
		StubServer.start();
		TestMainActivity activity = start();
		File saved = new File(Environment.getExternalStorageDirectory(), "download/axis2-eclipse-service-plugin-1.6.2.zip");
		// A file left from an earlier run is deleted, so the length check proves this download
		// wrote it.
		saved.delete();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		click(activity.getWindow().getDecorView(), "getUser");
		// Advances the looper in 50 ms steps for up to 10 s of wall time until a notification is
		// posted; on timeout the assertions below fail.
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(notifications).size() == 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}

		assertTrue(saved.length() > 0);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("axis2  zip", shadowOf(notification).getContentTitle().toString());
	}

	@Test
	public void usersButtonSavesTheUserListFromTheDemoServer() {
		StubServer.start();
		TestMainActivity activity = start();
		File saved = new File(Environment.getExternalStorageDirectory(), "download/users.json");
		saved.delete();
		ShadowToast.reset();

		click(activity.getWindow().getDecorView(), "getUsers");
		long end = System.currentTimeMillis() + 10000;
		// The wait ends on either outcome, a saved file or any toast, so a failure stops it at
		// once and supplies the assertion's message.
		while (saved.length() == 0 && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}

		// A failed download would come back as a toast through DownloadMessageCallback.
		assertTrue(ShadowToast.getTextOfLatestToast(), saved.length() > 0);
	}

	@Test
	public void rxDemosLogEachStep() {
		TestMainActivity activity = start();
		click(activity.getWindow().getDecorView(), "testfun1");
		// Only the MultiThreading message is waited for; the other messages must already be logged
		// by then.
		waitForLog("call:MultiThreading");

		List<String> logs = logs();
		assertTrue(logs.contains("onNext:Hello RxJava"));
		assertTrue(logs.contains("onCompleted"));
		assertTrue(logs.contains("call:Hello RxJava==="));
		assertTrue(logs.contains("isSubscribed:true"));
		// findThreadName asserts the prefix RxIoScheduler, so the observable must have run on
		// RxJava's io scheduler threads.
		assertTrue(logs.contains("Observable on Thread -> " + findThreadName(logs)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void blurButtonBlursThePictureLoadedOverHttps() {
		StubServer.start();
		TestMainActivity activity = start();
		int width = activity.blurTarget.getWidth();
		int height = activity.blurTarget.getHeight();
		// The picture (stubs/server/data/img/timg.png, a white square on black) fills the view's
		// middle half: black, white, black.
		long end = System.currentTimeMillis() + 10000;
		// Waits up to 10 s for the downloaded picture to be set as a BitmapDrawable.
		while (!(activity.blurTarget.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		Bitmap picture = ((BitmapDrawable) activity.blurTarget.getDrawable()).getBitmap();

		click(activity.getWindow().getDecorView(), "testfun5");
		end = System.currentTimeMillis() + 5000;
		// Waits up to 5 s for the bitmap to be replaced, comparing by identity, since the blurred
		// result is a new bitmap.
		while (((BitmapDrawable) activity.blurTarget.getDrawable()).getBitmap() == picture
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}

		Bitmap blurred = ((BitmapDrawable) activity.blurTarget.getDrawable()).getBitmap();
		assertTrue(blurred != picture);
		assertEquals(width, blurred.getWidth());
		// The edges are now ramps: grey at an edge, still black and white far from them.
		int edge = Color.red(blurred.getPixel(width / 4, height / 2));
		assertTrue("edge " + edge, edge > 40 && edge < 215);
		assertEquals(0, Color.red(blurred.getPixel(2, height / 2)));
		assertEquals(255, Color.red(blurred.getPixel(width / 2, height / 2)));
	}

	/**
	 * Returns the name from the first matching line; when no line matches it returns null, and the
	 * caller's contains check then looks for the prefix followed by null and fails.
	 */
	private static String findThreadName(List<String> logs) {
		for (String log : logs) {
			if (log.startsWith("Observable on Thread -> ")) {
				String name = log.substring("Observable on Thread -> ".length());
				assertTrue(name, name.startsWith("RxIoScheduler"));
				return name;
			}
		}
		return null;
	}

	/**
	 * Returns silently after 5 s without the message, leaving the later assertions to fail.
	 */
	private static void waitForLog(String message) {
		long end = System.currentTimeMillis() + 5000;
		while (!logs().contains(message) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static List<String> logs() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("minodex")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Clicks the button that shows text, as a user would. */
	static void click(View root, String text) {
		Button button = findButton(root, text);
		assertNotNull("no button " + text, button);
		button.performClick();
	}

	/**
	 * Depth-first search in child order that returns the first Button whose text equals text
	 * exactly; contentEquals compares with the CharSequence as it is.
	 */
	private static Button findButton(View view, String text) {
		if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button found = findButton(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
