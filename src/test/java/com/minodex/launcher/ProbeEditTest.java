package com.minodex.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.screens.CellLayout;
import com.minodex.launcher.screens.preview.PreviewCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProbeEditTest {
    @Test
    public void probeReorder() throws Exception {
        Launcher launcher = ScreenPreviewTest.showPreviews(EditTestSupport.startLauncher());
        Workspace workspace = launcher.recordLaunchTime();
        List<PreviewCellView> cells = ScreenPreviewTest.thumbnails(launcher);
        View layer = launcher.getDragLayer();
        int[] from = EditTestSupport.centreIn(cells.get(0), layer);
        int[] to = EditTestSupport.centreIn(cells.get(2), layer);
        System.out.println("from " + Arrays.toString(from) + " to " + Arrays.toString(to) + " cells " + cells.size());
        for (PreviewCellView c : cells) System.out.println(" cell " + Arrays.toString(EditTestSupport.topLeftIn(c, layer)) + " " + c.getWidth() + "x" + c.getHeight());
        EditTestSupport.longPress(layer, from);
        System.out.println("dragging=" + launcher.getDragController().isDragging());
        CellLayout first = workspace.getCellLayout(0);
        View pw = launcher.findViewById(R.id.sliding_view);
        EditTestSupport.touch(layer, android.view.MotionEvent.ACTION_MOVE, from[0], from[1]);
        EditTestSupport.touch(layer, android.view.MotionEvent.ACTION_MOVE, to[0], to[1]);
        java.lang.reflect.Field f = com.minodex.launcher.drag.DragController.class.getDeclaredField("lastDropTarget");
        f.setAccessible(true);
        System.out.println("target=" + f.get(launcher.getDragController()));
        java.lang.reflect.Field di = com.minodex.framework.view.draggersliding.DraggerSlidingView.class.getDeclaredField("dragIndex");
        di.setAccessible(true);
        System.out.println("dragIndex=" + di.get(pw) + " shown=" + pw.isShown() + " loc=" + Arrays.toString(EditTestSupport.topLeftIn(pw, layer)));
        java.lang.reflect.Method fd = com.minodex.framework.view.draggersliding.DraggerSlidingView.class.getDeclaredMethod("findDropIndex", int.class, int.class);
        fd.setAccessible(true);
        System.out.println("dropIndex=" + fd.invoke(pw, to[0], to[1] - 57));
        java.lang.reflect.Field si = com.minodex.launcher.screens.preview.PreviewWorkspace.class.getDeclaredField("selectedIndex");
        si.setAccessible(true);
        System.out.println("selected=" + si.get(pw));
        ViewGroup page0 = (ViewGroup) ((ViewGroup) pw).getChildAt(0);
        for (int i = 0; i < page0.getChildCount(); i++) { View c = page0.getChildAt(i); System.out.println(" c " + c.getLeft() + "," + c.getTop() + " " + c.getWidth() + " vis " + c.getVisibility()); }
        EditTestSupport.touch(layer, android.view.MotionEvent.ACTION_UP, to[0], to[1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < workspace.getChildCount(); i++) System.out.println("ws " + i + " " + (workspace.getChildAt(i) == first));
    }

    @Test
    public void probeEdge() throws Exception {
        final long alpha = EditTestSupport.addApp("com.example.alpha", "Alpha", 1, 0, 0);
        Launcher launcher = EditTestSupport.startLauncher();
        Workspace workspace = launcher.recordLaunchTime();
        View view = EditTestSupport.viewOf(workspace.getCurrentCellLayout(), alpha);
        View layer = launcher.getDragLayer();
        int[] from = EditTestSupport.centreIn(view, layer);
        int[] edge = {layer.getWidth() - 5, from[1]};
        EditTestSupport.longPress(layer, from);
        System.out.println("dragging=" + launcher.getDragController().isDragging() + " w=" + layer.getWidth() + " ws=" + workspace.getWidth() + " density=" + workspace.getResources().getDisplayMetrics().density);
        EditTestSupport.touch(layer, android.view.MotionEvent.ACTION_MOVE, edge[0], edge[1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("preview=" + launcher.isPreviewShowing());
        java.lang.reflect.Field f = com.minodex.launcher.drag.DragController.class.getDeclaredField("lastDropTarget");
        f.setAccessible(true);
        System.out.println("target=" + f.get(launcher.getDragController()));
        java.lang.reflect.Field e = Workspace.class.getDeclaredField("dragEdge");
        e.setAccessible(true);
        System.out.println("edge=" + e.get(workspace));
    }
}
