/*
 * Tests the folder's overflow menu against what the grid shows and what the database stores. Each
 * test first calls openDefaultFolder, which fills the three fields the helpers share.
 * chooseFromMenu opens the popup, clicks one entry and idles the looper, and shownTitles reads the
 * app titles in grid order. The tvRecentTitle entry sorts by title, tvDaySpecial sorts by usage
 * and tvElectionTitle starts a rename, as the assertions show.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: rename a folder and sort its apps by title or by usage from the folder's overflow menu;
 * the name and the order are kept in the launcher's database.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderMenuTest {

    /**
     * Set only by openDefaultFolder; they stay null until a test calls it.
     */
    private Launcher launcher;
    private IntegrateFolder folder;
    private FolderItem folderInfo;

    private void openDefaultFolder() throws Exception {
        FolderTestSupport.installPresetApps();
        launcher = FolderTestSupport.startLauncher();
        FolderIconTextView icon = FolderTestSupport.folderIcons(launcher.getWindow().getDecorView()).get(0);
        folderInfo = icon.getFolderInfo();
        folder = FolderTestSupport.openFolder(launcher, icon);
    }

    /** Opens the overflow menu with its button and taps the entry. */
    private void chooseFromMenu(int entry) {
        folder.findViewById(R.id.folder_title_menu_button).performClick();
        // The latest popup window the application showed is taken to be the menu the button just
        // opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(entry).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private List<String> shownTitles() {
        IntegrateFolderGridView grid = folder.currentPage().getGridView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            // Cells whose tag is not an AppItem, such as the add cell, are skipped, so the list
            // holds only apps.
            if (tag instanceof AppItem) {
                titles.add(((AppItem) tag).title.toString());
            }
        }
        return titles;
    }

    @Test
    public void sortByTitleIsShownAndKept() throws Exception {
        openDefaultFolder();
        // Before any sort, the apps appear in PRESET_APPS order.
        assertEquals(Arrays.asList("Calculator", "Calendar", "Alarm", "Browser settings"), shownTitles());

        chooseFromMenu(R.id.tvRecentTitle);
        // The title sort is alphabetical; "Calculator" comes before "Calendar" because 'c' sorts
        // before 'e' at their fourth letter.
        assertEquals(Arrays.asList("Alarm", "Browser settings", "Calculator", "Calendar"), shownTitles());

        // Closing the folder must happen before the store check, and the stored order is polled
        // because it may land later through the main looper.
        FolderTestSupport.tapBelowApps(folder);
        assertFalse(launcher.initSingleScreen().isFolderInProgress());
        FolderTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return FolderTestSupport.storedApps(folderInfo.itemId).equals(Arrays.asList(
                        "com.android.deskclock.DeskClock", "com.android.settings.Settings",
                        "com.android.calculator2.Calculator", "com.android.calendar.CalendarActivity"));
            }
        });
    }

    @Test
    public void sortByUsagePutsTheMostUsedFirst() throws Exception {
        openDefaultFolder();
        for (Object item : folderInfo.contents) {
            AppItem app = (AppItem) item;
            // Usage counts become Alarm 9, Calendar 5 and 0 for the rest. The expected order puts
            // the two zero-count apps in their previous order, Calculator before Browser settings.
            app.usageCount = "Alarm".equals(app.title.toString()) ? 9 : "Calendar".equals(app.title.toString()) ? 5 : 0;
        }

        chooseFromMenu(R.id.tvDaySpecial);

        assertEquals(Arrays.asList("Alarm", "Calendar", "Calculator", "Browser settings"), shownTitles());
    }

    @Test
    public void renameIsShownAndKept() throws Exception {
        openDefaultFolder();

        chooseFromMenu(R.id.tvElectionTitle);
        EditText edit = (EditText) folder.findViewById(R.id.folder_title_edit);
        // The edit box's parent is the rename bar, which must be visible while renaming.
        assertEquals(View.VISIBLE, ((View) edit.getParent()).getVisibility());
        assertEquals(folderInfo.title.toString(), edit.getText().toString());
        edit.setText("Tools");
        folder.findViewById(R.id.folder_title_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // After the confirm click, the title strip is shown again and carries the new name, which
        // is also in the model and the database.
        IntegrateFolderTitleStrip strip = (IntegrateFolderTitleStrip) folder.findViewById(R.id.host_drawer_tab_strip);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("Tools", strip.getTitle());
        assertEquals("Tools", folderInfo.title.toString());
        assertEquals("Tools", FolderTestSupport.storedTitle(folderInfo.itemId));
    }
}
