/*
 * Simulates a pull-down on a folder page and watches its promotion area and scroll position. The
 * first test starts the stub server and turns the recommendation setting on before the launcher
 * starts. It then pulls, waits for promotions to appear, waits for the page's scrollY to return to
 * 0 and checks the promotion grid's adapter. The second test leaves the setting unset and only
 * checks that the pull ends. pullDown is also used by FolderRecommendationTest.
 */
package com.minodex.launcher.integratefoler;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.integratefoler.promotion.PromotionItem;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job: pull a folder page down to refresh it. With recommendations in folders on (a setting), the
 * pull loads a page of promoted apps from the server under the folder's apps.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPullToRefreshTest {

    @Test
    public void pullingThePageDownLoadsPromotions() throws Exception {
        StubServer.start();
        // commit writes synchronously, so the setting is stored before the launcher starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("setting_folder_inner_recommend", true).commit();
        FolderTestSupport.installPresetApps();
        Launcher launcher = FolderTestSupport.startLauncher();
        IntegrateFolder folder = FolderTestSupport.openFolder(launcher,
                FolderTestSupport.folderIcons(launcher.getWindow().getDecorView()).get(0));
        IntegrateFolderPageScrollView page = (IntegrateFolderPageScrollView) folder.currentPage()
                .findViewById(R.id.drawer_pull_to_refresh);
        final PromotionLayout promotion = page.getContent().getPromotion();
        // Nothing is loaded before the pull, so hasItems becoming true later shows that the pull
        // loaded the promotions.
        assertFalse(promotion.hasItems());

        pullDown(page);

        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return promotion.hasItems();
            }
        });
        // the first page of promotions of every folder (the default folder has no recommendation
        // folder of its own): stubs/server/data/folder/promotions.csv
        // the refresh ends: the wave header scrolls out of view again
        final IntegrateFolderPageScrollView pulled = page;
        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pulled.getScrollY() == 0;
            }
        });
        ListAdapter shown = ((PromotionGridView) promotion.findViewById(R.id.promotion_grid)).getAdapter();
        // 8 is the size of the first page served for the default folder; the recommendation test
        // expects 4 for its own folder.
        assertEquals(8, shown.getCount());
        assertEquals("计算器", ((PromotionItem) shown.getItem(0)).title);
        assertEquals("com.example.calculator", ((PromotionItem) shown.getItem(0)).id);
    }

    @Test
    public void pullWithRecommendationsOffEnds() throws Exception {
        FolderTestSupport.installPresetApps();
        Launcher launcher = FolderTestSupport.startLauncher();
        IntegrateFolder folder = FolderTestSupport.openFolder(launcher,
                FolderTestSupport.folderIcons(launcher.getWindow().getDecorView()).get(0));
        // Declared final so the Callable below can read it.
        final IntegrateFolderPageScrollView page = (IntegrateFolderPageScrollView) folder.currentPage()
                .findViewById(R.id.drawer_pull_to_refresh);

        pullDown(page);

        // nothing to load: the wave header scrolls out of view again
        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getScrollY() == 0;
            }
        });
    }

    /** A finger on the top of the page, dragged 400 px down and lifted. */
    static void pullDown(IntegrateFolderPageScrollView page) {
        // All events share the down time t, with event times 50 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        // The finger goes down at y 20, moves to 120 and then 420, and lifts at 420: 400 px of
        // drag in steps of 100 and 300 px, at the horizontal centre.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 120, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 420, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 420, 0));
    }
}
