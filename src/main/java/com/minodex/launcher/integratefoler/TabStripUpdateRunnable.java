/*
 * Deferred task that hides the soft keyboard when it runs, passing the strip's folder view to the
 * helper.
 */
package com.minodex.launcher.integratefoler;

import com.minodex.kitset.util.ActivityLauncher;

class TabStripUpdateRunnable implements Runnable {

    final IntegrateFolderSlidingTabStrip strip;

    TabStripUpdateRunnable(IntegrateFolderSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void run() {
        ActivityLauncher.hideSoftInput(strip.folder);
    }
}
