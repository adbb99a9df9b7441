/*
 * Robolectric helpers for the top menu tests. startLauncher gives a fresh, idle Launcher. pull
 * needs that launcher's TopMenuDrawStringView: it draws the pendulum once, finds a point on the
 * card and sends a down, move and up through it. waitFor idles the main looper until a condition
 * holds or 15 seconds pass.
 */
package com.minodex.topmenu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherSingletons;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Starts the launcher as Android starts home, and pulls the mascot string down as a finger would.
 */
final class TopMenuTestSupport {

	private TopMenuTestSupport() {
	}

	static Launcher startLauncher() {
		LauncherSingletons.reset();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		// Runs what setup() left queued on the main looper before the launcher is handed back.
		ShadowLooper.idleMainLooper();
		return launcher;
	}

	/**
	 * Touches the card, drags it down half the screen and lets go.
	 */
	static void pull(TopMenuDrawStringView top) {
		Pendulum pendulum = top.pendulum;
		// the card's bounds are worked out when it is first drawn
		pendulum.draw(new Canvas(Bitmap.createBitmap(Math.max(pendulum.getWidth(), 1),
				Math.max(pendulum.getHeight(), 1), Bitmap.Config.ARGB_8888)));
		float[] at = cardPoint(pendulum);
		// This is half the screen height in pixels, e.g. 960 on a screen 1920 pixels tall.
		int drag = DisplayUtils.getScreenSize()[1] / 2;
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t. The move and the up come 100 ms apart, drag
		// pixels lower at the same x.
		pendulum.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		pendulum.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, at[0], at[1] + drag, 0));
		pendulum.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, at[0], at[1] + drag, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/**
	 * Scans every second pixel, row by row from the top left, and returns the first hit moved 4
	 * pixels right and down, e.g. a hit at (10, 6) gives (14, 10). With no hit, or a view of zero
	 * size where the loops never run, it throws.
	 */
	private static float[] cardPoint(Pendulum pendulum) {
		for (int y = 0; y < pendulum.getHeight(); y += 2) {
			for (int x = 0; x < pendulum.getWidth(); x += 2) {
				if (pendulum.hitTest(x, y)) {
					return new float[] { x + 4, y + 4 };
				}
			}
		}
		throw new AssertionError("the card is not on the pendulum view");
	}

	/**
	 * Runs the main looper until the condition holds (background work posts its results there).
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// This is a wall-clock deadline of 15 s. The condition is checked about every 50 ms until
		// it passes.
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
		while (!condition.call()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}
}
