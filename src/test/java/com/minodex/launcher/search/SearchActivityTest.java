/*
 * Exercises SearchActivity against StubServer. The launcher's search button starts it, and a
 * recent app starts that app. Hot words, typed suggestions, a submitted word and history entries
 * each start SimpleBrowserActivity with the search address in its "url" extra. A second case seeds
 * the stored hot words with one entry and checks that a refresh after the background fetch
 * replaces it. The helpers poll the main looper in real time, compare browser intents and register
 * launchable apps.
 */
package com.minodex.launcher.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.ViewGroup;

import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.search.searchview.history.HistoryView;
import com.minodex.launcher.search.searchview.hotword.HotwordEntry;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The search screen: opened from the desktop search bar, recent apps, hot words from the stand-in server,
 * suggestions while typing, a chosen suggestion or a submitted word opening the browser screen
 * with its address, and the history of searched words.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * Runs the main looper before each check so posted results land, sleeping 50 ms between
	 * checks; the condition is tested before the deadline, so a result on the last pass still
	 * counts, and after 15 s fail throws and ends the loop.
	 */
	private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/**
	 * A null intent, meaning nothing was started, fails here at assertNotNull rather than with a
	 * NullPointerException on the lines after it.
	 */
	private static void assertOpensBrowser(Intent intent, String url) {
		assertNotNull(intent);
		assertEquals(SimpleBrowserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("url"));
	}

	/**
	 * Registers activity pkg + ".Main" with Robolectric's package manager, labelled on both the
	 * activity and its application, with a MAIN/LAUNCHER filter so queries for launchable apps
	 * return it.
	 */
	private static void addApp(String pkg, String label) {
		ComponentName component = new ComponentName(pkg, pkg + ".Main");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		info.applicationInfo.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(component, filter);
	}

	@Test
	public void searchBarOpensSearchWhereHotWordsSuggestionsAndHistoryLeadToTheBrowser() throws Exception {
		StubServer.start();
		addApp("com.example.mail", "Mail");
		addApp("com.example.notes", "Notes");
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		ShadowLooper.idleMainLooper();
		launcher.findViewById(R.id.ivRemoteSearch).performClick();
		Intent open = shadowOf(launcher).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

		final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

		// recent apps (no recent tasks here, so the installed apps): a tap starts the app
		GridView recent = (GridView) activity.findViewById(R.id.gv_recent_apps);
		// Two entries are exactly the apps added above; their order is not assumed, so the check
		// below reads item 1 back from the adapter.
		assertEquals(2, recent.getAdapter().getCount());
		recent.performItemClick(recent.getAdapter().getView(1, null, recent), 1, 1);
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals(((AppItem) recent.getAdapter().getItem(1)).component.getPackageName(),
				app.getComponent().getPackageName());

		// hot words: fetched in the background, shown by the next refresh
		final GridView hotwords = (GridView) activity.findViewById(R.id.gv_hotwords);
		// Refresh is clicked on every poll because fetched words only appear on the next refresh;
		// a count of 8 marks the fetched set as shown.
		waitFor("hot words", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				activity.findViewById(R.id.iv_refresh).performClick();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				return hotwords.getAdapter().getCount() == 8;
			}
		});
		HotwordEntry hotword = (HotwordEntry) hotwords.getAdapter().getItem(0);
		// The tap goes to the tv_hotword child of a freshly built cell, not through the grid's
		// item click.
		hotwords.getAdapter().getView(0, null, hotwords).findViewById(R.id.tv_hotword).performClick();
		assertOpensBrowser(shadowOf(activity).getNextStartedActivity(),
				"http://search.example/s?wd=" + URLEncoder.encode(hotword.text, "UTF-8"));

		// suggestions while typing
		EditText input = (EditText) activity.findViewById(R.id.search_input);
		input.setText("天气");
		final ListView suggestions = (ListView) activity.findViewById(R.id.view_sugguestion_list);
		assertNotNull(suggestions);
		// Suggestions arrive in the background; every one must contain the typed text, and index 2
		// is used below, so at least three are needed.
		waitFor("suggestions", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return suggestions.getAdapter().getCount() > 0;
			}
		});
		ListAdapter adapter = suggestions.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			assertTrue(((String) adapter.getItem(i)).contains("天气"));
		}
		String word = (String) adapter.getItem(2);
		suggestions.performItemClick(adapter.getView(2, null, suggestions), 2, 2);
		assertOpensBrowser(shadowOf(activity).getNextStartedActivity(),
				"http://search.example/s?wd=" + URLEncoder.encode(word, "UTF-8"));

		// a submitted word
		input.setText("番茄");
		ShadowLooper.idleMainLooper();
		activity.findViewById(R.id.submit_search).performClick();
		// The expected address is written out already encoded rather than built with URLEncoder,
		// which pins the exact encoding of the submitted word.
		assertOpensBrowser(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
				"http://search.example/s?wd=%E7%95%AA%E8%8C%84");

		// history: the emptied input, tapped, lists the searched words newest first
		input.setText("");
		// Clicking the emptied input puts a HistoryView first in the result container; the list is
		// that view's first child.
		input.performClick();
		ShadowLooper.idleMainLooper();
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.search_result_container);
		HistoryView shown = (HistoryView) container.getChildAt(0);
		ListView history = (ListView) shown.getChildAt(0);
		// Newest first: the submitted word, then the chosen suggestion, then the hot word.
		assertEquals("番茄", history.getAdapter().getItem(0));
		assertEquals(word, history.getAdapter().getItem(1));
		assertEquals(hotword.text, history.getAdapter().getItem(2));
		history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
		assertOpensBrowser(shadowOf(activity).getNextStartedActivity(),
				"http://search.example/s?wd=" + URLEncoder.encode(word, "UTF-8"));
	}

	@Test
	public void aRefreshBringingMoreHotWordsThanShownShowsTheNewWords() throws Exception {
		StubServer.start();
		final SharedPreferences preferences = RuntimeEnvironment.getApplication()
				.getSharedPreferences("search_preferences", Context.MODE_PRIVATE);
		// Seeds the stored hot words with a single entry before the activity starts, so the grid
		// opens on that cached list with one cell.
		preferences.edit().putString("HotWords", "{\"List\":[{\"Word\":\"old\",\"LinkUrl\":\"\"}]}").commit();
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		GridView hotwords = (GridView) activity.findViewById(R.id.gv_hotwords);
		assertEquals(1, hotwords.getAdapter().getCount());
		// Waits until the background fetch has overwritten the stored list; only then does a
		// refresh have new words to show.
		waitFor("the next page of hot words", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !preferences.getString("HotWords", "").contains("old");
			}
		});
		activity.findViewById(R.id.iv_refresh).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotEquals("old", ((HotwordEntry) hotwords.getAdapter().getItem(0)).text);
	}
}
