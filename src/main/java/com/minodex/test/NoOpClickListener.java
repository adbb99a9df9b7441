/*
 * Click handler that does nothing. Setting it still makes the view clickable, so clicks are
 * consumed without effect.
 */
package com.minodex.test;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    NoOpClickListener(final TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        //do nothing
    }
}
