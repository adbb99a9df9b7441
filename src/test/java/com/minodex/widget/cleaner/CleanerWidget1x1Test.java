package com.minodex.widget.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minodex.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

/**
 * The memory-cleaner widget as the launcher inflates it (widget_memory_clean_1x1): a tap cleans,
 * the percentage counts to the new free memory and the freed amount is shown over the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanerWidget1x1Test {

	private static void setMemory(Context context, long availMb, long totalMb) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.availMem = availMb * 1024 * 1024;
		info.totalMem = totalMb * 1024 * 1024;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setMemoryInfo(info);
	}

	private static TextView resultText(Activity activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
			if (view instanceof CleanerResultView) {
				return (TextView) view.findViewById(R.id.result_tv);
			}
		}
		return null;
	}

	@Test
	public void cleanShowsFreedMemory() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		setMemory(activity, 500, 2000);
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		CleanerWidget1x1 widget = (CleanerWidget1x1) LayoutInflater.from(activity)
				.inflate(R.layout.widget_memory_clean_1x1, null);
		root.addView(widget, new FrameLayout.LayoutParams(200, 200));
		ShadowLooper.idleMainLooper();
		assertEquals("25%", widget.percentText.getText().toString());

		// The clean frees 300 MB.
		setMemory(activity, 800, 2000);
		widget.performClick();
		for (int i = 0; i < 100 && widget.isEnabled(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(widget.isEnabled());

		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		TextView result = resultText(activity);
		assertNotNull(result);
		assertEquals(String.format(activity.getString(R.string.cleaner_done_free_info), "300MB"),
				result.getText().toString());
		assertEquals("40%", widget.percentText.getText().toString());

		// A second later the result closes and the widget takes taps again.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertTrue(widget.isEnabled());
	}
}
