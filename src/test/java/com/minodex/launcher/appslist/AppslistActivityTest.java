/*
 * The first test registers launchable apps with the shadow package manager, starts the launcher
 * and announces one more install through the manifest receivers. It then opens the all-apps list
 * from the home-screen shortcut. The helpers read row views built by the adapter, poll with settle
 * and collect launched components. The second test checks that the letter popup does no drawing
 * after its drawer is destroyed. Both tests start StubServer first.
 */
package com.minodex.launcher.appslist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.appslist.data.AppItemInfo;
import com.minodex.launcher.appslist.view.AppListItemView;
import com.minodex.launcher.appslist.view.GridAdapter;
import com.minodex.launcher.appslist.view.ScrollAlphalbetView;
import com.minodex.launcher.item.AppItem;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The all-apps list opened from the launcher's "all apps" shortcut: apps A-Z in sections with the
 * freshly installed one first and badged, the letter bar jumping to a letter, pinyin search, the
 * long-press popup and launching an app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppslistActivityTest {

	private Application app;

	/**
	 * The activity is registered with a MAIN/LAUNCHER filter so that queries for launchable apps
	 * find it. The label is set on both the activity and its application.
	 */
	private void addApp(String pkg, String label) {
		ComponentName component = new ComponentName(pkg, pkg + ".Main");
		ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		info.applicationInfo.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/** A package broadcast delivered as Android does, to the receivers the manifest declares. */
	private void broadcast(Intent intent) throws Exception {
		// Each manifest receiver is created by reflection through its no-argument constructor, and
		// onReceive runs directly on the test thread.
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
		}
	}

	/**
	 * The loop runs up to 200 rounds of idling plus a 50 ms sleep, about ten seconds, and stops
	 * early once done returns true. It never fails by itself, so callers assert afterwards. An
	 * interrupt returns at once, skipping the final idle.
	 */
	private static void settle(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The search is depth-first and returns the first view in child order whose AppItem tag has a
	 * matching intent action.
	 */
	private static View find(View view, String action) {
		if (view.getTag() instanceof AppItem) {
			AppItem item = (AppItem) view.getTag();
			if (item.intent != null && action.equals(item.intent.getAction())) {
				return view;
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), action);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The titles in the list's order, leaving out the launcher itself. */
	private static String titles(GridAdapter rows, ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are built fresh with a null convertView, so every row is read, not only those
			// on screen. Each row holds four bubbles, and empty bubbles have a null tag.
			AppListItemView row = (AppListItemView) rows.getView(i, null, list);
			for (int j = 0; j < 4; j++) {
				Object tag = row.getBubble(j).getTag();
				if (tag != null && !list.getContext().getPackageName()
						.equals(((AppItemInfo) tag).icon.component.getPackageName())) {
					sb.append(sb.length() == 0 ? "" : " ").append(((AppItemInfo) tag).getTitle());
				}
			}
		}
		return sb.toString();
	}

	private static int countNew(GridAdapter rows, ListView list) {
		int count = 0;
		// The count runs over every bubble of every adapter row, so an app shown in two sections
		// is counted twice if badged in both.
		for (int i = 0; i < rows.getCount(); i++) {
			AppListItemView row = (AppListItemView) rows.getView(i, null, list);
			for (int j = 0; j < 4; j++) {
				Object tag = row.getBubble(j).getTag();
				if (tag != null && ((AppItemInfo) tag).newlyInstalled) {
					count++;
				}
			}
		}
		return count;
	}

	/** The component started once the tapped icon's animation has run. */
	private static ComponentName launched(final AppslistActivity drawer) {
		// Each round also advances the clock 100 ms so the icon's animation can finish. peek
		// leaves the intent in place, and get then removes it.
		settle(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(drawer).peekNextStartedActivity() != null;
		});
		Intent started = shadowOf(drawer).getNextStartedActivity();
		assertNotNull(started);
		return started.getComponent();
	}

	private static String found(GridView results) {
		// Before the first search, the grid has no adapter, and an empty string stands for no
		// results.
		if (results.getAdapter() == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < results.getAdapter().getCount(); i++) {
			sb.append(i == 0 ? "" : " ").append(((AppItemInfo) results.getAdapter().getItem(i)).getTitle());
		}
		return sb.toString();
	}

	/** Types the query and checks the titles that the search then shows. */
	private static void assertFound(String expected, EditText input, final GridView results, String query) {
		input.setText(query);
		settle(() -> expected.equals(found(results)));
		// The query is the assertion message, so a failure names the query that failed.
		assertEquals(query, expected, found(results));
	}

	@Test
	public void drawerListsAppsByLetterJumpsSearchesPinyinBadgesNewAppsAndLaunches() throws Exception {
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
		String[][] apps = {{"alarm", "Alarm"}, {"browser", "Browser"}, {"calculator", "Calculator"},
				{"calendar", "Calendar"}, {"docs", "Docs"}, {"email", "Email"}, {"files", "Files"},
				{"gallery2", "Gallery"}, {"maps", "Maps"}, {"music", "Music"}, {"meituan", "美团"},
				{"alipay", "支付宝"}, {"safe360", "360卫士"}};
		for (String[] a : apps) {
			addApp("com.example." + a[0], a[1]);
		}
		final Launcher launcher = Robolectric.buildActivity(Launcher.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
		// Waiting for the drawer shortcut ensures the home screen has loaded before the install
		// below.
		settle(() -> find(launcher.getWindow().getDecorView(), "com.minodex.launcher.OPEN_DRAWER") != null);

		// an app installed now
		addApp("com.tencent.mm", "微信");
		// 微信 is installed after the launcher has loaded and announced with ACTION_PACKAGE_ADDED,
		// which makes it the new app.
		broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tencent.mm")));
		ShadowLooper.idleMainLooper();

		// the "all apps" shortcut on the home screen
		View shortcut = find(launcher.getWindow().getDecorView(), "com.minodex.launcher.OPEN_DRAWER");
		assertNotNull(shortcut);
		shortcut.performClick();
		Intent open = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AppslistActivity.class.getName(), open.getComponent().getClassName());
		final AppslistActivity drawer = Robolectric.buildActivity(AppslistActivity.class, open).setup().get();
		ShadowLooper.idleMainLooper();

		// sections: the new app first under "@" (drawn as the search icon), then A-Z by the pinyin
		// or Latin initial, then "#"
		final ListView list = (ListView) drawer.findViewById(R.id.list);
		GridAdapter rows = (GridAdapter) list.getAdapter();
		// Twelve sections and twelve rows: no section holds more than four apps (M, the largest,
		// holds three), so each section fills one row. 微信 appears twice, under "@" and again under
		// W.
		assertArrayEquals(new String[] {"@", "A", "B", "C", "D", "E", "F", "G", "M", "W", "Z", "#"},
				rows.getSections());
		assertEquals(12, rows.getCount());
		assertEquals("微信 Alarm Browser Calculator Calendar Docs Email Files Gallery Maps 美团 Music 微信 支付宝 360卫士",
				titles(rows, list));
		// the "new" badge: only the freshly installed app in the first section carries it
		AppListItemView first = (AppListItemView) list.getChildAt(0);
		AppItemInfo newApp = (AppItemInfo) first.getBubble(0).getTag();
		assertEquals("微信", newApp.getTitle());
		assertTrue(newApp.newlyInstalled);
		assertEquals(1, countNew(rows, list));

		// the letter bar: touching D shows the D row at the top
		ScrollAlphalbetView letters = (ScrollAlphalbetView) drawer.findViewById(R.id.right_letters);
		// The bar is split into 12 equal slots. A y of 4.5/12 of its height is the centre of slot
		// 4, "D", whose row is at adapter position 4 after "@", A, B and C.
		float y = letters.getHeight() * 4.5f / 12;
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		settle(() -> list.getFirstVisiblePosition() == 4);
		assertEquals(4, list.getFirstVisiblePosition());
		assertEquals("Docs", ((AppItemInfo) ((AppListItemView) list.getChildAt(0)).getBubble(0).getTag()).getTitle());

		// a long press opens the popup
		AppListItemView docsRow = (AppListItemView) list.getChildAt(0);
		docsRow.getBubble(0).performLongClick();
		// The shadow application records the popup windows that have been shown.
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertNotNull(popup);
		assertTrue(popup.isShowing());
		popup.dismiss();

		// a tap on an icon launches its app once the icon has bounced
		docsRow.getBubble(0).performClick();
		assertEquals(new ComponentName("com.example.docs", "com.example.docs.Main"), launched(drawer));

		// pinyin search: initials and whole pinyin of Chinese names, Latin names
		final EditText input = (EditText) drawer.findViewById(R.id.search_input);
		final GridView results = (GridView) drawer.findViewById(R.id.appshare_grid);
		// These queries match 支付宝 by its initials, 微信 by full pinyin, 美团 by a pinyin prefix and
		// Music by a Latin prefix.
		assertFound("支付宝", input, results, "zfb");
		assertFound("微信", input, results, "weixin");
		assertFound("美团", input, results, "meit");
		assertFound("Music", input, results, "mus");
		// While results are shown, the results panel is visible and the search container is gone.
		assertEquals(View.VISIBLE, drawer.findViewById(R.id.search_results_panel).getVisibility());
		assertEquals(View.GONE, drawer.findViewById(R.id.search_container).getVisibility());

		// and a tap on a result
		assertFound("微信", input, results, "wx");
		// The first result cell is tapped, and it must launch 微信's activity.
		results.getChildAt(0).performClick();
		assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.Main"), launched(drawer));
	}

	@Test
	public void theLetterPopupStopsCountingDownOnceTheDrawerIsClosed() {
		StubServer.start();
		ActivityController<AppslistActivity> drawer = Robolectric.buildActivity(AppslistActivity.class).setup();
		// The letter popup view is looked up before the drawer is destroyed.
		View popup = drawer.get().findViewById(R.id.isclick);
		drawer.pause().stop().destroy();
		// The invalidation flag is cleared after destroy, so only drawing during the two idle
		// seconds can set it.
		shadowOf(popup).clearWasInvalidated();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(shadowOf(popup).wasInvalidated());
	}
}
