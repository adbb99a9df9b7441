/*
 * Shows the about screen. The title bar's back action closes it, and the installed version name is
 * displayed with a "V" prefix. Tapping the update row starts an update check, and its background
 * work posts results back through this activity's handler.
 */
package com.minodex.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.minodex.framework.view.commonview.TitleBar;
import com.minodex.framework.view.commonview.TitleBarHelper;
import com.britedor.weather.util.TelephonyUtils;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;

public class AboutLauncherActivity extends BaseActivity {

    TextView versionText;
    View updateRow;
    String version = "";
    /**
     * Created with the activity on the main thread, so runnables that UpdateCheckRunnable posts to
     * it run on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_launcher);
        initViews();
    }

    public void initViews() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBarHelper.setBackListener(mTitleBar, new AboutCloseListener(this));
        mTitleBar.setTitle(2131165237);

        version = TelephonyUtils.getVersionName(getApplicationContext());

        versionText = (TextView) findViewById(R.id.activity_about_launcher_version_text);
        updateRow = findViewById(R.id.activity_about_launcher_update_row);
        versionText.setText("V" + version);

        updateRow.setOnClickListener(new UpdateCheckListener(this));
    }
}
