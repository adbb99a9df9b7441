/*
 * Checks NativeAdActivity's load-and-refresh cycle. The request made on start ends in the
 * load-failure toast. A refresh after ticking the content-ad box fails the same way and leaves the
 * placeholder without children.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest {

	@Test
	public void refreshRequestsTheTickedFormatsAndReportsThatNoAdCame() {
		NativeAdActivity activity = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());

		// The toast record is reset so the null check proves the refresh reports nothing until the
		// looper runs, and the toast seen afterwards is a new one.
		ShadowToast.reset();
		activity.contentAdCheckBox.performClick();
		activity.findViewById(R.id.btn_refresh).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
	}
}
