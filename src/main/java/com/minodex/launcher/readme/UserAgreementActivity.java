/*
 * Shows the bundled userAgreement.html asset in a WebView with JavaScript enabled, and closes with
 * a hold-still enter and bottom slide-out exit animation.
 */
package com.minodex.launcher.readme;

import android.os.Bundle;
import android.webkit.WebView;

import com.minodex.launcher.R;
import com.minodex.launcher.activity.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view);
    WebView webView = (WebView) findViewById(R.id.user_agreement_web_view);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl("file:///android_asset/userAgreement.html");
  }

  /**
   * overridePendingTransition is called right after finish so that these animations apply to this
   * activity's exit.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.holding_still, R.anim.translate_bottom_dialog_out);
  }
}
