package com.minodex.launcher.readme;

import android.os.Bundle;
import android.widget.ImageView;

import com.minodex.launcher.Launcher;
import com.minodex.launcher.LauncherEventListener;
import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;
import com.minodex.storage.StorageUtils;

/**
 * Shows a loading screen and closes once the launcher or the loading animation reports it is done.
 */
public class ReadmeActivity extends BaseActivity implements LoadingCallback, LauncherEventListener {

  private RotateLoading loadingView;
  private ImageView logoImage;

  private Launcher launcher;

  /**
   * The activity closes only through onLoadFinished or onEvent, since back is ignored. The
   * listener is registered only if the launcher exists and has not yet notified its listener; the
   * animation is started unless the launcher has already notified it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_readme);
    launcher = StorageUtils.getLauncher();
    if (launcher != null) {
      if (launcher.isListenerNotified()) {
        if (loadingView != null) {
          loadingView.stop();
        }
        // The launcher is ready already: nothing would close this screen later.
        finish();
      } else {
        launcher.setUpdateListener(this);
        initViews();
      }
    } else {
      initViews();
    }
  }

  private void initViews() {
    logoImage = (ImageView) findViewById(R.id.readme_logo);
    logoImage.setImageResource(R.drawable.loading_image);
    loadingView = (RotateLoading) findViewById(R.id.readme);
    loadingView.setCallback(this);
    loadingView.start();
  }

  /**
   * Left empty so back cannot close this screen.
   */
  @Override public void onBackPressed() {
    //disable back key
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public void onLoadFinished() {
    finish();
  }

  @Override public void onEvent() {
    finish();
  }
}
