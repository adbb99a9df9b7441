/*
 * Runs the top-menu mascot and panel flow end to end. It fetches top-menu data on a background
 * thread and forces a mascot refresh before starting the launcher. It then waits for the mascot
 * images to be saved and decodable, advances time through the first swing, pulls the panel open
 * and waits for the header avatar.
 */
package com.minodex.topmenu;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.minodex.kitset.util.DisplayUtils;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.network.NewsApi;
import com.minodex.stubserver.StubServer;
import com.minodex.topmenu.cache.TopMenuPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopMenuPullTest {

	/**
	 * The mascot card hangs on the home screen; its pictures come from the server (4001) and turn
	 * over on the next swing; pulling the card down opens the news panel with the header picture of
	 * 4002 (cached by an earlier start).
	 */
	@Test
	public void mascotSwingsAndPullOpensPanel() throws Exception {
		StubServer.start();
		// The fetch runs on its own thread and is joined before the launcher starts, so its cached
		// result is already there when the top menu reads it.
		Thread header = new Thread(new Runnable() {
			@Override
			public void run() {
				NewsApi.fetchTopMenu(RuntimeEnvironment.getApplication());
			}
		});
		header.start();
		header.join();
		// the last mascot refresh was more than 12 h ago
		TopMenuPreferences.getInstance(RuntimeEnvironment.getApplication()).setMascotTime(0);

		Launcher launcher = TopMenuTestSupport.startLauncher();
		final TopMenuDrawStringView top = launcher.topMenuView;
		assertNotNull(top);

		final File mascots = new File(AppContextHolder.getBaseDir() + "/caches/topmenu/mascot");
		TopMenuTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Ready means at least four files in the mascot folder, each decodable as a
				// bitmap, so files still being written do not count.
				File[] files = mascots.listFiles();
				if (files == null || files.length < 4) {
					return false;
				}
				for (File f : files) {
					if (BitmapFactory.decodeFile(f.getPath()) == null) {
						return false;
					}
				}
				return true;
			}
		});
		// the first swing starts 5 s after inflation and brings two downloaded mascots in
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		// Both page identifiers shown by the pendulum after the swing must name files in the
		// mascot folder.
		List<String> downloaded = Arrays.asList(mascots.list());
		assertTrue(downloaded.contains(top.pendulum.pages[0].identifier));
		assertTrue(downloaded.contains(top.pendulum.pages[1].identifier));

		TopMenuTestSupport.pull(top);
		int screenHeight = DisplayUtils.getScreenSize()[1];
		// After the pull, the menu's top padding and the panel's clip height both equal the full
		// screen height.
		assertEquals(screenHeight, top.getTopPadding());
		assertEquals(screenHeight, top.mainLayout.getClipHeight());

		final ImageView avatar = (ImageView) top.mainLayout.findViewById(R.id.top_menu_header_layout_avatar);
		TopMenuTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return avatar.getDrawable() != null;
			}
		});
	}
}
