/*
 * Dialog button handler that removes the preview screen at the position captured at construction
 * through the workspace's removeScreen.
 */
package com.minodex.launcher.screens.preview;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener{
    final PreviewWorkspace workspace;
    final int position;
    ConfirmClickListener(PreviewWorkspace workspace,int position){
        this.workspace = workspace;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button wired here removes the screen.
        workspace.removeScreen(position);
    }
}
