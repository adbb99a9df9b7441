/*
 * Background task started from the settings screen that begins an upgrade through UpgradeHelper,
 * passing the running Launcher's handler and the flag true.
 */
package com.minodex.settings;

import com.minodex.storage.StorageUtils;
import com.minodex.upgrade.UpgradeHelper;

class UpgradeRunnable implements Runnable {

    final HomeSettingsActivity activity;

    UpgradeRunnable(HomeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpgradeHelper.startUpgrade(activity, StorageUtils
                        .getLauncher().handler, true
        );
    }
}
