/*
 * The activity creates the WebView in code and owns it. onCreate loads the extra only when it is
 * not empty, leaving a blank page otherwise. onDestroy destroys the view and sets the field to
 * null, which is why onBackPressed checks for null.
 */
package com.minodex.kitset.tools;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A plain browser screen: a WebView filling the window that opens the address in the "url"
 * extra. Links open in the same view; Back goes back through its history first.
 */
public class SimpleBrowserActivity extends Activity {

	/**
	 * ActivityLauncher.openUrl writes the literal "url", so it must stay equal to this key.
	 */
	public static final String EXTRA_URL = "url";

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra(EXTRA_URL);
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
