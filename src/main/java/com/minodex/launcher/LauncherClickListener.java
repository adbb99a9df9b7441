/*
 * Click handler that calls the launcher's onDestroyHook on every click.
 */
package com.minodex.launcher;

import android.view.View;

class LauncherClickListener implements View.OnClickListener {
    final BaseLauncher launcher;

    LauncherClickListener(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View v) {
        launcher.onDestroyHook();
    }
}
