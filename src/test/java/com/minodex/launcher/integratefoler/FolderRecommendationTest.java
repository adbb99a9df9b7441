/*
 * Tests that a folder's promotions come from the recommendation folder that matches its stored
 * position. Order matters: the stub server and the setting come first, and addFolder stores the
 * Games folder before the launcher loads. The folder is opened and closed once so that
 * RecommendManager loads, and only then opened again and pulled. A click on the promotions' header
 * then asks for more; the test waits for a toast, checks its text and checks that the count is
 * unchanged.
 */
package com.minodex.launcher.integratefoler;

import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.integratefoler.promotion.PromotionItem;
import com.minodex.launcher.integratefoler.recommend.RecommendManager;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;
import com.minodex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Job: recommendations in folders. Closing the folder loads the server's recommendation folders
 * once; a folder then shows the promotions of the recommendation folder at its position, pulled
 * down or asked for with the promotions' header, until there are no more.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderRecommendationTest {

    @Test
    public void aFolderShowsThePromotionsOfItsRecommendationFolder() throws Exception {
        StubServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("setting_folder_inner_recommend", true).commit();
        FolderTestSupport.installPresetApps();
        // stored at position 1: the second recommendation folder, "影音娱乐" (id 2)
        FolderTestSupport.addFolder("Games", 1, FolderTestSupport.GAME_APPS);
        Launcher launcher = FolderTestSupport.startLauncher();
        List<FolderIconTextView> icons = FolderTestSupport.folderIcons(launcher.getWindow().getDecorView());
        // Looked up by title, since the first icon on the home screen may be the default folder.
        FolderIconTextView games = FolderTestSupport.folderIcon(icons, "Games");

        // open and close once: the close loads the recommendation folders
        FolderTestSupport.tapBelowApps(FolderTestSupport.openFolder(launcher, games));
        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // RecommendManager is reached through getInstance, and its loaded flag is polled
                // because loading finishes in the background.
                return RecommendManager.getInstance().isLoaded();
            }
        });
        // Runs what was posted after loading finished, before the folder is opened a second time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        IntegrateFolder folder = FolderTestSupport.openFolder(launcher, games);
        IntegrateFolderPageScrollView page = (IntegrateFolderPageScrollView) folder.currentPage()
                .findViewById(R.id.drawer_pull_to_refresh);
        final PromotionLayout promotion = page.getContent().getPromotion();
        FolderPullToRefreshTest.pullDown(page);
        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return promotion.hasItems();
            }
        });

        ListAdapter shown = ((PromotionGridView) promotion.findViewById(R.id.promotion_grid)).getAdapter();
        // 4 promotions for this recommendation folder, against 8 for the default folder in the
        // pull test.
        assertEquals(4, shown.getCount());
        assertEquals("音乐盒", ((PromotionItem) shown.getItem(0)).title);

        // that folder has no more: asking for more with the promotions' header says all are loaded
        // (a string whose id the toast handler compares, pinned at 0x7f0700d7)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        promotion.findViewById(R.id.promotion_header).performClick();
        // The toast shows only after the request for more has been answered, so its appearance is
        // polled.
        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.promotion_loaded_success),
                ShadowToast.getTextOfLatestToast());
        // The unchanged count shows that nothing was appended.
        assertEquals(4, shown.getCount());
    }
}
