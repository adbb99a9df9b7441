package com.britedor.weather.activity.calendar;

import android.content.Context;
import android.webkit.WebView;

/**
 * 日历下方的运势网页。首页和首次加载留在本页，其他链接交给 FortuneWebViewClient 打开。
 */
public class TortuneTellingWebView extends WebView {

	public TortuneTellingWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new FortuneWebViewClient(this));
		setWebChromeClient(new FortuneWebChromeClient(this));
		setOnTouchListener(new FortuneTouchListener(this));
	}
}
