/*
 * When the popup is dismissed, fades the folder foreground out unless autoDismiss was cleared,
 * then sets autoDismiss back to true for the next dismissal.
 */
package com.minodex.launcher.integratefoler;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final FolderPopupMenu popup;

    PopupDismissListener(FolderPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.autoDismiss) {
            popup.tabStrip.folder.fadeForegroundOut();
        }
        popup.autoDismiss = true;
    }

}
