/*
 * Title bar back-button listener that calls the activity's finish, so the ticked apps are returned
 * as on any other exit.
 */
package com.minodex.framework.choosedialog;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AppChooseDialogActivity activity;
    
    FinishClickListener(final AppChooseDialogActivity activity) {
        this.activity = activity;
    }
   
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
