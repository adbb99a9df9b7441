/*
 * Click handler that sets the clicked view's elevation to 5 pixels through ViewCompat, so repeated
 * clicks leave it at 5.
 */
package com.minodex.test;

import android.support.v4.view.ViewCompat;
import android.view.View;

class ElevationClickListener implements View.OnClickListener {
    final TestMainActivity2 activity;

    ElevationClickListener(final TestMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewCompat.setElevation(v, 5);
    }

}
