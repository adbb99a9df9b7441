/*
 * On confirmation, closes the dialog and then adds items through
 * LauncherResultHandler.addItemsFromTag. Any exception from that call is reported to the user
 * rather than propagated.
 */
package com.minodex.launcher;

import android.view.View;
import android.widget.Toast;

import com.minodex.framework.view.MaterialDialogBuilder;

class DeleteConfirmListener implements View.OnClickListener {
    final MaterialDialogBuilder dialog;
    final Launcher mLauncher;
    final DeleteZoneTextView view;

    DeleteConfirmListener(DeleteZoneTextView view, MaterialDialogBuilder dialog, Launcher launcher) {
        this.view = view;
        this.dialog = dialog;
        this.mLauncher = launcher;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            LauncherResultHandler.addItemsFromTag(mLauncher);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            // On failure, the workspace returned by recordLaunchTime snaps to its last screen
            // before the exception message is toasted. The last screen is child count minus one,
            // so index 4 with five screens.
            Workspace workspace = mLauncher.recordLaunchTime();
            int dropTargetScreen = workspace.getChildCount() - 1;
            workspace.snapToScreen(dropTargetScreen);
            mLauncher.getString(R.string.backup_restore_error);

            Toast.makeText(mLauncher, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
