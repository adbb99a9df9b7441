/*
 * Deferred task that shows the soft keyboard for the strip's title edit field when it runs.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.kitset.util.ActivityLauncher;

class TabStripScrollRunnable  implements Runnable {

    final IntegrateFolderSlidingTabStrip strip;

    TabStripScrollRunnable(IntegrateFolderSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void run() {
        ActivityLauncher.showSoftInput(strip.titleEdit);
    }
}
