/*
 * Opens the edit panel the way a user does, with a long press on an empty cell and then "add" in
 * the home menu, and taps panel items or tabs. Each test then checks the page's child views, their
 * item tags and the matching provider rows. panelItems flattens the panel's sliding pages into one
 * ordered list, so the test indexes count across pages, and itemsOn picks page children by the
 * type of their tag. Every tap is followed by an idle of the main looper, because the panel and
 * the page change through posted work.
 */
package com.minodex.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.minodex.framework.effect.EffectSelector;
import com.minodex.framework.view.commonsliding.CommonLayout;
import com.minodex.launcher.item.AppItem;
import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.screens.CellLayout;
import com.minodex.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the edit panel (home menu "add"): built-in widgets and shortcuts placed on the current page,
 * a transition effect chosen for the page scrolls; back leaves edit mode and closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

    static Launcher openEditPanel() throws Exception {
        Launcher launcher = EditTestSupport.startLauncher();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        // This is the page's top left in drag-layer coordinates. Adding five halves of a cell in
        // each direction lands in the middle of cell (2,2): with 100-pixel cells the offset is
        // 250.
        int[] cell = EditTestSupport.topLeftIn(page, launcher.getDragLayer());
        // long press on the empty cell (2,2), then "add" in the home menu
        EditTestSupport.longPress(launcher.getDragLayer(), new int[]{
                cell[0] + page.getCellWidth() * 5 / 2, cell[1] + page.getCellHeight() * 5 / 2});
        // Lifts the finger so the long-press gesture is over before a menu item is clicked.
        EditTestSupport.touch(launcher.getDragLayer(), android.view.MotionEvent.ACTION_UP, 0, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        launcher.findViewById(R.id.add).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Confirms the panel is showing before any test taps inside it.
        assertTrue(launcher.isEditViewVisible());
        return launcher;
    }

    /** The item views of the edit panel's grid, in item order. */
    static List<View> panelItems(Launcher launcher) {
        // Each child of the sliding view must be one CommonLayout page of the panel; any other
        // structure fails the assertion.
        ViewGroup sliding = (ViewGroup) launcher.findViewById(R.id.lc_pop_menu_workspace);
        List<View> items = new ArrayList<View>();
        for (int i = 0; i < sliding.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) sliding.getChildAt(i);
            assertTrue(layout instanceof CommonLayout);
            for (int j = 0; j < layout.getChildCount(); j++) {
                items.add(layout.getChildAt(j));
            }
        }
        return items;
    }

    static List<View> itemsOn(CellLayout page, Class<?> tagType) {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < page.getChildCount(); i++) {
            // isInstance also skips children whose tag is null.
            if (tagType.isInstance(page.getChildAt(i).getTag())) {
                views.add(page.getChildAt(i));
            }
        }
        return views;
    }

    @Test
    public void aBuiltinWeatherWidgetTappedInThePanelIsPlacedOnThePage() throws Exception {
        Launcher launcher = openEditPanel();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        List<View> items = panelItems(launcher);
        // memory cleaner (system widgets), weather 4x1, memory cleaner 1x1
        assertEquals(3, items.size());
        assertEquals(View.VISIBLE, items.get(1).getVisibility());

        items.get(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<View> widgets = itemsOn(page, WidgetItem.class);
        assertEquals(1, widgets.size());
        WidgetItem weather = (WidgetItem) widgets.get(0).getTag();
        // The weather entry must produce item type 2035 spanning four cells by one.
        assertEquals(2035, weather.itemType);
        assertEquals(4, weather.spanX);
        assertEquals(1, weather.spanY);
        int[] row = EditTestSupport.stored(weather.itemId);
        assertNotNull(row);
        // The stored row must be in container -100 on screen 1 at the same cell the view reports,
        // so the screen and the provider agree.
        assertArrayEquals(new int[]{-100, 1, weather.cellX, weather.cellY}, row);
    }

    @Test
    public void theCleanerWidgetTappedInThePanelTakesOneCell() throws Exception {
        Launcher launcher = openEditPanel();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();

        panelItems(launcher).get(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<View> widgets = itemsOn(page, WidgetItem.class);
        assertEquals(1, widgets.size());
        WidgetItem cleaner = (WidgetItem) widgets.get(0).getTag();
        assertEquals(2024, cleaner.itemType);
        assertEquals(1, cleaner.spanX);
        assertEquals(1, cleaner.spanY);
        assertNotNull(EditTestSupport.stored(cleaner.itemId));
    }

    @Test
    public void theDrawerShortcutOfTheShortcutTabIsPlacedOnThePage() throws Exception {
        Launcher launcher = openEditPanel();
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        // Counted before the tap, so the +1 check below works however many app items the page
        // starts with.
        int before = itemsOn(page, AppItem.class).size();

        launcher.findViewById(R.id.tab_widget).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The checked state shows that the tab switch took effect before the panel is read again.
        assertTrue(((android.widget.CheckedTextView) launcher.findViewById(R.id.tab_widget)).isChecked());
        List<View> items = panelItems(launcher);
        assertEquals(1, items.size());
        items.get(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<View> apps = itemsOn(page, AppItem.class);
        assertEquals(before + 1, apps.size());
        AppItem added = null;
        // The page can hold several AppItems; the loop keeps one that has a provider row and type
        // 2015, which is what the new shortcut must carry.
        for (View v : apps) {
            if (EditTestSupport.stored(((LauncherItem) v.getTag()).itemId) != null
                    && ((AppItem) v.getTag()).itemType == 2015) {
                added = (AppItem) v.getTag();
            }
        }
        assertNotNull(added);
    }

    /**
     * Native graphics mode makes the Canvas and Matrix used below compute real transforms.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEffectChosenInTheEffectTabIsKeptAndUsed() throws Exception {
        Launcher launcher = openEditPanel();

        launcher.findViewById(R.id.tab_effect).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<View> items = panelItems(launcher);
        // The effect tab lists eight entries across its pages.
        assertEquals(8, items.size());
        // the sixth effect, "rotate": id 32
        items.get(5).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The choice must be saved both in the settings and in EffectSelector's current effect.
        assertEquals(32, SettingsManager.getInstance().getCurrentEffect());
        assertEquals(32, EffectSelector.getCurrentEffect());
        // Choosing an effect leaves the workspace on screen 1.
        assertEquals(1, launcher.recordLaunchTime().getCurrentScreen());

        // halfway between two pages, both pages are drawn turned about their bottom
        Workspace workspace = launcher.recordLaunchTime();
        // A scroll of one and a half widths sits halfway between screens 1 and 2: a 480-pixel-wide
        // workspace is scrolled to x 720.
        workspace.scrollTo(workspace.getWidth() * 3 / 2, 0);
        final List<android.graphics.Matrix> transforms = new ArrayList<android.graphics.Matrix>();
        // The anonymous Canvas records a copy of every matrix passed to concat, so later changes
        // made by the caller cannot alter what was recorded; the bitmap has the workspace's size.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                workspace.getWidth(), workspace.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void concat(android.graphics.Matrix matrix) {
                transforms.add(new android.graphics.Matrix(matrix));
                super.concat(matrix);
            }
        };
        workspace.draw(canvas);
        // Exactly two concat calls means one transform per visible page.
        assertEquals(2, transforms.size());
        assertFalse(transforms.get(0).isIdentity());
        assertFalse(transforms.get(1).isIdentity());
    }

    @Test
    public void backLeavesEditModeAndClosesThePanel() throws Exception {
        Launcher launcher = openEditPanel();

        // Calls onKeyDown directly with a back key-down event, as the activity would receive it
        // from a key press.
        launcher.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(launcher.recordLaunchTime().isEditMode());
        assertFalse(launcher.isEditViewVisible());
        // The quick start bar is visible again once edit mode ends.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.quick_start_bar).getVisibility());
    }
}
