/*
 * Writes the inverse of the enabled flag through PreferenceWriter, using the application context,
 * so passing true stores false.
 */
package com.minodex.launcher;

import com.minodex.kitset.util.PreferenceWriter;
import com.minodex.launcher.layout.AppContextHolder;

class SettingToggleTask implements Runnable {
    final BaseLauncher launcher;
    final boolean enabled;

    SettingToggleTask(BaseLauncher launcher, boolean enabled) {
        this.launcher = launcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        PreferenceWriter.write(AppContextHolder.getContext(), !enabled);
    }
}
