/*
 * Toggles the feedback hint beside the content field: hintView is emptied while the field has
 * focus and gets the captured text back when focus leaves.
 */
package com.minodex.settings;

import android.view.View;

class FeedbackFocusListener implements View.OnFocusChangeListener {

    final FeedbackActivity activity;
    final String text;

    FeedbackFocusListener(FeedbackActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hintView.setText(null);
        } else {
            activity.hintView.setText(text);
        }
    }
}
