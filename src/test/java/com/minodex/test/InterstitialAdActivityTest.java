/*
 * Walks InterstitialAdActivity's countdown on Robolectric's paused main looper. The timer text and
 * the retry button are checked mid-count and after the count ends, and then retry is tapped while
 * no ad is available.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

	@Test
	public void afterTheCountdownRetryFindsNoAdAndStartsANewRound() {
		InterstitialAdActivity activity = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
		TextView timer = (TextView) activity.findViewById(R.id.timer);
		// At 500 ms the count shows 3 and retry is hidden; a further 3000 ms reaches the end,
		// where the timer shows done! and retry appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("seconds remaining: 3", timer.getText().toString());
		assertEquals(View.INVISIBLE, activity.retryButton.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals("done!", timer.getText().toString());
		assertEquals(View.VISIBLE, activity.retryButton.getVisibility());

		activity.retryButton.performClick();

		// With no loaded ad, retry shows the failure toast, hides itself again and restarts the
		// timer, as timerRunning shows.
		assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.retryButton.getVisibility());
		assertTrue(activity.timerRunning);
	}
}
