/*
 * Only keeps a reference to the activity passed to its constructor.
 */
package com.minodex.launcher.wallpaper.commons.helper;

import android.app.Activity;

/**
 * Picks an image for the activity it was made for.
 */
public class ImagePicker {

    private Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }
}
