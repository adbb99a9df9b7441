/*
 * Starts NativeExpressAdViewActivity, runs queued main-thread work, and expects the express ad
 * view to be visible but childless, as no ad is delivered in the test.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdViewActivityTest {

	@Test
	public void showsTheAdSlotWhichStaysEmptyWithoutAnAd() {
		NativeExpressAdViewActivity activity = Robolectric.buildActivity(NativeExpressAdViewActivity.class).setup().get();
		// Idling first lets any load result posted during setup be delivered before the child
		// count is read.
		shadowOf(Looper.getMainLooper()).idle();

		NativeExpressAdView adView = (NativeExpressAdView) activity.findViewById(R.id.native_express_ad_view);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals(0, adView.getChildCount());
	}
}
