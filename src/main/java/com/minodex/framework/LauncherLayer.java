/*
 * Single-method interface through which an overlay layer is offered key-down events.
 */
package com.minodex.framework;

import android.view.KeyEvent;

/**
 * A layer above the launcher (menu, popup, folder, preview) that is offered the key events the
 * launcher receives. Returns true when the layer consumed the key.
 */
public interface LauncherLayer {

	boolean onKeyDown(int keyCode, KeyEvent event);
}
