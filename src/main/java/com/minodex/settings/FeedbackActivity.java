/*
 * Shows the feedback form and wires its listeners. The title bar's back action finishes the
 * activity, focusing the content field hides the hint text, and the submit button validates the
 * input and sends it in the background. The views are public fields because FeedbackFocusListener
 * and FeedbackSubmitListener read them directly.
 */
package com.minodex.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minodex.framework.view.commonview.TitleBar;
import com.minodex.framework.view.commonview.TitleBarHelper;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    public EditText contentInput;
    public EditText contactInput;
    public Button submitButton;
    public TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBarHelper.setBackListener(mTitleBar, new FeedbackCloseListener(this));
        mTitleBar.setTitle(getString(R.string.launcher_settings_feedback));

        contentInput = (EditText) findViewById(R.id.feedback_input);
        contactInput = (EditText) findViewById(R.id.feedback_contact);
        submitButton = (Button) findViewById(R.id.feedback_submit);
        hintView = (TextView) findViewById(R.id.feedback_text);

        // The hint is captured before any focus change clears it, so FeedbackFocusListener can
        // restore it; the cast needs the TextView's text to be a plain String.
        final String hint = (String) hintView.getText();
        contentInput.setOnFocusChangeListener(new FeedbackFocusListener(this, hint));
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }
}
