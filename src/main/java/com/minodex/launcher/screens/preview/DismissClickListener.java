/*
 * Dialog button handler that only closes its dialog and leaves every preview screen as it was.
 */
package com.minodex.launcher.screens.preview;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
    final PreviewWorkspace workspace;
    DismissClickListener(PreviewWorkspace workspace){
        this.workspace = workspace;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
