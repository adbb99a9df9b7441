/*
 * Drives the wallpaper shop from the OPEN_WPSHOP action through its hot, rank, category and local
 * tabs against StubServer's catalogue. It also covers a category's paged list, the detail screen's
 * download and the local detail's apply. The grids are ListViews whose item rows are tagged with a
 * List and hold up to three cells, each tagged with its item. The helpers therefore read what is
 * shown by walking laid-out rows and cells, skipping the untagged loading row. Every wait runs the
 * main looper in 100 ms steps between 50 ms real-time sleeps, for up to 15 s.
 */
package com.minodex.launcher.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britedor.weather.util.Md5Utils;
import com.britedor.weather.util.ToastUtils;
import com.minodex.launcher.layout.AppContextHolder;
import com.minodex.launcher.wallpaper.main.widget.WpMainActivity;
import com.minodex.launcher.wallpaper.wallpaper.model.CategoryInfo;
import com.minodex.launcher.wallpaper.wallpaper.model.LocalWallpaperInfo;
import com.minodex.launcher.wallpaper.wallpaper.model.WallpaperInfo;
import com.minodex.launcher.wallpaper.wallpaper.view.WpCategoryListView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpCategoryView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpDetailActivity;
import com.minodex.launcher.wallpaper.wallpaper.view.WpHotView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpListActivity;
import com.minodex.launcher.wallpaper.wallpaper.view.WpLocalDetailActivity;
import com.minodex.launcher.wallpaper.wallpaper.view.WpLocalView;
import com.minodex.launcher.wallpaper.wallpaper.view.WpRankView;
import com.minodex.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * The wallpaper shop as the OPEN_WPSHOP shortcut starts it, against the stand-in server's catalogue
 * (stubs/server/data/wallpaper): 15 featured wallpapers, 36 in all, 12 in category 1 "风景".
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperShopTest {

	/**
	 * Clears the static ToastUtils.toast so each case begins without a toast object left from an
	 * earlier one.
	 */
	@Before
	public void setUp() {
		StubServer.start();
		ToastUtils.toast = null;
	}

	/** The shop opens on the hot tab; rank and category fill when their tabs are tapped. */
	@Test
	public void shopFillsHotRankAndCategoryTabs() throws Exception {
		WpMainActivity shop = openShop();
		// The tab strip's first child holds one TextView per tab in page order; the clicks below
		// rely on these indexes.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tab_strip)).getChildAt(0);
		assertEquals(4, tabs.getChildCount());
		assertEquals("热门", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("排行", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("分类", ((TextView) tabs.getChildAt(2)).getText().toString());
		assertEquals("本地", ((TextView) tabs.getChildAt(3)).getText().toString());

		// hot: the featured wallpapers, hottest first
		WpHotView hot = page(shop, WpHotView.class);
		List<Object> hotCells = waitForCells(hot);
		assertEquals("橘猫午睡", ((WallpaperInfo) hotCells.get(0)).id);
		assertEquals("湖光山色", ((WallpaperInfo) hotCells.get(1)).id);

		// rank: every wallpaper, newest first
		WpRankView rank = page(shop, WpRankView.class);
		// The rank page is still empty before its tab is tapped, so its first fetch waits for that
		// tap.
		assertTrue(cells(rank).isEmpty());
		tabs.getChildAt(1).performClick();
		assertEquals("午夜黑", ((WallpaperInfo) waitForCells(rank).get(0)).id);

		// category: the four categories
		WpCategoryView category = page(shop, WpCategoryView.class);
		tabs.getChildAt(2).performClick();
		List<Object> categories = waitForCells(category);
		assertEquals(4, categories.size());
		assertEquals("风景", ((CategoryInfo) categories.get(0)).title);
		assertEquals("城市", ((CategoryInfo) categories.get(3)).title);
	}

	/** A category opens its list; scrolling to the end fetches page 2, the last of 12 wallpapers. */
	@Test
	public void categoryListPagesToTheEnd() throws Exception {
		final WpCategoryListView listView = openFirstCategoryList();
		assertEquals("星空银河", ((WallpaperInfo) cells(listView).get(0)).id);

		scrollToEndAndRelease(listView);
		// page 2 brings the last 2: 12 in 4 rows, and no loading row after the last page
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// 4 rows hold all 12 wallpapers (3+3+3+3) with the loading row gone; before page 2
				// the count is 5, four rows plus loading.
				return listView.getAdapter().getCount() == 4;
			}
		});
		List<Object> last = cells(listView);
		assertEquals("沙漠驼影", ((WallpaperInfo) last.get(last.size() - 1)).id);
	}

	/** Scrolling the hot list to the end fetches page 2, the last of 15; the loading row then goes. */
	@Test
	public void hotListPagesToTheEnd() throws Exception {
		WpMainActivity shop = openShop();
		final WpHotView hot = page(shop, WpHotView.class);
		// Page 1 shows 5 adapter rows, and after page 2 the 15 wallpapers also fill 5 rows, so the
		// wait below keys on the last wallpaper rather than on the count.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hot.getAdapter().getCount() == 5;
			}
		});
		scrollToEndAndRelease(hot);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll selects the last row so it is laid out as a child view, since cells
				// only sees rows that have views.
				hot.setSelection(hot.getAdapter().getCount() - 1);
				List<Object> shown = cells(hot);
				return "深灰".equals(((WallpaperInfo) shown.get(shown.size() - 1)).id);
			}
		});
		// 15 wallpapers in 5 rows of 3, and no loading row
		assertEquals(5, hot.getAdapter().getCount());
	}

	/** The short last row of a category list shows only its own wallpaper, also in a reused row. */
	@Test
	public void categoryListHidesTheCellsPastItsEnd() throws Exception {
		WpCategoryListView listView = openFirstCategoryList();
		// page 1: 10 wallpapers, the 10th alone in row 4; row 1's view is reused for it
		ListAdapter adapter = listView.getAdapter();
		List<View> shown = new ArrayList<View>();
		// Row 0's view is passed as convertView for row 3, so the reused row must hide the two
		// cells it showed before; exactly one visible tagged cell may remain.
		addCells((ViewGroup) adapter.getView(3, adapter.getView(0, null, listView), listView), shown);
		assertEquals(1, shown.size());
		assertEquals("草原晨雾", ((WallpaperInfo) shown.get(0).getTag()).id);
	}

	/** A download that an earlier, unfinished one left a part of starts over and saves a whole picture. */
	@Test
	public void downloadAfterAnUnfinishedOneSavesTheWholePicture() throws Exception {
		WpMainActivity shop = openShop();
		WpHotView hot = page(shop, WpHotView.class);
		waitForCells(hot);
		WallpaperInfo info = (WallpaperInfo) cellView(hot, 1).getTag();
		// The saved file is named by Md5Utils.md5String of thumbUrl; deleting it and leaving a
		// 100-byte .temp file beside it imitates a download cut short.
		File saved = new File(AppContextHolder.wallpaperDir, Md5Utils.md5String(info.thumbUrl));
		saved.delete();
		File part = new File(saved.getPath() + ".temp");
		part.getParentFile().mkdirs();
		Files.write(part.toPath(), new byte[100]);

		cellView(hot, 1).performClick();
		WpDetailActivity detail = Robolectric.buildActivity(WpDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.wp_detail_download_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "下载完成".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// ImageIO.read returns null for data it cannot recognise, so a non-null result shows the
		// saved file is a readable picture.
		assertNotNull(ImageIO.read(saved));
	}

	/**
	 * A wallpaper's detail downloads the original picture into the wallpaper directory, shows the
	 * progress text meanwhile, reports success, and the local page lists the new file.
	 */
	@Test
	public void detailDownloadsIntoTheLocalGallery() throws Exception {
		WpMainActivity shop = openShop();
		WpHotView hot = page(shop, WpHotView.class);
		waitForCells(hot);
		WallpaperInfo info = (WallpaperInfo) cellView(hot, 0).getTag();
		File saved = new File(AppContextHolder.wallpaperDir, Md5Utils.md5String(info.thumbUrl));
		// Deleted first so the download adds a new local entry instead of matching one already
		// listed.
		saved.delete();

		ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tab_strip)).getChildAt(0);
		tabs.getChildAt(3).performClick();
		WpLocalView local = page(shop, WpLocalView.class);
		// The local count is taken before the download; afterwards it must grow by exactly one.
		final int before = waitForCells(local).size();

		cellView(hot, 0).performClick();

		Intent open = shadowOf(shop).getNextStartedActivity();
		assertEquals(WpDetailActivity.class.getName(), open.getComponent().getClassName());
		WpDetailActivity detail = Robolectric.buildActivity(WpDetailActivity.class, open).setup().get();
		View download = detail.findViewById(R.id.wp_detail_download_btn);
		View progress = detail.findViewById(R.id.wp_detail_download_schedule_text);
		assertEquals(View.GONE, progress.getVisibility());
		download.performClick();
		// The button hides and the progress text shows as soon as the click is handled, before any
		// data arrives.
		assertEquals(View.GONE, download.getVisibility());
		assertEquals(View.VISIBLE, progress.getVisibility());

		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "下载完成".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		// The width decoded through Android must equal the one ImageIO reads, so the file decodes
		// the same both ways.
		assertEquals(ImageIO.read(saved).getWidth(), picture.getWidth());

		final WpLocalView localView = local;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cells(localView).size() == before + 1;
			}
		});
		boolean listed = false;
		for (Object cell : cells(local)) {
			listed |= saved.getPath().equals(((LocalWallpaperInfo) cell).previewPath);
		}
		assertTrue(listed);
	}

	/**
	 * The local page lists the gallery entry, the default wallpaper, then the wallpaper files newest
	 * first (unfinished downloads and other files left out); an entry's detail applies it.
	 */
	@Test
	public void localGalleryListsAndApplies() throws Exception {
		// The wallpaper directory is emptied so only the five files written below can be listed.
		File dir = new File(AppContextHolder.wallpaperDir);
		dir.mkdirs();
		for (File f : dir.listFiles()) {
			f.delete();
		}
		// Modified times set the order: the default file 3000, the download 2000, older 1000;
		// half.temp and notes.txt are newer but must be left out. Widths differ so the applied
		// wallpaper can be told by width, 23 for older.
		picture(new File(dir, "default_wallpaper.jpg"), 10, 3000);
		File older = picture(new File(dir, "older.png"), 23, 1000);
		File download = picture(new File(dir, Md5Utils.md5String("999")), 12, 2000);
		picture(new File(dir, "half.temp"), 14, 4000);
		picture(new File(dir, "notes.txt"), 15, 5000);

		WpMainActivity shop = openShop();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tab_strip)).getChildAt(0);
		tabs.getChildAt(3).performClick();
		WpLocalView local = page(shop, WpLocalView.class);
		List<Object> entries = waitForCells(local);
		// 4 entries: the gallery entry, the default wallpaper ahead of newer files, then the
		// download (2000) before older (1000).
		assertEquals(4, entries.size());
		assertEquals("相册", ((LocalWallpaperInfo) entries.get(0)).name);
		assertEquals(new File(dir, "default_wallpaper.jpg").getPath(), ((LocalWallpaperInfo) entries.get(1)).previewPath);
		assertEquals(download.getPath(), ((LocalWallpaperInfo) entries.get(2)).previewPath);
		assertEquals(older.getPath(), ((LocalWallpaperInfo) entries.get(3)).previewPath);

		// the gallery entry opens the system picker
		cellView(local, 0).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(shop).getNextStartedActivity().getAction());

		// a file opens its detail, which applies it as the wallpaper
		cellView(local, 3).performClick();
		Intent open = shadowOf(shop).getNextStartedActivity();
		assertEquals(WpLocalDetailActivity.class.getName(), open.getComponent().getClassName());
		WpLocalDetailActivity detail = Robolectric.buildActivity(WpLocalDetailActivity.class, open).setup().get();
		WallpaperManager manager = WallpaperManager.getInstance(detail);
		assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
		detail.findViewById(R.id.wp_detail_download_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "壁纸已应用".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		Bitmap applied = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(23, applied.getWidth());
	}

	// ---- helpers

	/** Starts the activity that the OPEN_WPSHOP shortcut action resolves to. */
	private static WpMainActivity openShop() throws Exception {
		// Resolving the action through the package manager checks that the manifest maps
		// OPEN_WPSHOP to WpMainActivity; the intent is then pinned to that class before the
		// activity is built.
		Intent intent = new Intent("com.minodex.launcher.OPEN_WPSHOP");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for OPEN_WPSHOP", info);
		assertEquals(WpMainActivity.class.getName(), info.activityInfo.name);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		WpMainActivity shop = Robolectric.buildActivity(WpMainActivity.class, intent).setup().get();
		idle();
		return shop;
	}

	/**
	 * Looks only among the ViewPager's current child views, so a page the pager has not created
	 * fails with AssertionError.
	 */
	private static <T extends View> T page(Activity shop, Class<T> type) {
		ViewPager pager = (ViewPager) shop.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (type.isInstance(pager.getChildAt(i))) {
				return type.cast(pager.getChildAt(i));
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	/** The grid cells shown by a list, row by row: each cell's tag is the item bound to it. */
	private static List<Object> cells(ListView list) {
		List<Object> tags = new ArrayList<Object>();
		for (View cell : cellViews(list)) {
			tags.add(cell.getTag());
		}
		return tags;
	}

	/**
	 * Walks only the rows now laid out as children, not the whole adapter; a row whose tag is not
	 * a List counts as the loading row and is skipped.
	 */
	private static List<View> cellViews(ListView list) {
		List<View> cells = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (!(row.getTag() instanceof List)) {
				continue; // the loading row
			}
			addCells((ViewGroup) row, cells);
		}
		return cells;
	}

	/** Adds a row's shown cells, those with a tag, to cells. */
	private static void addCells(ViewGroup row, List<View> cells) {
		// A cell with no tag, or one hidden because a short last row has no item for it, is left
		// out, so only shown items are counted.
		for (int j = 0; j < row.getChildCount(); j++) {
			View cell = row.getChildAt(j);
			if (cell.getTag() != null && cell.getVisibility() == View.VISIBLE) {
				cells.add(cell);
			}
		}
	}

	/** Opens the shop's first category and waits for page 1: 10 wallpapers in 4 rows of 3, then the loading row. */
	private static WpCategoryListView openFirstCategoryList() throws Exception {
		WpMainActivity shop = openShop();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tab_strip)).getChildAt(0);
		tabs.getChildAt(2).performClick();
		WpCategoryView category = page(shop, WpCategoryView.class);
		waitForCells(category);
		cellView(category, 0).performClick();

		Intent open = shadowOf(shop).getNextStartedActivity();
		assertEquals(WpListActivity.class.getName(), open.getComponent().getClassName());
		WpListActivity list = Robolectric.buildActivity(WpListActivity.class, open).setup().get();
		final WpCategoryListView listView = (WpCategoryListView) list.findViewById(R.id.wp_listview);
		// Waiting on the adapter count rather than on cells makes sure the whole first page and
		// the loading row are in place.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listView.getAdapter().getCount() == 5;
			}
		});
		return listView;
	}

	private static View cellView(ListView list, int index) {
		// index counts shown cells across rows, so 0 is the first row's first cell and 3 the
		// second row's first cell.
		return cellViews(list).get(index);
	}

	/**
	 * Returns the cells shown once at least one is; later pages may still be arriving.
	 */
	private static List<Object> waitForCells(final ListView list) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !cells(list).isEmpty();
			}
		});
		return cells(list);
	}

	/** Shows the last row, then drags a little and lets go, as a finger ending a scroll would. */
	private static void scrollToEndAndRelease(ListView list) {
		// Selecting the last adapter row lays it out; the drag then starts at the list's centre,
		// moves up 20 px every 50 ms to 100 px, and releases, so the list sees a scroll end at its
		// bottom.
		list.setSelection(list.getAdapter().getCount() - 1);
		idle();
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y - 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, x, y - 100, 0));
		idle();
	}

	/** A PNG picture width pixels wide, last modified at the given time. */
	private static File picture(File file, int width, long modified) throws Exception {
		// Height is always 30 and only width varies, so width alone tells the pictures apart;
		// half.temp and notes.txt hold PNG data too, so leaving them out cannot rest on their
		// content.
		ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "png", file);
		file.setLastModified(modified);
		return file;
	}

	private static void idle() {
		// Advances the main looper's clock by 100 ms, running the tasks and frames due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Runs the main looper (and its frames) until condition holds, for at most 15 s of real time. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is tested after each idle, so work that lands on the final pass still
		// counts; a condition that throws ends the wait at once with that exception.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 15 s");
			}
			Thread.sleep(50);
		}
	}
}
