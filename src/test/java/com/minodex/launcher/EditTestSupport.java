package com.minodex.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.item.LauncherItem;
import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.screens.CellLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Apps stored on the home screen, the launcher started as Android starts home, and touches given
 * to it as a finger would.
 */
final class EditTestSupport {

    private EditTestSupport() {
    }

    static void installApp(String pkg, String cls, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, cls);
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        if (activity.applicationInfo != null) {
            activity.applicationInfo.nonLocalizedLabel = label;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Installs the app and stores its shortcut on the home screen page at the cell; returns the
     * row id.
     */
    static long addApp(String pkg, String label, int screen, int cellX, int cellY) {
        String cls = pkg + ".Main";
        installApp(pkg, cls, label);
        ContentValues app = new ContentValues();
        app.put("container", -100);
        app.put("screen", screen);
        app.put("cellX", cellX);
        app.put("cellY", cellY);
        app.put("spanX", 1);
        app.put("spanY", 1);
        app.put("title", label);
        app.put("itemType", 0);
        app.put("intent", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(pkg, cls)).toUri(0));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        return ContentUris.parseId(resolver.insert(FavoritesContract.getUri(), app));
    }

    static Launcher startLauncher() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        enterTouchMode(launcher.getWindow().getDecorView());
        return launcher;
    }

    /**
     * A finger on the screen puts the window in touch mode; touches given straight to a view do
     * not pass the window's root, so the mode is set as the root would.
     */
    static void enterTouchMode(View decor) throws Exception {
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(decor);
        Field touchMode = info.getClass().getDeclaredField("mInTouchMode");
        touchMode.setAccessible(true);
        touchMode.setBoolean(info, true);
    }

    /**
     * The view of the item stored under the row id on the page, or null.
     */
    static View viewOf(CellLayout layout, long itemId) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            if (tag instanceof LauncherItem && ((LauncherItem) tag).itemId == itemId) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * {container, screen, cellX, cellY} of the stored row.
     */
    static int[] stored(long itemId) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"container", "screen", "cellX", "cellY"}, "_id=?",
                new String[]{String.valueOf(itemId)}, null);
        try {
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)} : null;
        } finally {
            c.close();
        }
    }

    /**
     * Centre of the view in the coordinates of group, one of its ancestors.
     */
    static int[] centreIn(View view, View group) {
        int[] a = new int[2];
        int[] b = new int[2];
        view.getLocationOnScreen(a);
        group.getLocationOnScreen(b);
        return new int[]{a[0] - b[0] + view.getWidth() / 2, a[1] - b[1] + view.getHeight() / 2};
    }

    static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * Presses the finger on the point of the drag layer and holds it past the long-press time.
     */
    static void longPress(View dragLayer, int[] point) {
        touch(dragLayer, MotionEvent.ACTION_DOWN, point[0], point[1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Moves the held finger to the point in steps, resting there, and lets go.
     */
    static void dragTo(View dragLayer, int[] from, int[] to, long restMillis) {
        for (int i = 1; i <= 5; i++) {
            touch(dragLayer, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 5f,
                    from[1] + (to[1] - from[1]) * i / 5f);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(restMillis, TimeUnit.MILLISECONDS);
        touch(dragLayer, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(dragLayer, MotionEvent.ACTION_UP, to[0], to[1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Runs the main looper until the condition holds (background work posts its results there).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static String tree(View view, String indent) {
        StringBuilder sb = new StringBuilder(indent + view.getClass().getSimpleName() + " " + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + " tag=" + view.getTag() + " vis=" + view.getVisibility() + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(tree(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return sb.toString();
    }
}
