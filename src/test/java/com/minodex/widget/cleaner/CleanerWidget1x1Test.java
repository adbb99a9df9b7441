/*
 * Tests CleanerWidget1x1 inside a real Launcher under Robolectric. Each test builds the widget
 * item as the edit view does, places it on the current screen and idles the looper. The first test
 * fakes free memory through the ActivityManager shadow before and after a tap. It then finds the
 * result text among the window manager's views to check the freed amount, the new percentage, and
 * that taps are refused until the result closes. The second test, on an xhdpi screen, checks the
 * percentage text size and the content's width.
 */
package com.minodex.widget.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.britedor.weather.util.ScreenUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherViewFactory;
import com.minodex.launcher.R;
import com.minodex.launcher.ScreenManager;
import com.minodex.launcher.item.ShortcutResourceItem;
import com.minodex.stubserver.StubServer;
import com.minodex.widget.BuiltinWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

/**
 * The memory-cleaner widget as the launcher inflates it (widget_memory_clean_1x1): a tap cleans,
 * the percentage counts to the new free memory and the freed amount is shown over the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanerWidget1x1Test {

	/**
	 * Sets what ActivityManager.getMemoryInfo reports, given in megabytes: 500 and 2000 become
	 * 524,288,000 and 2,097,152,000 bytes.
	 */
	private static void setMemory(Context context, long availMb, long totalMb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMb * 1024 * 1024;
		info.totalMem = totalMb * 1024 * 1024;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setMemoryInfo(info);
	}

	/**
	 * Returns result_tv from the CleanerResultView among the views added to the window manager, or
	 * null when there is none. This is how the tests tell whether the result view is shown or
	 * gone.
	 */
	private static TextView resultText(Activity activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// The cast to the ShadowWindowManagerImpl shadow is what exposes getViews.
		for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
			if (view instanceof CleanerResultView) {
				return (TextView) view.findViewById(R.id.result_tv);
			}
		}
		return null;
	}

	@Test
	public void cleanShowsFreedMemory() throws Exception {
		StubServer.start();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		ShadowLooper.idleMainLooper();
		setMemory(launcher, 500, 2000);

		// As the edit view drops the 1x1 cleaner from its widget list (WidgetDropCallback).
		ShortcutResourceItem item = ScreenManager.createItemFromWidget(launcher, BuiltinWidget.createMemoryCleanWidget1x1());
		CleanerWidget1x1 widget = (CleanerWidget1x1) LauncherViewFactory.createWidgetView(launcher, item);
		launcher.placeItem(item, widget, launcher.workspace.getCurrentScreen());
		ShadowLooper.idleMainLooper();
		// 500 MB free of 2000 MB is 25%.
		assertEquals("25%", widget.percentText.getText().toString());

		// The clean frees 300 MB. The check icon spins while the percentage counts, then the freed
		// amount shows over the screen and the widget ignores taps.
		setMemory(launcher, 800, 2000);
		widget.performClick();
		TextView result = null;
		// Waits about 4 s at most: 200 rounds of a 20 ms sleep and a looper idle, until the result
		// view appears.
		for (int i = 0; i < 200 && result == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			result = resultText(launcher);
		}
		assertNotNull(result);
		assertEquals(String.format(launcher.getString(R.string.cleaner_done_free_info), "300MB"),
				result.getText().toString());
		// 800 MB free of 2000 MB is 40%.
		assertEquals("40%", widget.percentText.getText().toString());
		assertFalse(widget.isEnabled());

		// A second later the result closes and the widget takes taps again.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertTrue(widget.isEnabled());
		assertNull(resultText(launcher));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void theContentAndThePercentKeepTheirSizeOnADenseScreen() throws Exception {
		StubServer.start();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		ShadowLooper.idleMainLooper();
		ShortcutResourceItem item = ScreenManager.createItemFromWidget(launcher, BuiltinWidget.createMemoryCleanWidget1x1());
		CleanerWidget1x1 widget = (CleanerWidget1x1) LauncherViewFactory.createWidgetView(launcher, item);
		launcher.placeItem(item, widget, launcher.workspace.getCurrentScreen());
		ShadowLooper.idleMainLooper();

		// 15 dp in pixels, not taken again as sp; the content spans the widget in its own coordinates
		assertEquals(ScreenUtils.dipToPx(launcher, 15), widget.percentText.getTextSize(), 0f);
		assertEquals(widget.getWidth(), widget.findViewById(R.id.cleaner_widget_content).getRight());
	}
}
