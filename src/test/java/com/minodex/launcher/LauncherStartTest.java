/*
 * Starts the launcher with a home intent against apps registered in Robolectric's package manager.
 * It then reads what is shown by walking the window's view tree for launcher icons, and what is
 * stored by querying the favorites content provider. Installs, changes and removals are played out
 * by editing the shadow package manager first and then handing the matching broadcast straight to
 * the manifest's receivers. The loader works on its own thread, so every check after a start or a
 * broadcast goes through settle, which alternates idling the main looper with short sleeps until
 * the expected icon or row appears.
 */
package com.minodex.launcher;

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
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.appslist.AppslistActivity;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.view.icon.ui.LauncherIconView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The launcher started as Android starts home: the apps' icons, a tap, an install and a removal. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

	/**
	 * The test's Application, whose package manager and content resolver all the helpers share.
	 */
	private Application app;

	@Before
	public void setUp() {
		com.minodex.stubserver.StubServer.start();
		app = RuntimeEnvironment.getApplication();
		// Three launchable apps exist before any test starts the launcher; start waits for Music,
		// the last of them.
		addApp("com.example.mail", "Mail");
		addApp("com.example.notes", "Notes");
		addApp("com.example.music", "Music");
	}

	@Test
	public void theHomeScreenShowsEveryLaunchableApp() {
		Launcher launcher = start();
		List<String> titles = titles(launcher);
		assertTrue(titles.toString(), titles.contains("Mail"));
		assertTrue(titles.toString(), titles.contains("Notes"));
		assertTrue(titles.toString(), titles.contains("Music"));
	}

	@Test
	public void tappingAnIconLaunchesItsApp() {
		Launcher launcher = start();
		// Activities started while the launcher came up are cleared, so the next started activity
		// is the one the tap caused.
		shadowOf(launcher).clearNextStartedActivities();
		View notes = icon(launcher, "Notes");
		assertNotNull(notes);
		notes.performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
	}

	@Test
	public void theAllAppsShortcutOpensTheDrawer() {
		Launcher launcher = start();
		shadowOf(launcher).clearNextStartedActivities();
		// The all-apps shortcut is an icon titled with the ALLAPPS string, and it is found the
		// same way as app icons.
		icon(launcher, launcher.getString(R.string.ALLAPPS)).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AppslistActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theFirstLaunchSetsAndSavesTheDefaultWallpaper() {
		start();
		File saved = new File(AppContextHolder.wallpaperDir, "default_wallpaper.jpg");
		// decodeFile returns null when the file is missing or is not an image, so a non-null
		// bitmap shows the wallpaper was written.
		assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
	}

	@Test
	public void installedAndRemovedAppsFollowOnScreenAndInTheDatabase() throws Exception {
		Launcher launcher = start();
		addApp("com.example.maps", "Maps");
		// The package is registered before the broadcast, so the receiver can find its launcher
		// activity.
		broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
		settle(() -> icon(launcher, "Maps") != null);
		assertNotNull(icon(launcher, "Maps"));
		// Exactly one favorites row mentions the new package: the install added one shortcut and
		// no duplicates.
		assertEquals(1, rows("com.example.maps"));

		// Both the activity and the package are removed before the removal broadcast is handled.
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.maps", "com.example.maps.Main"));
		shadowOf(app.getPackageManager()).removePackage("com.example.maps");
		broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
		settle(() -> icon(launcher, "Maps") == null);
		assertEquals(null, icon(launcher, "Maps"));
		assertEquals(0, rows("com.example.maps"));
	}

	@Test
	public void aChangedAppShowsItsNewLabelOnScreenAndInTheDatabase() throws Exception {
		Launcher launcher = start();
		addApp("com.example.maps", "Maps");
		broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
		settle(() -> icon(launcher, "Maps") != null);

		// The old activity is removed first so that addApp registers the component anew with the
		// label Atlas.
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.maps", "com.example.maps.Main"));
		addApp("com.example.maps", "Atlas");
		broadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.maps")));
		settle(() -> icon(launcher, "Atlas") != null);
		assertNotNull(icon(launcher, "Atlas"));
		assertEquals(null, icon(launcher, "Maps"));
		// The rows are matched on the package inside the stored intent text, and the single match
		// must carry the new title.
		try (Cursor c = app.getContentResolver().query(FavoritesContract.getUri(), new String[] {"title"},
				"intent like ?", new String[] {"%com.example.maps%"}, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("Atlas", c.getString(0));
			assertEquals(1, c.getCount());
		}
	}

	@Test
	public void aChangedAppInTheDockOrAFolderTakesItsNewLabel() throws Exception {
		// The row uses container -101 and the dockbar's default main screen, and it is written
		// before start; the test later finds Mail inside the quick_start_bar view.
		android.content.ContentValues row = new android.content.ContentValues();
		row.put("container", -101);
		row.put("screen", com.minodex.launcher.screens.dockbar.BaseMagicDockbar.defaultMainScreen);
		row.put("cellX", 0);
		row.put("cellY", 0);
		row.put("spanX", 1);
		row.put("spanY", 1);
		row.put("itemType", 0);
		row.put("title", "Mail");
		row.put("intent", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName("com.example.mail", "com.example.mail.Main")).toUri(0));
		app.getContentResolver().insert(FavoritesContract.getUri(), row);
		// Office holds only notes, so storedTitle on the folder's id reads the row for notes.
		long folder = EditTestSupport.addFolder("Office", 1, 3, 3, new String[] {"com.example.notes"});
		Launcher launcher = start();
		ViewGroup dock = launcher.findViewById(R.id.quick_start_bar);
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.mail", "com.example.mail.Main"));
		addApp("com.example.mail", "Post");
		broadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.mail")));
		settle(() -> icon(launcher, "Post") != null);
		// The dock holds exactly one icon, now titled Post.
		assertEquals(Collections.singletonList("Post"), dockTitles(dock));

		shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.notes", "com.example.notes.Main"));
		addApp("com.example.notes", "Memo");
		broadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.notes")));
		// The folder's stored row is polled instead of an icon on screen.
		settle(() -> "Memo".equals(storedTitle(folder)));
		assertEquals("Memo", storedTitle(folder));
	}

	/**
	 * Returns the title of the first row in the given container, or null when the container has no
	 * rows; the caller passes a folder that holds one app.
	 */
	private String storedTitle(long container) {
		try (Cursor c = app.getContentResolver().query(FavoritesContract.getUri(), new String[] {"title"},
				"container=?", new String[] {String.valueOf(container)}, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/**
	 * Walks each dock child without an icon list, so only titles are gathered.
	 */
	private static List<String> dockTitles(ViewGroup dock) {
		List<String> titles = new ArrayList<>();
		for (int p = 0; p < dock.getChildCount(); p++) {
			collect(dock.getChildAt(p), titles, null);
		}
		return titles;
	}

	/**
	 * Delivers a package broadcast as Android does: to a new instance of each receiver that the
	 * manifest declares for it (Robolectric's own delivery drops the receivers' data schemes).
	 */
	private void broadcast(Intent intent) throws Exception {
		// Receivers are found by matching the intent against the manifest, including its package
		// data scheme.
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		// An empty match means no receiver would run, so the test fails here instead of waiting in
		// vain.
		assertFalse(receivers.isEmpty());
		// Each receiver is built anew through its no-argument constructor and called on the test
		// thread with the Application as context.
		for (ResolveInfo receiver : receivers) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
		}
	}

	private void addApp(String pkg, String label) {
		ComponentName component = new ComponentName(pkg, pkg + ".Main");
		// The label is set on both the activity and its application, and a MAIN/LAUNCHER filter
		// makes launcher queries return the activity.
		ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		info.applicationInfo.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	private Launcher start() {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// setup runs the activity through create, start and resume in one step.
		Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
		// start returns once Music's icon is shown.
		settle(() -> titles(launcher).contains("Music"));
		return launcher;
	}

	/** Lets the loader's thread and the main looper run until the condition holds (5 s at most). */
	private static void settle(java.util.function.BooleanSupplier done) {
		// At most 100 rounds of 50 ms, about 5 seconds; the condition is checked before each
		// round, so a condition that already holds costs no sleep.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early without failing; the caller's next assertion
				// decides the outcome.
				return;
			}
		}
		// A final idle runs whatever the last round posted to the main looper.
		ShadowLooper.idleMainLooper();
	}

	private int rows(String pkg) {
		// The LIKE pattern matches every row whose intent text contains the package name.
		try (Cursor c = app.getContentResolver().query(FavoritesContract.getUri(), null, "intent like ?",
				new String[] {"%" + pkg + "%"}, null)) {
			return c.getCount();
		}
	}

	/**
	 * Gathers the titles of all icons in the whole window, the dock included, skipping icons with
	 * a null title.
	 */
	private static List<String> titles(Launcher launcher) {
		List<String> titles = new ArrayList<>();
		collect(launcher.getWindow().getDecorView(), titles, null);
		return titles;
	}

	private static View icon(Launcher launcher, String title) {
		List<View> found = new ArrayList<>();
		collect(launcher.getWindow().getDecorView(), new ArrayList<>(), found);
		for (View v : found) {
			// The cast holds because collect only adds LauncherIconView instances to the icon
			// list.
			AppItem item = ((LauncherIconView) v).getItemInfo();
			// contentEquals compares the text of the title, which is a CharSequence and need not
			// be a String.
			if (item != null && title.contentEquals(item.title)) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Depth-first walk that records each launcher icon's title, and the icon itself when icons is
	 * not null; the children of any ViewGroup are visited too.
	 */
	private static void collect(View view, List<String> titles, List<View> icons) {
		if (view instanceof LauncherIconView) {
			AppItem item = ((LauncherIconView) view).getItemInfo();
			if (item != null && item.title != null) {
				titles.add(item.title.toString());
			}
			if (icons != null) {
				icons.add(view);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), titles, icons);
			}
		}
	}
}
