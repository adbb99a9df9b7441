/*
 * Drives one round trip of a folder's app picker under Robolectric. The test installs the preset
 * apps plus one extra app and opens the first folder. It clicks the grid's last cell, which starts
 * the choose dialog for a result, and builds that dialog from the recorded intent. It checks each
 * item's tick against the folder's contents, toggles two apps, confirms with the home button, and
 * passes the dialog's result back to the launcher. Finally it checks the folder model, the grid's
 * child count and the rows stored in the favorites provider.
 */
package com.minodex.launcher.integratefoler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.app.SerializableAppInfo;
import com.minodex.framework.choosedialog.AppChooseDialogActivity;
import com.minodex.launcher.Launcher;
import com.minodex.launcher.R;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.FolderItem;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: pick the apps of a folder. The folder's add cell opens the app-choose dialog listing the
 * folder's apps ticked and the launcher's other apps unticked; once the dialog closes and the
 * launcher takes its result (request 15), an app ticked there joins the folder and an app
 * unticked there leaves it for the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderAppChooseTest {

    @Test
    public void anAppTickedInTheDialogJoinsTheFolderAndAnUntickedOneLeavesIt() throws Exception {
        FolderTestSupport.installPresetApps();
        FolderTestSupport.installApp("com.example.chess", "com.example.chess.Chess", "Chess");
        Launcher launcher = FolderTestSupport.startLauncher();
        FolderIconTextView icon = FolderTestSupport.folderIcons(launcher.getWindow().getDecorView()).get(0);
        FolderItem folderInfo = icon.getFolderInfo();
        IntegrateFolder folder = FolderTestSupport.openFolder(launcher, icon);

        IntegrateFolderGridView grid = folder.currentPage().getGridView();
        // The last child is taken to be the add cell; the grid holds one cell per app plus this
        // one, which the child count check further down also relies on.
        grid.getChildAt(grid.getChildCount() - 1).performClick();

        // Robolectric only records the start of an activity for a result, so the dialog is built
        // by hand from the recorded intent on the next line.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(15, started.requestCode);
        assertEquals(AppChooseDialogActivity.class.getName(), started.intent.getComponent().getClassName());
        AppChooseDialogActivity dialog = Robolectric.buildActivity(AppChooseDialogActivity.class, started.intent)
                .setup().get();
        // Runs what was queued on the main looper during setup, so the dialog's item views exist
        // before they are searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the apps of the folder are ticked, the others not; untick the calculator, tick chess
        View calculator = null;
        View chess = null;
        List<View> items = new ArrayList<View>();
        collectItems(dialog.findViewById(R.id.sliding_view), items);
        for (View item : items) {
            // The app of an item comes from its title view's tag; whether the folder's contents
            // list contains it decides which tick state the next line expects.
            AppItem app = (AppItem) item.findViewById(R.id.title).getTag();
            assertEquals(folderInfo.contents.contains(app) ? View.VISIBLE : View.INVISIBLE,
                    item.findViewById(R.id.app_choose_icon).getVisibility());
            if ("Calculator".equals(app.title.toString())) {
                calculator = item;
            } else if ("Chess".equals(app.title.toString())) {
                chess = item;
            }
        }
        assertNotNull(calculator);
        assertNotNull(chess);
        calculator.performClick();
        chess.performClick();
        assertEquals(View.INVISIBLE, calculator.findViewById(R.id.app_choose_icon).getVisibility());
        // android.R.id.home is the action bar's home button; clicking it here ends the dialog and
        // sets the result read below.
        dialog.findViewById(android.R.id.home).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        List chosen = (List) result.getSerializableExtra("result");
        // One app is unticked and one is ticked, so the chosen list keeps the folder's size: 4 - 1
        // + 1 = 4.
        assertEquals(folderInfo.contents.size(), chosen.size());
        assertFalse(chosen.contains(new SerializableAppInfo(appTitled(folderInfo, "Calculator"))));

        // Delivers the dialog's result against the recorded intent, as the launcher would receive
        // it for request 15.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the calculator left the folder's page for the home screen, chess took its place
        assertEquals(4, folderInfo.contents.size());
        // Chess sits at index 3, after the three apps that stayed in the folder.
        assertEquals("Chess", ((AppItem) folderInfo.contents.get(3)).title.toString());
        assertEquals(folderInfo.contents.size() + 1, grid.getChildCount());
        // -100 is the home screen's container, and the single-element list also proves the
        // calculator kept exactly one stored row.
        assertEquals(Collections.singletonList(-100L), FolderTestSupport.storedContainers("com.android.calculator2.Calculator"));
        assertEquals("com.example.chess.Chess", FolderTestSupport.storedApps(folderInfo.itemId).get(3));
        assertEquals(Collections.singletonList(folderInfo.itemId), FolderTestSupport.storedContainers("com.example.chess.Chess"));
    }

    private static AppItem appTitled(FolderItem folder, String title) {
        for (Object item : folder.contents) {
            if (title.equals(((AppItem) item).title.toString())) {
                return (AppItem) item;
            }
        }
        // Fails the test with the missing title instead of returning null to the caller.
        throw new AssertionError(title + " is not in the folder");
    }

    /** The item views of the dialog's grid: those holding a check mark. */
    private static void collectItems(View view, List<View> items) {
        // findViewById also searches descendants, so a view counts as an item when it holds the
        // check mark somewhere, is not the grid itself and carries a view holder tag. Returning on
        // a match stops nested views from being added twice.
        if (view.findViewById(R.id.app_choose_icon) != null && view.getId() != R.id.sliding_view
                && view.getTag(R.id.common_view_holder) != null) {
            items.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectItems(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }
}
