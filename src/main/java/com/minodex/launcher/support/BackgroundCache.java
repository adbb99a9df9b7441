/*
 * Hands out the edit-screen background as a Drawable and a bitmap loaded through BitmapUtils,
 * holding each only through a weak reference in one lazily created shared instance. A value is
 * loaded on first use and loaded again whenever the garbage collector has cleared it, so a caller
 * that needs it kept must hold its own strong reference.
 */
package com.minodex.launcher.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.minodex.kitset.util.BitmapUtils;
import com.minodex.launcher.core.R;

import java.lang.ref.WeakReference;

/**
 * A helper class for caching the background image and drawable.
 */
public class BackgroundCache {
    private static BackgroundCache instance;
    private WeakReference bitmapRef;
    private WeakReference drawableRef;

    private BackgroundCache() {
    }

    public static BackgroundCache getInstance() {
        if (instance == null) {
            instance = new BackgroundCache();
        }
        return instance;
    }

    public Drawable getDrawable(Resources resources) {
        // Reloads when nothing is cached yet or the previously cached drawable has been collected.
        if (this.drawableRef == null || this.drawableRef.get() == null) {
            this.drawableRef = new WeakReference(resources.getDrawable(
                    R.drawable.edit_screen_bg));
        }
        return (Drawable) this.drawableRef.get();
    }

    public Bitmap getBitmap(Resources resources) {
        if (bitmapRef == null) {
            this.bitmapRef = new WeakReference(BitmapUtils.loadBitmap(resources));
        }
        // A cleared reference is dropped and replaced by a fresh load, so a collected bitmap is
        // decoded again instead of returning null.
        if (this.bitmapRef.get() == null) {
            this.bitmapRef.clear();
            this.bitmapRef = null;
            this.bitmapRef = new WeakReference(BitmapUtils.loadBitmap(resources));
        }

        return (Bitmap) this.bitmapRef.get();
    }
}
