package com.minodex.launcher;

import android.view.View;

import com.minodex.launcher.screens.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProbeEditTest {
    @Test
    public void probe() throws Exception {
        long a = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        long b = EditTestSupport.addApp("com.example.beta", "Beta", 1, 1, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        Workspace ws = launcher.recordLaunchTime();
        CellLayout page = ws.getCurrentCellLayout();
        View alpha = EditTestSupport.viewOf(page, a);
        View layer = launcher.getDragLayer();
        int[] from = EditTestSupport.centreIn(alpha, layer);
        System.out.println("from " + Arrays.toString(from) + " cell " + page.getCellWidth() + "x" + page.getCellHeight());
        System.out.println("touchmode=" + alpha.isInTouchMode() + " longclickable=" + alpha.isLongClickable());
        EditTestSupport.longPress(layer, from);
        System.out.println("pressed=" + launcher.pressedView);
        System.out.println("dragging=" + launcher.getDragController().isDragging() + " vis=" + alpha.getVisibility());
        int[] to = EditTestSupport.centreIn(EditTestSupport.viewOf(page, b), layer);
        to[0] += 30;
        EditTestSupport.dragTo(layer, from, to, 600);
        EditTestSupport.waitFor(() -> EditTestSupport.stored(a)[2] != 0 || EditTestSupport.stored(a)[3] != 0);
        Thread.sleep(300);
        System.out.println("beta stored " + Arrays.toString(EditTestSupport.stored(b)));
        System.out.println("dragging=" + launcher.getDragController().isDragging() + " vis=" + alpha.getVisibility());
        System.out.println("stored " + Arrays.toString(EditTestSupport.stored(a)));
        System.out.println(EditTestSupport.tree(page, ""));
    }
}
