/*
 * Tab page listing popular wallpapers in pages. loadPage queues a WpHotLoadRunnable for the
 * requested page on a thread pool, and onDataLoaded clears loadRequested and appends the page.
 * Unlike the category list, appendItems checks whether more pages remain before it advances
 * currentPage, comparing with >=. currentPage, lastPage and loadRequested are package-visible so
 * other classes in this package can read and set them.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.wallpaper.commons.view.WpListView;
import com.minodex.launcher.wallpaper.main.widget.LoadListener;
import com.minodex.launcher.wallpaper.main.widget.TabPage;

import java.util.ArrayList;
import java.util.List;

public class WpHotView extends WpListView implements TabPage  {

	private final String logTag = "WpListView";
	WpHotAdapter adapter;
	protected LoadListener loadListener;
	private List items = new ArrayList();
	private boolean loaded = false;
	private AbsListView.OnScrollListener scrollListener;
	protected View.OnClickListener clickListener;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	Handler handler = new Handler();
	public WpHotView(Context context) {
		super(context);
		// Listeners are created before initView, since setupAdapter attaches scrollListener.
		this.scrollListener = new WpHotScrollListener(this);
		this.clickListener = new WpHotItemClickListener(this);
		initView(context);
	}

	public WpHotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollListener = new WpHotScrollListener(this);
		this.clickListener = new WpHotItemClickListener(this);
		initView(context);
	}

	public WpHotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scrollListener = new WpHotScrollListener(this);
		this.clickListener = new WpHotItemClickListener(this);
		initView(context);
	}

	private void initView(Context context) {
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new WpHotAdapter(this);
		setAdapter(adapter);
		setOnScrollListener(scrollListener);
	}

	private void prepareFirstPage() {
	}

	/**
	 * Adds a fetched page to the accumulated list and keeps the loading-more footer on unless this
	 * page is the last or a later page came back empty; then it moves currentPage on by one.
	 */
	private void appendItems(List newItems) {
		adapter.setLoadingMore(true);
		if(items == null){
			items = new ArrayList();
		}
		items.addAll(newItems);
		if (currentPage == 1) {
			adapter.setItems(items);
			this.loaded = true;
			// The check runs before the increment. With currentPage 1 and lastPage 1, 1 >= 1 is
			// true, so loading-more is switched off after the only page.
			if(currentPage >= lastPage){
				adapter.setLoadingMore(false);
			}
		} else {
			if (newItems == null || newItems.size() == 0) {
				adapter.setLoadingMore(false);
			}
			// For example, with lastPage 3, loading-more is switched off when appending with
			// currentPage 3.
			if(currentPage >= lastPage){
				adapter.setLoadingMore(false);
			}
			adapter.notifyDataSetChanged();
		}
		currentPage++;
	}

	private void hideLoading() {
	}

	@Override
	public void setCallback(Object callback) {
	}

	@Override
	public void release() {
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public boolean isLoaded() {
		return this.loaded;
	}

	@Override
	public void refresh() {
		loadPage(1);
	}

	public void onDataLoaded(List dataList) {
		// Cleared before appending so another page can be requested.
		loadRequested = false;
		this.hideLoading();
		this.appendItems(dataList);
		if(this.loadListener != null) {
			this.loadListener.onLoadSuccess();
		}
	}

	/**
	 * Returns once the runnable is queued; the fetch runs off the calling thread.
	 */
	public void loadPage(int pageIndex) {
		if (pageIndex == 1) {
			prepareFirstPage();
		}
		ThreadPoolUtils.execute(new WpHotLoadRunnable(this,pageIndex));
	}
	
	/**
	 * Page about to be appended; it is compared with lastPage before being incremented.
	 */
	int currentPage = 1;
	int lastPage = 1;
	int pageSize = 10;
	// Set when the scroll listener requests a page; cleared once that request has ended.
	volatile boolean loadRequested;
}
