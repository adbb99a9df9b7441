/*
 * Serves as the base for launcher menus drawn as full-screen layers. While attached to a window,
 * the menu registers itself as a listener on the current Launcher and unregisters on detach. Key
 * presses first go to the handleKey hook. If the hook declines, an unrepeated Back press dismisses
 * the menu while it is visible.
 */
package com.minodex.launcher.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.minodex.framework.LauncherLayer;
import com.minodex.launcher.Launcher;
import com.minodex.storage.StorageUtils;

public abstract class LauncherBaseMenu extends RelativeLayout implements LauncherLayer {
    public LauncherBaseMenu(Context context) {
        this(context, null);
    }

    public LauncherBaseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A subclass hook; returning true consumes the key, and the default consumes nothing.
     */
    protected boolean handleKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;

        if (!handleKey(keyCode, event)) {
            if (getVisibility() == VISIBLE) {
                // The repeat-count check means only the first Back event of a long press
                // dismisses, rather than every repeat.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                    retValue = true;
                }
            }
        } else {
            retValue = true;
        }

        return retValue;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is skipped when no Launcher is available, and onDetachedFromWindow mirrors
        // it.
        Launcher launcher = StorageUtils.getLauncher();
        if (launcher != null) {
            launcher.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Launcher launcher = StorageUtils.getLauncher();
        if (launcher != null) {
            launcher.removeListener(this);
        }
    }

    public abstract void dismiss();
}
