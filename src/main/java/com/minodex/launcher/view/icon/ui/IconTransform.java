/*
 * Target bounds plus a scale factor, which defaults to 1.
 */
package com.minodex.launcher.view.icon.ui;

import android.graphics.Rect;

public class IconTransform {
    public Rect bounds;
    public float scale = 1.0f;

}
