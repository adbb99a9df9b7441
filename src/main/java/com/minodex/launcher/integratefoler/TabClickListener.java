/*
 * Click handler that toggles the tab strip's action handler, no matter which view was clicked.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final IntegrateFolderSlidingTabStrip strip;

    TabClickListener(IntegrateFolderSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onClick(View view) {
        strip.actionHandler.toggle();
    }

}
