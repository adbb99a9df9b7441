/*
 * Back-button handler for the feedback screen: each click finishes the FeedbackActivity given at
 * construction.
 */
package com.minodex.settings;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
