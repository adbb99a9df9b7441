/*
 * Shared Robolectric helpers for the folder tests. installApp registers a launchable activity with
 * the shadow package manager, and installPresetApps and addFolder build on it; both must run
 * before startLauncher so the launcher finds the apps and rows when it loads. startLauncher resets
 * the singletons and builds the home activity. folderIcons, folderIcon, openFolder and
 * tapBelowApps drive the UI, while storedApps, storedContainers and storedTitle query the
 * favorites provider directly. waitFor polls a condition and advances the main looper, for up to
 * 20 seconds.
 */
package com.minodex.launcher.integratefoler;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherSingletons;
import com.minodex.launcher.R;
import com.minodex.launcher.model.FavoritesContract;
import com.minodex.launcher.view.icon.ui.folder.FolderIconTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the apps of the default "local tools" folder (calculator, calendar, clock, settings),
 * starts the launcher as Android starts home and finds folder icons on the home screen.
 */
final class FolderTestSupport {

    /** The default layout's folder takes these apps when they are installed (ThemeColors). */
    static final String[][] PRESET_APPS = {
            {"com.android.calculator2", "com.android.calculator2.Calculator", "Calculator"},
            {"com.android.calendar", "com.android.calendar.CalendarActivity", "Calendar"},
            {"com.android.deskclock", "com.android.deskclock.DeskClock", "Alarm"},
            {"com.android.settings", "com.android.settings.Settings", "Browser settings"},
    };

    /** Apps of the folder addFolder puts on the home screen in some tests. */
    static final String[][] GAME_APPS = {
            {"com.example.chess", "com.example.chess.Chess", "Chess"},
            {"com.example.cards", "com.example.cards.Solitaire", "Solitaire"},
    };

    private FolderTestSupport() {
    }

    /**
     * Registers both the package and its activity, with a MAIN plus LAUNCHER filter, so queries
     * for launchable activities return it under the given label.
     */
    static void installApp(String pkg, String cls, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.name = cls;
        activity.packageName = pkg;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = info.applicationInfo;
        activity.exported = true;
        // The package is installed before its activity is added and gets its filter.
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }

    static void installPresetApps() throws Exception {
        for (String[] app : PRESET_APPS) {
            installApp(app[0], app[1], app[2]);
        }
    }

    /**
     * Installs the apps and stores a folder holding them on the first screen (cell 0,0), as the
     * launcher stores folders: the folder row (its position as text in iconResource), then one
     * row per app with the folder's id as container and its place in the folder as screen.
     */
    static void addFolder(String title, int position, String[][] apps) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues folder = new ContentValues();
        // Container -100 is the home screen; itemType is 2 for this folder row and 0 for the app
        // rows below.
        folder.put("container", -100);
        folder.put("screen", 0);
        folder.put("cellX", 0);
        folder.put("cellY", 0);
        folder.put("spanX", 1);
        folder.put("spanY", 1);
        folder.put("iconResource", String.valueOf(position));
        folder.put("title", title);
        folder.put("itemType", 2);
        // parseId reads the new row's id from the returned URI; this id becomes the container of
        // every app row.
        long folderId = ContentUris.parseId(resolver.insert(FavoritesContract.getUri(), folder));
        for (int i = 0; i < apps.length; i++) {
            installApp(apps[i][0], apps[i][1], apps[i][2]);
            ContentValues app = new ContentValues();
            app.put("container", folderId);
            // screen holds the app's place in the folder, 0 for the first; storedApps sorts on it.
            app.put("screen", i);
            app.put("cellX", 1);
            app.put("cellY", 1);
            app.put("spanX", 1);
            app.put("spanY", 1);
            app.put("title", apps[i][2]);
            app.put("itemType", 0);
            // The intent is stored as a URI string made with toUri(0); storedApps and
            // storedContainers parse it back with parseUri(…, 0).
            app.put("intent", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(apps[i][0], apps[i][1])).toUri(0));
            resolver.insert(FavoritesContract.getUri(), app);
        }
    }

    static Launcher startLauncher() {
        // Tests run in one process, so the launcher's singletons are reset before every build to
        // start each launcher fresh.
        LauncherSingletons.reset();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup runs the activity through create, start and resume, so its home screen views exist
        // on return.
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        // the start shows the smart folder once and hides it a second later (initFolderManager)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return launcher;
    }

    static List<FolderIconTextView> folderIcons(View view) {
        List<FolderIconTextView> icons = new ArrayList<FolderIconTextView>();
        collect(view, icons);
        return icons;
    }

    private static void collect(View view, List<FolderIconTextView> icons) {
        // After a match the search still descends into the icon's children. The walk is
        // depth-first, so the list is in view-tree order and get(0) is the first folder icon.
        if (view instanceof FolderIconTextView) {
            icons.add((FolderIconTextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), icons);
            }
        }
    }

    static FolderIconTextView folderIcon(List<FolderIconTextView> icons, String title) {
        for (FolderIconTextView icon : icons) {
            // String.valueOf turns a null title into "null" instead of throwing.
            if (title.equals(String.valueOf(icon.getFolderInfo().title))) {
                return icon;
            }
        }
        throw new AssertionError("no folder " + title + " on the home screen");
    }

    /**
     * Taps the folder's icon on the home screen and lets the opening animation run.
     */
    static IntegrateFolder openFolder(Launcher launcher, FolderIconTextView icon) {
        icon.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The open folder is read from the single screen after the click, not from the icon.
        return launcher.initSingleScreen().getFolder();
    }

    /**
     * Taps the empty part of the current page under the apps, which closes the folder.
     */
    static void tapBelowApps(IntegrateFolder folder) {
        View page = folder.currentPage().findViewById(R.id.drawer_pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        // 10 px above the page's bottom edge, the part below the apps when the page is taller than
        // its contents.
        float y = page.getHeight() - 10;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The activities of the apps stored in the folder, in their stored order (column "screen").
     */
    static List<String> storedApps(long folderId) throws Exception {
        List<String> apps = new ArrayList<String>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"intent"}, "container=?", new String[]{String.valueOf(folderId)}, "screen");
        try {
            while (c.moveToNext()) {
                apps.add(Intent.parseUri(c.getString(0), 0).getComponent().getClassName());
            }
        } finally {
            c.close();
        }
        return apps;
    }

    /**
     * The containers of the stored shortcuts of that activity (-100: the home screen).
     */
    static List<Long> storedContainers(String activity) throws Exception {
        List<Long> containers = new ArrayList<Long>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"container", "intent"}, "intent is not null", null, null);
        try {
            while (c.moveToNext()) {
                ComponentName component = Intent.parseUri(c.getString(1), 0).getComponent();
                if (component != null && activity.equals(component.getClassName())) {
                    containers.add(c.getLong(0));
                }
            }
        } finally {
            c.close();
        }
        return containers;
    }

    static String storedTitle(long itemId) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritesContract.getUri(),
                new String[]{"title"}, "_id=?", new String[]{String.valueOf(itemId)}, null);
        try {
            // Returns null when no row has that id.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Runs the main looper until the condition holds (background work posts its results there).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses nanoTime, which is not affected by changes to the wall clock.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads real time to finish, and the idle then runs what
            // they posted to the main looper; each round costs about 50 ms of each.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
