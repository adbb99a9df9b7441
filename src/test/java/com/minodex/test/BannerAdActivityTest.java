/*
 * Starts BannerAdActivity, lets queued main-thread work run, and checks that the ad view is
 * visible yet holds no child views, because no ad is delivered in the test.
 */
package com.minodex.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdActivityTest {

	@Test
	public void showsTheBannerSlotWhichStaysEmptyWithoutAnAd() {
		BannerAdActivity activity = Robolectric.buildActivity(BannerAdActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		AdView adView = (AdView) activity.findViewById(R.id.ad_view);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals(0, adView.getChildCount());
	}
}
