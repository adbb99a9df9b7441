package android.app.wallpaper;

/**
 * Test-only stand-in for the SDK 36 class named in Robolectric's ShadowWallpaperManager method
 * signatures. android-all 35 lacks it, so without this WallpaperManager fails to initialise under
 * Robolectric (NoClassDefFoundError, robolectric/robolectric#11520); on a device it is never used.
 */
public final class WallpaperDescription {
}
