/*
 * ListView subclass that declares itself as its own scroll listener. Its setup method, both scroll
 * callbacks and onFinishInflate have empty bodies. Its only other state is a LayoutHandler bound
 * to the main looper.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/*
 * menu list with list view
 */
public class TopMenuListViewLayout1 extends ListView implements
		AbsListView.OnScrollListener {

	public TopMenuListViewLayout1(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupScrollListener();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	private void setupScrollListener() {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private Handler handler = new LayoutHandler(this, Looper.getMainLooper());

}
