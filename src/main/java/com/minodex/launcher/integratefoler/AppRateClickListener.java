/*
 * Click handler that opens the market page for the app's own package, taking the package name from
 * the content view's context on every click.
 */
package com.minodex.launcher.integratefoler;

import android.view.View;

import com.minodex.kitset.util.MarketLauncher;


class AppRateClickListener implements View.OnClickListener {

    final IntegrateFolderPageScrollViewContent content;

    AppRateClickListener(final IntegrateFolderPageScrollViewContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        MarketLauncher.openMarket(content.getContext(), content.getContext().getPackageName());
    }
}
