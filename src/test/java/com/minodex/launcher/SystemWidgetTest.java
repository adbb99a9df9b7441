/*
 * Tests adding a system app widget from the edit panel by feeding results back through
 * Robolectric's shadow activity. pick taps the panel's first entry and captures the picker
 * request, which carries the widget id the launcher allocated. Each test then installs a provider
 * in ShadowAppWidgetManager and binds that id to it before delivering the picker result, so the id
 * already maps to a provider when the result is handled. A provider with a configure component
 * causes a second request, and only its result places the widget. placedWidget reads the single
 * WidgetItem on the current page.
 */
package com.minodex.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.minodex.launcher.item.WidgetItem;
import com.minodex.launcher.screens.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: add a system widget from the edit panel: the system picker (request 1), the widget's own
 * configuration (request 2) when it has one, and the widget placed by its span on the current page.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemWidgetTest {

    /**
     * Every provider shares one component and a minimum size of 250 by 110. A null configure means
     * the widget has no configuration step.
     */
    private static AppWidgetProviderInfo provider(String label, ComponentName configure) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        info.label = label;
        info.minWidth = 250;
        info.minHeight = 110;
        info.configure = configure;
        return info;
    }

    /** Taps the system widgets entry of the edit panel; returns the picker request. */
    private static ShadowActivity.IntentForResult pick(Launcher launcher) {
        // Entry 0 of the panel is the system widgets entry, and one second of idle lets the
        // click's posted work start the picker.
        EditModeTest.panelItems(launcher).get(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Reading the request consumes it, so a later call returns only requests started
        // afterwards.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, started.intent.getAction());
        return started;
    }

    private static WidgetItem placedWidget(Launcher launcher) {
        CellLayout page = launcher.recordLaunchTime().getCurrentCellLayout();
        List<View> widgets = EditModeTest.itemsOn(page, WidgetItem.class);
        // Exactly one widget must be on the page, so a duplicate placement fails here.
        assertEquals(1, widgets.size());
        return (WidgetItem) widgets.get(0).getTag();
    }

    @Test
    public void aPickedWidgetIsPlacedWithTheSpanOfItsLabel() throws Exception {
        Launcher launcher = EditModeTest.openEditPanel();
        ShadowActivity.IntentForResult picker = pick(launcher);
        // The id comes from the picker intent; -1 means the launcher put none there.
        int id = picker.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        AppWidgetProviderInfo info = provider("Clock (4x2)", null);
        widgets.addInstalledProvider(info);
        widgets.bindAppWidgetId(id, info.provider);

        // The result returns the same id, as the system picker does after a choice.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Placing the widget must also leave edit mode.
        assertFalse(launcher.recordLaunchTime().isEditMode());
        WidgetItem widget = placedWidget(launcher);
        assertEquals(id, widget.appWidgetId);
        // The 4 x 2 span is taken from "(4x2)" in the label, not from the provider's minimum size.
        assertEquals(4, widget.spanX);
        assertEquals(2, widget.spanY);
        // The stored row must hold the item's own cell, after the leading values -100 and 1.
        assertArrayEquals(new int[]{-100, 1, widget.cellX, widget.cellY}, EditTestSupport.stored(widget.itemId));
    }

    @Test
    public void aWidgetWithAConfigurationIsPlacedOnceConfigured() throws Exception {
        Launcher launcher = EditModeTest.openEditPanel();
        ShadowActivity.IntentForResult picker = pick(launcher);
        int id = picker.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        AppWidgetProviderInfo info = provider("Clock",
                new ComponentName("com.example.clock", "com.example.clock.Configure"));
        widgets.addInstalledProvider(info);
        widgets.bindAppWidgetId(id, info.provider);

        Intent result = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // With a configure component set, the picker result places nothing yet; it starts this
        // second request, with code 2, for the configure activity.
        ShadowActivity.IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
        assertNotNull(configure);
        assertEquals(2, configure.requestCode);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.intent.getAction());
        assertEquals(info.configure, configure.intent.getComponent());
        // The picker's result intent, which carries the id, is reused as the configuration result.
        shadowOf(launcher).receiveResult(configure.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        WidgetItem widget = placedWidget(launcher);
        assertEquals(id, widget.appWidgetId);
        // no size in the label: the provider's minimum size in cells
        int[] span = com.minodex.launcher.layout.CellPlacer.getWidgetSpan(launcher, info);
        // The expected span comes from CellPlacer itself, so this test does not depend on cell
        // sizes in pixels.
        assertEquals(span[0], widget.spanX);
        assertEquals(span[1], widget.spanY);
        assertNotNull(EditTestSupport.stored(widget.itemId));
    }
}
