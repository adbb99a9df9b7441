/*
 * Chrome client for the fortune-telling web view; its progress callback does nothing, so progress
 * changes have no effect.
 */
package com.britedor.weather.activity.calendar;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FortuneWebChromeClient extends WebChromeClient {
	final TortuneTellingWebView view;

	FortuneWebChromeClient(TortuneTellingWebView view) {
		this.view = view;
	}

	public void onProgressChanged(WebView wv, int newProgress) {
	}
}
