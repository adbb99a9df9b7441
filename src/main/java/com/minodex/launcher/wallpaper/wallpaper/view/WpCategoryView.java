/*
 * Tab page listing wallpaper categories, built like WpCategoryListView but without scroll-driven
 * paging. loadPage queues a CategoryLoadTask on a thread pool, and onDataLoaded or onLoadFailed
 * then append the batch or wind down the footer. No scroll listener is attached to the list here,
 * so data is fetched only through explicit loadPage or refresh calls.
 */
package com.minodex.launcher.wallpaper.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.wallpaper.commons.view.WpListView;
import com.minodex.launcher.wallpaper.main.widget.LoadListener;
import com.minodex.launcher.wallpaper.main.widget.TabPage;

import java.util.ArrayList;
import java.util.List;

public class WpCategoryView extends WpListView implements TabPage {

	private final String logTag = "WpListView";
	WpCategoryAdapter adapter;
	protected LoadListener loadListener;
	private List items = new ArrayList();
	private boolean loaded = false;
	private AbsListView.OnScrollListener scrollListener;
	protected View.OnClickListener clickListener;
	public WpCategoryView(Context context) {
		super(context);
		// Listeners are created before initView, which builds the adapter with this view.
		this.scrollListener = new CategoryScrollListener(this);
		this.clickListener = new CategoryClickListener(this);
		initView(context);
	}

	public WpCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollListener = new CategoryScrollListener(this);
		this.clickListener = new CategoryClickListener(this);
		initView(context);
	}

	public WpCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scrollListener = new CategoryScrollListener(this);
		this.clickListener = new CategoryClickListener(this);
		initView(context);
	}

	private void initView(Context context) {
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new WpCategoryAdapter(this);
		setAdapter(adapter);
	}

	private void prepareFirstPage() {
	}

	/**
	 * Appends a fetched batch and advances currentPage. With lastPage at 1, the first batch moves
	 * currentPage to 2, which passes lastPage and switches the loading-more footer off.
	 */
	private void appendItems(List newItems) {
		adapter.setLoadingMore(true);
		if(items == null){
			items = new ArrayList();
		}
		items.addAll(newItems);
		// Only the first page installs the list on the adapter and marks the view loaded.
		if (currentPage == 1) {
			adapter.setItems(items);
			this.loaded = true;
		} else {
			if (newItems == null || newItems.size() == 0) {
				adapter.setLoadingMore(false);
			}
			adapter.notifyDataSetChanged();
		}
		currentPage++;
		if(currentPage > lastPage){
			adapter.setLoadingMore(false);
			adapter.notifyDataSetChanged();
		}
	}

	private void hideLoading() {
	}

	/**
	 * A failure clears the footer only while no page has been appended yet.
	 */
	private void onFirstPageFailed() {
		if (currentPage == 1) {
			adapter.setLoadingMore(false);
			adapter.notifyDataSetChanged();
		}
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
		this.hideLoading();
		this.appendItems(dataList);
		if(this.loadListener != null) {
			this.loadListener.onLoadSuccess();
		}
	}

	public void onLoadFailed(String message, Exception exception) {
		this.hideLoading();
		this.onFirstPageFailed();
		if(this.loadListener != null) {
			this.loadListener.onLoadFailure();
		}
	}

	public void loadPage(int pageIndex) {
		if (pageIndex == 1) {
			prepareFirstPage();
		}
		// The task is given only the view, so pageIndex here decides only whether prepareFirstPage
		// runs.
		ThreadPoolUtils.execute(new CategoryLoadTask(this));
	}
	
	int currentPage = 1;
	int lastPage = 1;
}
