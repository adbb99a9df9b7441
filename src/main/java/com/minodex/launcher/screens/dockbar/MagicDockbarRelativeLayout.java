/*
 * Keeps the launcher in a protected field for subclasses. It stays null until setLauncher is
 * called, and the layout itself behaves as a plain RelativeLayout.
 */
package com.minodex.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.minodex.launcher.BaseLauncher;

/**
 * The bottom panel (R.id.lightbar_container) holding the light bar and the dock.
 */
public class MagicDockbarRelativeLayout extends RelativeLayout {

    protected BaseLauncher launcher;

    public MagicDockbarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }
}
