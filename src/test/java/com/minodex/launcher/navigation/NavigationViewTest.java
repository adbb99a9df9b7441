/*
 * Places a NavigationView as an activity's content and checks that a NewsFragment sits in its
 * fragment container. It then checks that the fragment's list fills from StubServer within 15
 * seconds of real time.
 */
package com.minodex.launcher.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belvevex.simplenews.news.widget.NewsFragment;
import com.minodex.launcher.R;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NavigationViewTest {

	/**
	 * The navigation page puts the news fragment into its container, and the fragment lists the
	 * server's news.
	 */
	@Test
	public void showsNewsFragment() throws Exception {
		StubServer.start();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		NavigationView navigation = new NavigationView(activity);
		activity.setContentView(navigation);
		// Runs the main-thread work queued so far, such as a posted fragment commit, before the
		// container is looked up.
		ShadowLooper.idleMainLooper();

		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment_content);
		assertTrue(fragment instanceof NewsFragment);
		RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.top_menu_list_recyclerview);
		// The news arrive in the background, so the loop naps 50 ms at a time and runs the main
		// looper each pass so posted results reach the adapter; after 15 s it stops and the
		// assertion fails instead of hanging.
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
		while (list.getAdapter().getItemCount() == 0 && System.nanoTime() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(list.getAdapter().getItemCount() > 0);
	}
}
