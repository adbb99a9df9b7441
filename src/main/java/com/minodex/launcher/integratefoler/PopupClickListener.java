/*
 * Shared click handler for the three popup buttons, which picks its action by the clicked view's
 * id.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

import com.minodex.launcher.R;

class PopupClickListener implements View.OnClickListener {

    final FolderPopupMenu popup;

    PopupClickListener(FolderPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvElectionTitle: {
                // autoDismiss is cleared first, so dismissing the popup does not fade the
                // foreground out before editing begins.
                popup.autoDismiss = false;
                popup.dismiss();
                popup.tabStrip.startEditing();
                break;
            }
            case R.id.tvRecentTitle: {
                // The sort buttons close the popup through toggle, which fades the foreground out
                // and then dismisses the popup.
                popup.tabStrip.sortAscending();
                popup.toggle();
                break;
            }
            case R.id.tvDaySpecial: {
                popup.tabStrip.sortDescending();
                popup.toggle();
                break;
            }
        }
    }

}
