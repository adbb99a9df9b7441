/*
 * Click handler that finishes the activity it holds. TestMainActivity uses it as its title bar
 * back action.
 */
package com.minodex.test;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TestMainActivity activity1;

    FinishClickListener(final TestMainActivity activity) {
        this.activity1 = activity;
    }

    @Override
    public void onClick(View v) {
        activity1.finish();
    }

}
