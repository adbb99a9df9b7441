/*
 * Helpers shared by the launcher tests. They install apps in the shadow package manager, write
 * home-screen and folder rows to the favourites provider, start the launcher as the home activity,
 * and dispatch synthesized touches to the drag layer. A test stores its rows first, starts the
 * launcher so it loads them, and then drives gestures with longPress followed by dragTo, which
 * together make one press, move and release sequence. Each step idles the main looper so the
 * launcher's posted work runs. viewOf, stored, storedIn and storedOnHome let tests compare what
 * the page shows with what the provider holds.
 */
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

import com.minodex.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    /**
     * Only static helpers; the class is never instantiated.
     */
    private EditTestSupport() {
    }

    static void installApp(String pkg, String cls, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, cls);
        // The returned info is edited in place, so the label and the export flag are what the
        // package manager reports for this component.
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        // The application label is set as well when the info carries an application, so app-level
        // label lookups also return the label.
        if (activity.applicationInfo != null) {
            activity.applicationInfo.nonLocalizedLabel = label;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // MAIN with LAUNCHER is the filter that a query for launchable apps matches.
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Installs the app and stores its shortcut on the home screen page at the cell; returns the
     * row id.
     */
    static long addApp(String pkg, String label, int screen, int cellX, int cellY) {
        // The activity class is always the package name plus ".Main", and the intent stored below
        // names the same class.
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
        // Type 0 with a MAIN/LAUNCHER intent naming the installed component is the row addApp uses
        // for an app shortcut.
        app.put("itemType", 0);
        app.put("intent", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(pkg, cls)).toUri(0));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // parseId reads the new row id from the end of the uri that insert returns.
        return ContentUris.parseId(resolver.insert(FavoritesContract.getUri(), app));
    }

    /**
     * Stores a folder at the cell of the page holding one shortcut per package (installed);
     * returns the folder's row id.
     */
    static long addFolder(String title, int screen, int cellX, int cellY, String[] packages) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues folder = new ContentValues();
        folder.put("container", -100);
        folder.put("screen", screen);
        folder.put("cellX", cellX);
        folder.put("cellY", cellY);
        folder.put("spanX", 1);
        folder.put("spanY", 1);
        folder.put("iconResource", "-1");
        folder.put("title", title);
        folder.put("itemType", 2);
        long folderId = ContentUris.parseId(resolver.insert(FavoritesContract.getUri(), folder));
        for (int i = 0; i < packages.length; i++) {
            String cls = packages[i] + ".Main";
            installApp(packages[i], cls, packages[i]);
            ContentValues app = new ContentValues();
            // Children use the folder's row id as their container, which is why the folder row is
            // inserted first.
            app.put("container", folderId);
            // Each child's screen is its index in the array, which storedIn's ordering by screen
            // turns back into folder order; every child shares cell (1,1).
            app.put("screen", i);
            app.put("cellX", 1);
            app.put("cellY", 1);
            app.put("spanX", 1);
            app.put("spanY", 1);
            app.put("title", packages[i]);
            app.put("itemType", 0);
            app.put("intent", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(packages[i], cls)).toUri(0));
            resolver.insert(FavoritesContract.getUri(), app);
        }
        return folderId;
    }

    static Launcher startLauncher() throws Exception {
        return startLauncherController().get();
    }

    static ActivityController<Launcher> startLauncherController() throws Exception {
        // the launcher's outside servers, answered locally
        StubServer.start();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup() takes the activity through create, start, resume and making its window visible;
        // the HOME category makes the start look like the system's home start.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // This runs after setup, so the decor view is attached and has attach info to change.
        enterTouchMode(controller.get().getWindow().getDecorView());
        return controller;
    }

    /**
     * A finger on the screen puts the window in touch mode; touches given straight to a view do
     * not pass the window's root, so the mode is set as the root would.
     */
    static void enterTouchMode(View decor) throws Exception {
        // Reflection reaches View's private mAttachInfo and the mInTouchMode flag inside it; if
        // either field is missing, the lookup throws and the launcher start fails.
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
            // Only LauncherItem tags count, and the first child with the matching row id is
            // returned.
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
        // Looks up the row by _id with a bound argument; the projection order sets the order of
        // the returned array.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"container", "screen", "cellX", "cellY"}, "_id=?",
                new String[]{String.valueOf(itemId)}, null);
        try {
            // A missing row gives null, which is how tests show that a row was deleted.
            return c.moveToFirst() ? new int[]{c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)} : null;
        } finally {
            // The cursor is closed even if a getter throws.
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
        // Screen positions are subtracted and half the size is added: a view at (130,400) in a
        // group at (0,50), sized 80x100, gives (170,400).
        return new int[]{a[0] - b[0] + view.getWidth() / 2, a[1] - b[1] + view.getHeight() / 2};
    }

    static void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0; the event is recycled right
        // after dispatch, so a target must not keep it.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * Two fingers put on the view at the two points and moved towards the middle between them.
     */
    static void pinch(View target, int[] a, int[] b) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // Both fingers close in on this midpoint.
        float midX = (a[0] + b[0]) / 2f;
        float midY = (a[1] + b[1]) / 2f;
        // The first finger goes down alone as a plain down event before the second one joins.
        touch(target, MotionEvent.ACTION_DOWN, a[0], a[1]);
        for (int step = 0; step <= 5; step++) {
            // f starts at 1 and drops by 0.15 per step, reaching 0.25 at step 5: with a at 0, b at
            // 200 and the midpoint at 100, the fingers end at 75 and 125.
            float f = 1f - step * 0.15f;
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
            coords[0] = new MotionEvent.PointerCoords();
            coords[0].x = midX + (a[0] - midX) * f;
            coords[0].y = midY + (a[1] - midY) * f;
            coords[1] = new MotionEvent.PointerCoords();
            coords[1].x = midX + (b[0] - midX) * f;
            coords[1].y = midY + (b[1] - midY) * f;
            // Step 0 is the second finger going down, with pointer index 1 shifted into the
            // action; later steps move both fingers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Event times advance 20 ms per step from the same down time.
            MotionEvent ev = MotionEvent.obtain(now, now + step * 20, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
            target.dispatchTouchEvent(ev);
            ev.recycle();
        }
        // The gesture ends with a cancel at the midpoint instead of the fingers lifting.
        touch(target, MotionEvent.ACTION_CANCEL, midX, midY);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Presses the finger on the point of the drag layer and holds it past the long-press time.
     */
    static void longPress(View dragLayer, int[] point) {
        touch(dragLayer, MotionEvent.ACTION_DOWN, point[0], point[1]);
        // One second of looper time lets the long-press timeout fire while the finger is still
        // down.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Moves the held finger to the point in steps, resting there, and lets go.
     */
    static void dragTo(View dragLayer, int[] from, int[] to, long restMillis) {
        // Five moves, each a fifth of the way: from (0,0) to (100,50) the finger passes (20,10),
        // (40,20) and so on up to (100,50). A 20 ms idle after each move runs the drag layer's
        // posted work before the next one.
        for (int i = 1; i <= 5; i++) {
            touch(dragLayer, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 5f,
                    from[1] + (to[1] - from[1]) * i / 5f);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // The rest lets any timed reaction to hovering over the target fire before the finger
        // lifts.
        ShadowLooper.idleMainLooper(restMillis, TimeUnit.MILLISECONDS);
        // A last move to the exact target comes just before the up, so the release point matches
        // the last move.
        touch(dragLayer, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(dragLayer, MotionEvent.ACTION_UP, to[0], to[1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Long-presses the view and drags it until the top left of the dragged copy lies at the
     * point of the drag layer (plus dx to the right), resting there for rest ms before letting go.
     */
    static void dragViewTo(Launcher launcher, View view, int[] topLeft, int dx, long rest) {
        View layer = launcher.getDragLayer();
        int[] from = centreIn(view, layer);
        // Aims at the centre that puts the view's top left at topLeft: topLeft (0,200), an 80x100
        // view and dx 10 give (50,250).
        int[] to = new int[]{topLeft[0] + view.getWidth() / 2 + dx, topLeft[1] + view.getHeight() / 2};
        longPress(layer, from);
        dragTo(layer, from, to, rest);
    }

    /**
     * Top left of the view in the coordinates of group, one of its ancestors.
     */
    static int[] topLeftIn(View view, View group) {
        int[] a = new int[2];
        int[] b = new int[2];
        view.getLocationOnScreen(a);
        group.getLocationOnScreen(b);
        return new int[]{a[0] - b[0], a[1] - b[1]};
    }

    /**
     * Long-presses the view and drags it onto the middle of the target view, resting there for
     * rest ms before letting go. The target may appear only once the drag has started.
     */
    static void dragViewOnto(Launcher launcher, View view, int targetId, long rest) {
        View layer = launcher.getDragLayer();
        int[] from = centreIn(view, layer);
        longPress(layer, from);
        View target = launcher.findViewById(targetId);
        int[] to = centreIn(target, layer);
        dragTo(layer, from, to, rest);
    }

    /**
     * Clicks the view of the shown dialog whose text is the label.
     */
    static void clickInDialog(String label) {
        // Uses the latest dialog that was shown; any earlier dialog is ignored.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View button = findByText(dialog.getWindow().getDecorView(), label);
        if (button == null) {
            // A missing label fails the test and names the label.
            throw new AssertionError("no " + label + " in the dialog");
        }
        button.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static View findByText(View view, String text) {
        // String.valueOf turns a null text into "null" instead of throwing. The search is depth
        // first, so the first match in child order wins.
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Ids of the rows stored in the container.
     */
    static java.util.List<Long> storedIn(long container) {
        java.util.List<Long> ids = new java.util.ArrayList<Long>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"_id"}, "container=?", new String[]{String.valueOf(container)}, "screen");
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    /**
     * Row id of the home screen shortcut (container -100) of the package, or -1.
     */
    static long storedOnHome(String pkg) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"_id", "intent"}, "container=-100 and intent is not null", null, null);
        try {
            while (c.moveToNext()) {
                if (c.getString(1).contains("component=" + pkg + "/")) {
                    return c.getLong(0);
                }
            }
        } finally {
            c.close();
        }
        // -1 means no home row names the package.
        return -1;
    }

    /**
     * Runs the main looper until the condition holds (background work posts its results there).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The wait is bounded by twenty seconds of wall time.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads real time to progress, then idling runs what they
            // posted to the main looper.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static String tree(View view, String indent) {
        // One line per view with its class, position in its parent, size, tag and visibility;
        // children follow, indented two more spaces.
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
