/*
 * Keeps the fortune-telling web view on its own page and sends other links to
 * SimpleBrowserActivity. Until the first page finishes, every URL loads in place. After that, only
 * AppUrls.secondaryUrl and the most recently finished URL stay in the view.
 */
package com.britedor.weather.activity.calendar;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minodex.kitset.tools.SimpleBrowserActivity;
import com.analytics.core.Analytics;
import com.britedor.weather.settings.AppUrls;

class FortuneWebViewClient extends WebViewClient{
    private String homeUrl = AppUrls.secondaryUrl;
    private boolean firstLoad = true;
	final TortuneTellingWebView view;
	
	FortuneWebViewClient(TortuneTellingWebView view) {
		this.view = view;
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	boolean result = false;
    	
        // A link sent out opens with the URL in the "url" extra and a new-task flag; returning
        // true stops the web view from loading it.
        if (!url.equals(AppUrls.secondaryUrl) && !url.equals(homeUrl) && !firstLoad) {
            Intent intent = new Intent(this.view.getContext(), SimpleBrowserActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.view.getContext().startActivity(intent);
            result = true;
            Analytics.onEvent(this.view.getContext(), "10000202");
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Remembering the last finished URL lets a reload of that page stay in the view.
        homeUrl = url;
        firstLoad = false;
        super.onPageFinished(view, url);
    }
}
