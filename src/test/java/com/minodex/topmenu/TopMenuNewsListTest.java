/*
 * Starts the launcher with StubServer and pulls its top menu open through TopMenuTestSupport. It
 * then follows the news list inside: the first page loads, scrolling to the end loads the second,
 * and tapping an item opens SimpleBrowserActivity.
 */
package com.minodex.topmenu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.minodex.launcher.Launcher;
import com.minodex.stubserver.StubServer;
import com.minodex.topmenu.list.MenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopMenuNewsListTest {

	/**
	 * The opened panel lists the server's news ten at a time, loads the next page at the end of
	 * the list, and a tapped item opens the browser screen on its detail address.
	 */
	@Test
	public void newsListPagesAndOpensItem() throws Exception {
		StubServer.start();
		Launcher launcher = TopMenuTestSupport.startLauncher();
		TopMenuDrawStringView top = launcher.topMenuView;
		TopMenuTestSupport.pull(top);

		final TopMenuListView list = (TopMenuListView) top.mainLayout.findViewById(R.id.mascot_list_container);
		final MenuAdapter adapter = list.adapter;
		final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.top_menu_list_recyclerview);
		// The first page loads asynchronously, so the wait needs both adapter items and laid-out
		// rows.
		TopMenuTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return adapter.getItemCount() > 0 && recycler.getChildCount() > 0;
			}
		});
		// page 1 and the "loading more" row
		assertEquals(11, adapter.getItemCount());

		// Scrolling to the last position, the loading row, requests the next page; 3 s of looper
		// time lets the smooth scroll finish, and 21 items means twenty news entries plus the
		// loading row.
		recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		TopMenuTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return adapter.getItemCount() == 21;
			}
		});

		recycler.scrollToPosition(0);
		ShadowLooper.idleMainLooper();
		// Scrolling back to the top gives position 2 a bound holder; the started intent is read
		// from the application's shadow rather than an activity's.
		recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SimpleBrowserActivity.class.getName(), started.getComponent().getClassName());
		String url = started.getStringExtra("url");
		assertEquals(adapter.getItem(2).getDetailUrl(), url);
		assertTrue(url, url.startsWith("http://links.example/news/"));
	}
}
