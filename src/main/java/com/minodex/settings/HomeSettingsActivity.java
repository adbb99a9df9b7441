/*
 * Settings screen for the launcher. onCreate sets the title bar, fetches the SettingsManager
 * singleton into settings, and only then calls initItems, which reads it to seed the layout's
 * toggles and appends the feedback, about and restart rows. Every row uses this activity as click
 * listener and is told apart by a String tag, so onClick is a single dispatch on tag values.
 * Toggles flip a stored setting and show the value read back, while other tags open activities, a
 * store page, a restart dialog or a background upgrade.
 */
package com.minodex.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.framework.view.MaterialDialogBuilder;
import com.minodex.framework.view.commonview.TitleBar;
import com.minodex.framework.view.commonview.TitleBarHelper;
import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.kitset.util.AppExitHelper;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.launcher.readme.UserAgreementActivity;
import com.minodex.settings.defaulthome.DefaultHomeHelper;
import com.minodex.test.TestMainActivity;

public class HomeSettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before initItems runs; initItems and onClick both read it.
     */
    private SettingsManager settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_home_preferences);

        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBarHelper.setBackListener(mTitleBar, new HomeSettingsCloseListener(this));
        mTitleBar.setTitle(getString(R.string.launcher_settings_preferences, getString(R.string.app_name)));

        settings = SettingsManager.getInstance();

        initItems();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private synchronized void initItems() {
        TextView label = (TextView) findViewById(R.id.settings_category_label);
        label.setText(getString(R.string.launcher_setting_label_system));
        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //default home
        LinearLayout mDefaultHomeLayout = (LinearLayout) findViewById(R.id.settings_default_layout);
        View mDefaultHomeItem = findViewById(R.id.settings_default_home_toggle_item);
        // Matched by the "settings_default" branch in onClick, which asks DefaultHomeHelper to
        // make this the default home.
        mDefaultHomeItem.setTag("settings_default");
        mDefaultHomeItem.setOnClickListener(this);
        // The toggle rows of the layout (tag + onClick there) start from the stored values.
        ((CheckedTextView) mDefaultHomeLayout.findViewWithTag("settings_rolling_cycle")
                .findViewById(R.id.settings_toggle_item_toggle)).setChecked(settings.isRollingCycle());
        ((CheckedTextView) mDefaultHomeLayout.findViewWithTag("settings_folder_inner_recommend")
                .findViewById(R.id.settings_toggle_item_toggle)).setChecked(settings.isFolderInnerRecommend());
        // The row is hidden when the launcher is already the default home, since its click only
        // requests that.
        if (AppExitHelper.isDefaultHome(this)) {
            mDefaultHomeItem.setVisibility(View.GONE);
        }

        // inflate with a non-null root attaches the item to that root and returns the root, so
        // categoryItem is mDefaultHomeLayout itself and the two lookups below search that whole
        // layout for those ids.
        View categoryItem = inflator.inflate(
                R.layout.settings_toggle_category_item, mDefaultHomeLayout);
        TextView tv = (TextView) categoryItem.findViewById(R.id.settings_toggle_category_label);
        tv.setText(R.string.launcher_setting_category_others);
        LinearLayout mFeedbackLayout = (LinearLayout) categoryItem.findViewById(R.id.settings_toggle_category_layout);
        // Rows are inflated with a null root and added by hand; all three reuse
        // settings_feedback_item and differ only in label and tag, which is what onClick switches
        // on.
        LinearLayout feedbackItem = (LinearLayout) inflator.inflate(R.layout.settings_feedback_item, null);
        feedbackItem.setTag("settings_feedback");
        TextView fblabel = (TextView) feedbackItem.findViewById(R.id.settings_version_label);
        fblabel.setText(R.string.launcher_settings_feedback);
        mFeedbackLayout.addView(feedbackItem);
        feedbackItem.setOnClickListener(this);
        LinearLayout mAboutLauncherLayout = (LinearLayout) inflator.inflate(R.layout.settings_feedback_item, null);
        mAboutLauncherLayout.setTag("settings_about_launcher");
        TextView aboutLabel = (TextView) mAboutLauncherLayout.findViewById(R.id.settings_version_label);
        aboutLabel.setText(R.string.launcher_about_mobo);
        mFeedbackLayout.addView(mAboutLauncherLayout);
        mAboutLauncherLayout.setOnClickListener(this);
        LinearLayout restartLauncherLayout = (LinearLayout) inflator.inflate(R.layout.settings_feedback_item, null);
        restartLauncherLayout.setTag("mobo_restart");
        TextView restartLauncherLabel = (TextView) restartLauncherLayout.findViewById(R.id.settings_version_label);
        restartLauncherLabel.setText(R.string.launcher_restart);
        // Only the restart row hides the settings_version_new_tag view of the shared row layout;
        // the feedback and about rows keep it as inflated.
        restartLauncherLayout.findViewById(R.id.settings_version_new_tag).setVisibility(View.GONE);
        mFeedbackLayout.addView(restartLauncherLayout);
        restartLauncherLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a tag are ignored; any tag must be a String, because the casts below would
        // otherwise throw ClassCastException.
        if (tag != null) {
            if (((String) tag).equals("settings_default")) {
                DefaultHomeHelper.setDefaultHome(this);
            } else if (((String) tag).equals("settings_lock_screen")) {
            } else if (((String) tag).equals("settings_rolling_cycle")) {
                // Flips the stored value, then reads it back for the checkbox, so the box shows
                // what SettingsManager reports, e.g. false becomes true and the box is checked.
                SettingsManager.getInstance().setRollingCycle(!SettingsManager.getInstance().isRollingCycle());
                CheckedTextView checkbox = (CheckedTextView) v.findViewById(R.id.settings_toggle_item_toggle);
                checkbox.setChecked(SettingsManager.getInstance().isRollingCycle());
            } else if (((String) tag).equals("settings_navigation") || ((String) tag).equals("settings_hidden_folder")) {
            } else if (((String) tag).equals("settings_folder_inner_recommend")) {
                // Same flip-then-read-back pattern, through the settings field, which holds the
                // same singleton as getInstance().
                CheckedTextView checkbox = (CheckedTextView) v.findViewById(R.id.settings_toggle_item_toggle);
                settings.setFolderInnerRecommend(!settings.isFolderInnerRecommend());
                checkbox.setChecked(settings.isFolderInnerRecommend());
            } else if (((String) tag).equals("settings_gesture") || ((String) tag).equals("settings_dynamic")) {
            } else if (((String) tag).equals("about_mobo_upgrade")) {
                // The upgrade runs on the thread pool, off the main thread.
                ThreadPoolUtils.execute(new UpgradeRunnable(this));
            } else if (((String) tag).equals("settings_contact_us")) {
            } else if (((String) tag).equals("launcher_settings_score")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Tries a market: link first so a store app can handle it; if nothing resolves it,
                // the Play Store web URL is tried, and if that also fails to resolve, nothing
                // happens.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    ActivityLauncher.startActivity(this, intent);
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        ActivityLauncher.startActivity(this, intent);
                    }
                }
            } else if (((String) tag).equals("user_agreement")) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UserAgreementActivity.class);
                startActivity(intent);
                // The transition is applied right after startActivity, so the new screen slides in
                // from the right while this one stays in place.
                overridePendingTransition(R.anim.slide_in_right, R.anim.stay_in_pos);
            } else if (((String) tag).equals("mobo_restart")) {
                // Both buttons receive the builder so they can dismiss the dialog; the confirm
                // side also closes this screen and restarts the launcher.
                final MaterialDialogBuilder builder = new MaterialDialogBuilder(this);
                builder.setTitle(getString(R.string.launcher_restart));
                builder.setMessage(getString(R.string.launcher_restart_content));
                builder.setPositiveButton(getString(R.string.lib_dialog_confirm), new RestartConfirmListener(this, builder));
                builder.setNegativeButton(getString(R.string.lib_dialog_cancel), new RestartCancelListener(this, builder));
                // Lets the back key close the dialog without either button being pressed.
                builder.setCancelable(true);
                builder.setOnDismissListener(new RestartDismissListener(this)).show();
            } else if (((String) tag).equals("settings_about_launcher")) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), AboutLauncherActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.stay_in_pos);
            } else if (((String) tag).equals("settings_feedback")) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), FeedbackActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.stay_in_pos);
            } else if (((String) tag).equals("bingo_test")) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), TestMainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.stay_in_pos);
            }
        }
    }
}
