/*
 * Exercises HomeSettingsActivity row by row. Each test opens the screen with open(), finds a row
 * by its view tag with row(), and taps it with click(). It then inspects the intent started, the
 * stored setting or the dialog shown. addActivity() registers resolvable handlers, so rows that
 * depend on which apps can answer an intent see the wanted choice. Tests involving the running
 * launcher start it with startLauncher() first, and StubServer is started wherever a network reply
 * is needed.
 */
package com.minodex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.readme.UserAgreementActivity;
import com.minodex.launcher.screens.WorkspaceLayer;
import com.minodex.stubserver.StubServer;
import com.minodex.test.TestMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;

/**
 * The launcher settings screen as the home menu opens it: every row is found by its tag and a tap
 * goes to HomeSettingsActivity.onClick.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsActivityTest {

	/**
	 * Builds and fully starts the activity, then drains the main looper so work posted during
	 * creation has run before any assertion.
	 */
	private static HomeSettingsActivity open() {
		HomeSettingsActivity activity = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * Fails with the tag in the message when no view carries it, so a renamed tag shows up
	 * directly instead of as a NullPointerException later.
	 */
	private static View row(HomeSettingsActivity activity, String tag) {
		View row = activity.getWindow().getDecorView().findViewWithTag(tag);
		assertNotNull("row " + tag, row);
		return row;
	}

	/**
	 * Returns the next intent the activity started after the tap, or null when it started none;
	 * each call consumes one intent from Robolectric's queue.
	 */
	private static Intent click(HomeSettingsActivity activity, String tag) {
		row(activity, tag).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Makes the shadow package manager resolve the given intent to an activity named pkg + ".Main"
	 * in package pkg, so queries for that intent report a handler.
	 */
	private static void addActivity(Intent intent, String pkg) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Main";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** While another app is the home app, the row is shown and opens the system's home settings. */
	@Test
	public void defaultHomeRowOpensHomeSettings() {
		// The home handler from another package is registered before open(), so it is already
		// resolvable when the screen is created.
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		addActivity(home, "com.example.otherhome");
		HomeSettingsActivity activity = open();

		assertEquals(View.VISIBLE, row(activity, "settings_default").getVisibility());
		Intent started = click(activity, "settings_default");
		assertEquals(Settings.ACTION_HOME_SETTINGS, started.getAction());
	}

	/** The feedback, about, user-agreement and test rows open their screens. */
	@Test
	public void rowsOpenTheirScreens() {
		// Each click() takes one started intent from the queue, so the four rows can be checked in
		// turn on the same screen without their results mixing.
		HomeSettingsActivity activity = open();
		assertEquals(FeedbackActivity.class.getName(), click(activity, "settings_feedback").getComponent().getClassName());
		assertEquals(AboutLauncherActivity.class.getName(),
				click(activity, "settings_about_launcher").getComponent().getClassName());
		assertEquals(UserAgreementActivity.class.getName(), click(activity, "user_agreement").getComponent().getClassName());
		assertEquals(TestMainActivity.class.getName(), click(activity, "bingo_test").getComponent().getClassName());
	}

	/** The user agreement screen shows the agreement page kept in the app's assets. */
	@Test
	public void userAgreementShowsAssetPage() throws Exception {
		UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.user_agreement_web_view);
		// The WebView must load the page through the Android asset URL scheme; the asset is then
		// opened directly to show it exists and its first byte is above zero.
		assertEquals("file:///android_asset/userAgreement.html", shadowOf(web).getLastLoadedUrl());
		InputStream page = activity.getAssets().open("userAgreement.html");
		assertTrue(page.read() > 0);
		page.close();
	}

	/** A toggle row flips its stored setting and shows the stored value; the launcher reads it. */
	@Test
	public void toggleRowsFlipTheirSettings() {
		HomeSettingsActivity activity = open();
		CheckedTextView rolling = (CheckedTextView) row(activity, "settings_rolling_cycle")
				.findViewById(R.id.settings_toggle_item_toggle);
		// The starting value is read rather than assumed, so the test works from either stored
		// state; the checkbox must mirror it before and after the tap.
		boolean before = LauncherSettings.getInstance().isRollingCycle();
		assertEquals(before, rolling.isChecked());

		click(activity, "settings_rolling_cycle");
		assertEquals(!before, rolling.isChecked());
		assertEquals(!before, LauncherSettings.getInstance().isRollingCycle());

		CheckedTextView recommend = (CheckedTextView) row(activity, "settings_folder_inner_recommend")
				.findViewById(R.id.settings_toggle_item_toggle);
		boolean recommendBefore = SettingsManager.getInstance().isFolderInnerRecommend();
		click(activity, "settings_folder_inner_recommend");
		assertEquals(!recommendBefore, recommend.isChecked());
		assertEquals(!recommendBefore, SettingsManager.getInstance().isFolderInnerRecommend());

		// A new screen starts from the stored values.
		HomeSettingsActivity again = open();
		assertEquals(!before, ((CheckedTextView) row(again, "settings_rolling_cycle")
				.findViewById(R.id.settings_toggle_item_toggle)).isChecked());
	}

	/** Rating opens the market page of this app, or the web store page when no market app exists. */
	@Test
	public void rateRowOpensStorePage() {
		// Only the web handler exists at first, so the row falls back to the web store page; after
		// a market handler is registered, the same row opens the market link on the next tap, so
		// the choice is made at tap time.
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
		addActivity(web, "com.example.browser");
		HomeSettingsActivity activity = open();
		assertEquals(web.getData(), click(activity, "launcher_settings_score").getData());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		addActivity(market, "com.example.market");
		assertEquals(market.getData(), click(activity, "launcher_settings_score").getData());
	}

	/**
	 * Starts the Launcher through a MAIN intent with the HOME category and settles the looper; the
	 * restart, upgrade and scrolling tests need this live instance.
	 */
	private static Launcher startLauncher() {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		ShadowLooper.idleMainLooper();
		return launcher;
	}

	/** Restart asks first; cancel keeps the settings screen, confirm closes it and restarts the launcher. */
	@Test
	public void restartAsksFirst() {
		StubServer.start();
		Launcher launcher = startLauncher();
		HomeSettingsActivity activity = open();
		// The first tap only shows the confirmation dialog; btn_n must dismiss it and leave both
		// the screen and the process alive.
		row(activity, "mobo_restart").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_n).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		row(activity, "mobo_restart").performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_p).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		// The launcher starts itself again and ends the process.
		Intent again = shadowOf(launcher).getNextStartedActivity();
		// Other intents may be queued on the launcher ahead of its own restart, so the loop skips
		// them, treating a null component as a non-match, until it finds one aimed at Launcher or
		// runs out.
		while (again != null && !Launcher.class.getName().equals(again.getComponent() == null ? null
				: again.getComponent().getClassName())) {
			again = shadowOf(launcher).getNextStartedActivity();
		}
		assertNotNull(again);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** The upgrade row checks the stand-in server, which has 1.2.0, and shows the update dialog. */
	@Test
	public void upgradeRowShowsUpdateDialog() throws Exception {
		StubServer.start();
		startLauncher();
		HomeSettingsActivity activity = open();
		// The latest dialog before the tap is remembered because starting the launcher may already
		// have shown one; the loop waits up to 10 s for a different dialog to become the latest.
		Dialog before = ShadowDialog.getLatestDialog();
		row(activity, "about_mobo_upgrade").performClick();
		Dialog dialog = before;
		for (int i = 0; i < 200 && dialog == before; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			dialog = ShadowDialog.getLatestDialog();
		}
		assertNotNull(dialog);
		assertEquals("发现新版本 1.2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
	}

	/** With endless scrolling switched on, a swipe past the launcher's last page wraps round to the first. */
	@Test
	public void launcherFollowsRollingCycle() {
		StubServer.start();
		Launcher launcher = startLauncher();
		HomeSettingsActivity activity = open();
		// Endless scrolling is first forced off, whatever its stored value, so the later click()
		// is known to switch it on.
		if (LauncherSettings.getInstance().isRollingCycle()) {
			click(activity, "settings_rolling_cycle");
		}
		WorkspaceLayer layer = launcher.workspaceLayer;
		drawFrame(layer);
		// Snapping to index getChildCount() asks for a page past the last one; with the setting
		// off the layer stays off the search page, with it on it wraps round onto it.
		layer.snapToScreen(layer.getChildCount(), 0);
		assertFalse(layer.isAtSearchPage());

		click(activity, "settings_rolling_cycle");
		drawFrame(layer);
		layer.snapToScreen(layer.getChildCount(), 0);
		assertTrue(layer.isAtSearchPage());
	}

	/** The layer reads the setting while it draws a frame. */
	private static void drawFrame(View view) {
		// The view must already be laid out, because Bitmap.createBitmap throws when the width or
		// height is zero.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
