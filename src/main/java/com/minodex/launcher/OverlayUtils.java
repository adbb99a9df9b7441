/*
 * Static helpers that set the launcher's scrim to one fixed colour and then tell the launcher
 * whether the overlay is shown or hidden. Both return at once when the launcher is null.
 * getAnimationDuration gives callers a fixed 200 ms to wait.
 */
package com.minodex.launcher;

/**
 * Dims the launcher behind a menu shown above it, through the launcher's scrim, and tells the
 * launcher the overlay is shown or hidden. The two flags, animate and blur, are not used: the scrim
 * is switched at once.
 */
public class OverlayUtils {

    /**
     * ARGB black with alpha 0x99, which is 153 of 255, so the pages stay partly visible behind the
     * menu.
     */
    private static final int OVERLAY_COLOR = 0x99000000;
    /**
     * Time the menu waits for the overlay before revealing its items.
     */
    private static final int ANIMATION_DURATION = 200;

    public static void showOverlay(Launcher launcher, boolean animate, boolean blur) {
        if (launcher == null) {
            return;
        }
        launcher.setScrimColor(OVERLAY_COLOR);
        launcher.onOverlayShown();
    }

    public static void hideOverlay(Launcher launcher, boolean animate, boolean blur) {
        if (launcher == null) {
            return;
        }
        launcher.hideScrim();
        launcher.onOverlayHidden();
    }

    public static int getAnimationDuration() {
        return ANIMATION_DURATION;
    }
}
