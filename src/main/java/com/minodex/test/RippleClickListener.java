/*
 * Click handler for the RippleView in TestMainActivity. It ignores the clicked view and shows a
 * fixed toast through ToastUtils.
 */
package com.minodex.test;

import android.view.View;

import com.britedor.weather.util.ToastUtils;


class RippleClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    RippleClickListener(final TestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(activity, "RippleView getHtml");
    }
}
