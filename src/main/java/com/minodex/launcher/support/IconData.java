package com.minodex.launcher.support;

import android.graphics.Bitmap;

/**
 * The Class IconData represents display data for a launcher icon.
 */
public class IconData {
    /**
     * Plain data holder: public mutable fields with no copying or validation.
     */
    public String title;
    public Bitmap icon;
    public boolean isInstalled;
    public boolean isWidget;
    public boolean isDisabled;
}
