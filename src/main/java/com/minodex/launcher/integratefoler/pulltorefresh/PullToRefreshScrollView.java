/*
 * Supplies a ScrollView as the refreshable view and reports it ready for a pull only at its top.
 * The listener set in the constructor handles both a released pull and onBottomReached.
 */
package com.minodex.launcher.integratefoler.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull to refresh over a ScrollView: a pull is ready while the ScrollView is at its top, and a
 * refresh calls loadContent().
 */
public class PullToRefreshScrollView extends PullToRefreshBase {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super returns, once the base constructor has built the header and the
        // ScrollView.
        setOnRefreshListener(new ScrollRefreshListener(this));
    }

    /**
     * A plain ScrollView; the layout's attributes (its id among them) stay on this layout.
     */
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }

    /**
     * Loads without touching the header: neither the loading state nor the wave is started here.
     */
    public void refreshContent() {
        loadContent();
    }

    /**
     * Loads the new content; subclasses do the work and end it with onRefreshComplete(). Here there is nothing to
     * load, so the refresh ends at once.
     */
    public void loadContent() {
        onRefreshComplete();
    }
}
