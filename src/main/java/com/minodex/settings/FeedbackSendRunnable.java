/*
 * Background task, run through ThreadPoolUtils by FeedbackSubmitListener, that sends the already
 * validated feedback content and contact via NewsApi.sendSmsRequest, using the feedback activity
 * as context.
 */
package com.minodex.settings;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.minodex.launcher.R;
import com.minodex.network.NewsApi;

class FeedbackSendRunnable implements Runnable {

    final FeedbackSubmitListener listener;
    final String content;
    final String contact;

    FeedbackSendRunnable(FeedbackSubmitListener listener, String content,
                         String contact) {
        this.listener = listener;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void run() {
        try {
            // Runs on a pool thread, so a slow request does not stall the form.
            NewsApi.sendSmsRequest(listener.activity, content, contact);

            // The success toast appears only if the send returns without throwing. The Toast is
            // shown on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(listener.activity, R.string.launcher_settings_feedback_toast_success,
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // A failed send is only logged; no toast tells the user.
            e.printStackTrace();
        }
    }
}
