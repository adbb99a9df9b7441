package com.minodex.launcher.view.icon.ui.renderer;

import android.graphics.PaintFlagsDrawFilter;

/**
 * Cached {@link PaintFlagsDrawFilter} used by {@code ScaledDrawFilterRenderer}
 * to anti-alias bitmap and vector drawing.
 */
public class AntiAliasDrawFilter extends PaintFlagsDrawFilter {

    private static AntiAliasDrawFilter instance;

    /**
     * The flags take effect only on the first call. Later calls return that first filter whatever
     * they pass.
     */
    public static PaintFlagsDrawFilter getInstance(int clearFlags, int setFlags) {
        if (instance == null) {
            instance = new AntiAliasDrawFilter(clearFlags, setFlags);
        }
        return instance;
    }

    private AntiAliasDrawFilter(int clearFlags, int setFlags) {
        super(clearFlags, setFlags);
    }
}
