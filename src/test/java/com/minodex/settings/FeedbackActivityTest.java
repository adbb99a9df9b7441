/*
 * Robolectric tests build FeedbackActivity, fill its input fields and click its submit button. The
 * first test checks the request that StubServer keeps and the success toast. The second checks
 * that whitespace-only text brings up a prompt toast and leaves no request kept. Requests arrive
 * on another thread, so the tests poll the server. The toast is posted on the main looper, so the
 * tests idle that looper before reading it.
 */
package com.minodex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minodex.launcher.R;
import com.minodex.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The feedback screen of the settings: the text goes to the stand-in server
 * (server.example/action/baseaction/1005); empty text is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	/**
	 * Polls up to 200 times, 50 ms apart (about 10 s). After a timeout it returns the still-empty
	 * list, and the callers' size assertion then fails.
	 */
	private static List<StubServer.Received> feedbackKept() throws InterruptedException {
		List<StubServer.Received> kept = null;
		for (int i = 0; i < 200; i++) {
			kept = StubServer.kept();
			if (!kept.isEmpty()) {
				break;
			}
			Thread.sleep(50);
		}
		return kept;
	}

	@Test
	public void sendsFeedback() throws Exception {
		StubServer.start();
		StubServer.clearKept();
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// The surrounding spaces are deliberate: the body must hold the trimmed text, so the
		// activity has to trim before it sends.
		activity.contentInput.setText("  The dock icons overlap  ");
		activity.contactInput.setText("me@example.com");
		activity.submitButton.performClick();

		List<StubServer.Received> kept = feedbackKept();
		assertEquals(1, kept.size());
		// Checks the scheme as well as the host and path, so the request must go over https.
		assertEquals("https", kept.get(0).scheme);
		assertEquals("server.example", kept.get(0).host);
		assertEquals("/action/baseaction/1005", kept.get(0).path);
		JSONObject body = new JSONObject(kept.get(0).body);
		assertEquals("The dock icons overlap", body.getString("Context"));
		assertEquals("me@example.com", body.getString("PhoneNumber"));

		String success = activity.getString(R.string.launcher_settings_feedback_toast_success);
		// Waits up to about 5 s (100 × 50 ms), idling the main looper each round so that a toast
		// posted after the response is shown.
		for (int i = 0; i < 100 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(success, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		StubServer.start();
		StubServer.clearKept();
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Text made only of spaces counts as empty; the expected toast is the prompt to enter
		// content.
		activity.contentInput.setText("   ");
		activity.submitButton.performClick();
		ShadowLooper.idleMainLooper();

		assertEquals(activity.getString(R.string.launcher_settings_feedback_input_content),
				ShadowToast.getTextOfLatestToast());
		// Gives a background request 300 ms to arrive before checking that none was kept.
		Thread.sleep(300);
		assertTrue(StubServer.kept().isEmpty());
	}
}
