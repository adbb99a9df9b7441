/*
 * Key listener on the popup content that toggles the popup when the menu key is pressed.
 */
package com.minodex.launcher.integratefoler;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

    final FolderPopupMenu popup;

    PopupKeyListener(FolderPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the first key-down counts. Key-ups and auto-repeats are consumed without any
        // action, so holding the key toggles the popup only once.
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) {
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                popup.toggle();
                break;
            }
        }
        // Every key is reported as handled, including keys other than menu.
        return true;
    }

}
