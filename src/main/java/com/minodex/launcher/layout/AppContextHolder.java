package com.minodex.launcher.layout;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.minodex.theme.res.ThemeResources;
import com.minodex.kitset.util.AppInfo;
import com.minodex.kitset.util.BitmapUtils;
import com.minodex.launcher.BaseLauncher;
import com.minodex.launcher.BaseLauncherApplication;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.settings.LauncherSettings;
import com.minodex.launcher.screens.ScreenViewGroup;
import com.minodex.launcher.support.AppFilter;

import java.util.ArrayList;
import java.util.List;

public class AppContextHolder {
    protected static Context appContext;
    protected static BaseLauncher launcher;
    public static Bitmap backgroundMask;
    public static Bitmap foregroundMask;
    public static Bitmap cutMask;
    public static boolean hasZeroView = true;
    public static boolean overrideFlag = false;
    private static int cachedValue = -1;
    private static boolean cachedResult = true;

    /**
     * 更新appConfig的base dir后，需要同时更新这些目录变量
     */
    private static String baseDirPath = Environment.getExternalStorageDirectory() + "/HiLauncher";
    /**
     * These initializers run when the class is first loaded, while appContext is still null.
     * getBaseDir() then throws unless DockbarPolicy is already initialized, so DockbarPolicy.init
     * must come first.
     */
    public static String noMediaPath = getBaseDir() + "/.nomedia";
    public static String wallpaperDir = getBaseDir() + "/wallpaper";
    public static String picturesDir = wallpaperDir + "/Pictures/";
    public static String exceptionBackupDir = getBaseDir() + "/ExceptionBackup/";
    public static String downloadsDir = getBaseDir() + "/Downloads/";

    public static int fontHeight = 33;
    /**
     * The self-drawn wallpaper bitmap, written by WallpaperScroller; null while none is loaded.
     */
    public static Bitmap wallpaperBitmap;
    private static int counter = 0;
    public static boolean forceEditMode = false;
    /**
     * Set by BaseLauncher.onResume on a 320x480 screen without a live wallpaper.
     */
    public static boolean smallScreen = false;
    /**
     * True while WallpaperScroller draws the wallpaper itself.
     */
    public static boolean selfDrawnWallpaper = false;
    /**
     * Extra icon layers drawn by LayerBitmapRenderer and SelectedBitmapRenderer when set.
     */
    public static Bitmap layerBitmap;
    public static Paint layerPaint;
    public static Bitmap overlayBitmap;

    /**
     * Stores the application context. The content provider calls this before the application's
     * onCreate.
     */
    public static void init(Context context) {
        setAppContext(context.getApplicationContext());
    }

    /**
     * Stores the launcher activity, which StorageUtils.getLauncher returns.
     */
    public static void init(BaseLauncher launcher) {
        setLauncher(launcher);
        setAppContext(launcher.getApplicationContext());
    }

    /**
     * Null until a context is stored.
     */
    public static Application getApplication() {
        return appContext == null ? null : (Application) appContext.getApplicationContext();
    }

    /**
     * Measures the label font and loads the icon masks of the theme.
     */
    public static void initContext() {
        initFontHeight();
        loadMasks();
    }

    /**
     * Extra rows for the default workspace; this launcher adds none.
     */
    public static List getContextItems() {
        return new ArrayList();
    }

    /**
     * False once the workspace holds the most screens it may have.
     */
    public static boolean canAddScreen(Context context) {
        return LauncherCallbacks.getScreenCount(context) < ScreenViewGroup.maxScreenCount;
    }

    /**
     * True while the input method is taking text, so the keyboard must stay.
     */
    public static boolean isInputActive() {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isAcceptingText();
    }

    /**
     * Icon size mode 1 is the large icons.
     */
    public static boolean isLargeIconMode() {
        return LauncherSettings.getInstance().getIconSizeMode() == 1;
    }

    /**
     * When set, icons are drawn in their large slot whatever the size mode.
     */
    public static boolean isReady() {
        return overrideFlag;
    }

    public static boolean useSmallIcons() {
        return smallScreen;
    }

    /**
     * This may initialize DockbarPolicy lazily, and it throws RuntimeException when that is still
     * impossible, such as when appContext is null.
     */
    public static String getBaseDir() {
        if (!DockbarPolicy.isInitialized()) {
            DockbarPolicy.init(appContext);
        }
        if (!DockbarPolicy.isInitialized()) {
            throw new RuntimeException("getBaseDir() Exception");
        }
        return baseDirPath;
    }

    public static void setBaseDirName(String dirName) {
        applyBaseDir(dirName);
    }

    public static void loadMasks() {
        backgroundMask = BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_icon_background_mask"));
        foregroundMask = BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_icon_foreground_mask"));
        cutMask = BitmapUtils.toBitmap(ThemeResources.getDrawable("panda_icon_cut_mask"));
    }

    /**
     * For example, dirName "foo" gives "<external storage>/foo", with picturesDir "<external
     * storage>/foo/wallpaper/Pictures/".
     */
    public static void applyBaseDir(String dirName) {
        baseDirPath = Environment.getExternalStorageDirectory() + "/" + dirName;
        noMediaPath = baseDirPath + "/.nomedia";
        wallpaperDir = baseDirPath + "/wallpaper";
        picturesDir = wallpaperDir + "/Pictures/";
        // getBaseDir() returns the baseDirPath assigned above, but it throws if DockbarPolicy is
        // not yet initialized.
        exceptionBackupDir = getBaseDir() + "/ExceptionBackup/";
        downloadsDir = getBaseDir() + "/Downloads/";
    }

    public static Context getAppContext() {
        return AppContextHolder.appContext;
    }

    public static Context getContext() {
        return AppContextHolder.appContext;
    }

    public static void setAppContext(Context appContext) {
        AppContextHolder.appContext = appContext;
    }

    public static BaseLauncher getLauncher() {
        return AppContextHolder.launcher;
    }

    public static void setLauncher(BaseLauncher launcher) {
        AppContextHolder.launcher = launcher;
    }

    /**
     * The result is read from AppInfo at most once. While appContext is null, the default true is
     * returned without caching, so a later call tries again.
     */
    public static boolean isCachedEnabled() {
        if (cachedValue != -1) {
            return cachedResult;
        }
        if (appContext == null) {
            return cachedResult;
        }
        // 只读取一次，之后返回缓存的结果
        cachedValue = 0;
        cachedResult = AppInfo.isEnabled(appContext);
        return cachedResult;
    }

    /**
     * 计算文字高度
     */
    public static void initFontHeight() {
        Paint FontPaint = new Paint();
        //设置字体大小为字体尺寸
        FontPaint.setTextSize(DisplayUtils.getTextSize(getAppContext()));
        //计算文字高度
        fontHeight = FontPaint.getFontMetricsInt(null);
    }

    /**
     * This is true only when edit mode is enabled and either forceEditMode is set or the screen is
     * locked.
     */
    public static boolean isEditing() {
        if (LauncherSettings.getInstance().isEditEnabled()) {
            if (forceEditMode) {
                return true;
            }
            if (!forceEditMode && LauncherSettings.getInstance().isScreenLocked()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * When locked, this shows a short toast on the given context and returns false.
     */
    public static boolean canEdit(Context context) {
        if (LauncherSettings.getInstance().isScreenLocked()) {
            Toast.makeText(context, context.getText(R.string.edit_lock_toast_lock), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static AppFilter getAppFilter() {
        // This requires setAppContext to have been called with a context whose application is a
        // BaseLauncherApplication.
        return ((BaseLauncherApplication) appContext.getApplicationContext()).getAppFilter();
    }
}
