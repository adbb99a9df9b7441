/*
 * Submit handler for the feedback form: it trims both fields, rejects empty or overlong content
 * with a toast, and otherwise hands both values to a FeedbackSendRunnable on the thread pool.
 */
package com.minodex.settings;

import android.view.View;
import android.widget.Toast;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.R;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentInput.getText().toString().trim();
        String contact = activity.contactInput.getText().toString().trim();
        if (content.equals("") || content == null) {
            Toast.makeText(activity, R.string.launcher_settings_feedback_input_content,
                    Toast.LENGTH_LONG).show();
            return;
        }
        // The limit applies after trimming: 250 characters pass and 251 are rejected; contact is
        // neither checked nor required.
        if (content.length() > 250) {
            Toast.makeText(activity, R.string.launcher_settings_feedback_toast_error,
                    Toast.LENGTH_LONG).show();
            return;
        }
        ThreadPoolUtils.execute(new FeedbackSendRunnable(this, content, contact));
    }
}
