/*
 * Drives drag-and-drop gestures through a started launcher and checks both the views on the
 * current page and the rows kept in storage. EditTestSupport places items before the launcher
 * starts and reads the stored rows afterwards. Each test seeds its items first, so they are
 * already on the first page shown. Checks on folder membership poll with waitFor because the
 * stored rows can change after the views do, while checks on views run at once. The last test
 * opens a folder and feeds the app chooser's answer back to the launcher as an activity result.
 */
package com.minodex.launcher;

import android.view.View;

import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: drop an app on an app to make a folder, drop an app on a folder to add it, dissolve a
 * folder by dropping it on the remove zone.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderByDropTest {

    @Test
    public void anAppDroppedOnAnAppMakesAFolderOfBoth() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        // Beta gets the values 1, 1, 0, which are the same three values the new folder's stored
        // row ends with, so the folder takes beta's place.
        final long beta = EditTestSupport.addApp("com.example.beta", "Beta", 1, 1, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, alpha);
        View target = EditTestSupport.viewOf(page, beta);

        // Alpha is dropped at the top-left corner of beta's view, so it lands on beta's cell
        // rather than on an empty one.
        EditTestSupport.dragViewTo(launcher, view, EditTestSupport.topLeftIn(target, launcher.getDragLayer()), 0, 100);

        // The cell (1,0), where beta was, now holds a folder icon instead of an app icon.
        View folder = page.getChildAtCell(1, 0);
        assertTrue(folder instanceof FolderIconTextView);
        FolderItem info = ((FolderIconTextView) folder).getFolderInfo();
        assertEquals(2, info.contentCount());
        // Neither app keeps a view of its own on the page; both now live only inside the folder.
        assertNull(EditTestSupport.viewOf(page, alpha));
        assertNull(EditTestSupport.viewOf(page, beta));
        // The test expects the folder's stored row to be {-100, 1, 1, 0}, which ends with the
        // values beta was added with.
        assertArrayEquals(new int[]{-100, 1, 1, 0}, EditTestSupport.stored(info.itemId));
        // The apps' move into the folder is stored after the views change, so the test polls until
        // two rows name the folder and only then checks which rows they are.
        EditTestSupport.waitFor(() -> EditTestSupport.storedIn(info.itemId).size() == 2);
        assertTrue(EditTestSupport.storedIn(info.itemId).containsAll(Arrays.asList(alpha, beta)));
    }

    @Test
    public void anAppDroppedOnAFolderGoesIntoIt() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        // The folder starts with two apps, so a single drop should bring it to three.
        final long folderId = EditTestSupport.addFolder("Games", 1, 1, 0,
                new String[]{"com.example.chess", "com.example.cards"});
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        View view = EditTestSupport.viewOf(page, alpha);
        FolderIconTextView folder = (FolderIconTextView) EditTestSupport.viewOf(page, folderId);

        EditTestSupport.dragViewTo(launcher, view, EditTestSupport.topLeftIn(folder, launcher.getDragLayer()), 0, 100);

        assertNull(EditTestSupport.viewOf(page, alpha));
        // The folder icon fetched before the drop now reports three items, so the drop grows the
        // existing folder.
        assertEquals(3, folder.getFolderInfo().contentCount());
        EditTestSupport.waitFor(() -> EditTestSupport.storedIn(folderId).contains(alpha));
        // Once stored, alpha's first stored value equals the folder's id.
        assertEquals(folderId, EditTestSupport.stored(alpha)[0]);
    }

    @Test
    public void aFolderDroppedOnTheRemoveZoneIsDissolvedAfterConfirming() throws Exception {
        final long folderId = EditTestSupport.addFolder("Games", 1, 1, 0,
                new String[]{"com.example.chess", "com.example.cards"});
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        FolderIconTextView folder = (FolderIconTextView) EditTestSupport.viewOf(page, folderId);

        // Dropping the folder on panel_resize_zone_text opens a confirmation, and the dialog's
        // delete button must be clicked before anything is removed.
        EditTestSupport.dragViewOnto(launcher, folder, R.id.panel_resize_zone_text, 100);
        EditTestSupport.clickInDialog(launcher.getString(R.string.delete));

        // The folder view is detached, and stored now returns null for the folder's id.
        assertNull(folder.getParent());
        assertNull(EditTestSupport.stored(folderId));
        // both apps are back on the home screen, as icons and as stored shortcuts
        for (String pkg : new String[]{"com.example.chess", "com.example.cards"}) {
            // A positive id means storedOnHome found a row for that package.
            long id = EditTestSupport.storedOnHome(pkg);
            assertTrue(pkg, id > 0);
            int[] row = EditTestSupport.stored(id);
            // The second stored value picks the page, so each icon is looked for on whichever
            // screen its app was placed on, not only the current one.
            CellLayout layout = launcher.recordLaunchTime().getCellLayout(row[1]);
            assertTrue(pkg, EditTestSupport.viewOf(layout, id) != null);
        }
    }

    @Test
    public void theAppsChosenForAnOpenFolderAreAddedToIt() throws Exception {
        final long folderId = EditTestSupport.addFolder("Games", 1, 1, 0,
                new String[]{"com.example.chess", "com.example.cards"});
        // Darts is installed before the launcher starts, so its component exists when it is
        // chosen.
        EditTestSupport.installApp("com.example.darts", "com.example.darts.Main", "Darts");
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        FolderIconTextView icon = (FolderIconTextView) EditTestSupport.viewOf(page, folderId);
        // Tapping the icon opens the folder; idling the looper lets the opening finish before the
        // open folder is read back.
        icon.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The opened folder is checked by id, so the chooser's answer below is known to reach the
        // right folder.
        FolderItem folder = launcher.initSingleScreen().getCurrentItem();
        assertEquals(folderId, folder.itemId);

        // the folder's app chooser (request 15) answers with the folder's apps and one more
        java.util.ArrayList<com.minodex.app.SerializableAppInfo> chosen =
                new java.util.ArrayList<com.minodex.app.SerializableAppInfo>();
        // The answer repeats the folder's two current apps and adds darts, so only darts is new
        // and the count rises from two to three.
        for (Object app : folder.contents) {
            chosen.add(new com.minodex.app.SerializableAppInfo((com.minodex.launcher.item.AppItem) app));
        }
        com.minodex.launcher.item.AppItem darts = new com.minodex.launcher.item.AppItem();
        darts.title = "Darts";
        darts.setComponent(new android.content.ComponentName("com.example.darts", "com.example.darts.Main"));
        chosen.add(new com.minodex.app.SerializableAppInfo(darts));
        android.content.Intent request = new android.content.Intent(launcher,
                com.minodex.framework.choosedialog.AppChooseDialogActivity.class);
        // The request is started first so the shadow can match receiveResult to it and hand the
        // result to the launcher under request code 15.
        launcher.startActivityForResult(request, 15);
        org.robolectric.Shadows.shadowOf(launcher).receiveResult(request, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("result", chosen));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(3, folder.contentCount());
        EditTestSupport.waitFor(() -> EditTestSupport.storedIn(folderId).size() == 3);
        // The new app is third in contents; its stored container is the folder, and its second
        // stored value is 2, matching its place at index 2.
        long added = ((com.minodex.launcher.item.AppItem) folder.contents.get(2)).itemId;
        assertEquals(folderId, EditTestSupport.stored(added)[0]);
        assertEquals(2, EditTestSupport.stored(added)[1]);
    }
}
