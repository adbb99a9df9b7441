/*
 * Paged list of wallpapers within one category, shown as a tab page. loadPage queues a
 * CategoryListLoadTask for the given page on a thread pool and returns at once. onDataLoaded and
 * onLoadFailed take the outcome: they clear loadRequested, then either append the page or wind
 * down the loading-more footer. currentPage, lastPage and loadRequested are package-visible and
 * are read and set by CategoryListScrollListener to decide when to ask for the next page.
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

public class WpCategoryListView extends WpListView implements TabPage {

	private final String logTag = "WpListView";
	CategoryGridAdapter adapter;
	protected LoadListener loadListener;
	private List items = new ArrayList();
	private boolean loaded = false;
	private AbsListView.OnScrollListener scrollListener;
	protected View.OnClickListener clickListener;
	public WpCategoryListView(Context context) {
		super(context);
		// Listeners are built before initView because setupAdapter attaches scrollListener; if
		// they were created afterwards, a null listener would be set.
		this.scrollListener = new CategoryListScrollListener(this);
		this.clickListener = new CategoryListClickListener(this);
		initView(context);
	}

	public WpCategoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollListener = new CategoryListScrollListener(this);
		this.clickListener = new CategoryListClickListener(this);
		initView(context);
	}

	public WpCategoryListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.scrollListener = new CategoryListScrollListener(this);
		this.clickListener = new CategoryListClickListener(this);
		initView(context);
	}

	private void initView(Context context) {
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new CategoryGridAdapter(this);
		setAdapter(adapter);
		setOnScrollListener(scrollListener);
	}

	private void prepareFirstPage() {
	}

	/**
	 * Merges a fetched page into the accumulated list and advances currentPage. Loading-more is
	 * switched on first, then off again when a later page is empty or when the increment passes
	 * lastPage. With lastPage 1, the first page leaves currentPage at 2 > 1, so the footer is
	 * dropped; with lastPage 3, this happens after page 3 is appended.
	 */
	private void appendItems(List newItems) {
		adapter.setLoadingMore(true);
		if(items == null){
			items = new ArrayList();
		}
		items.addAll(newItems);
		// Only the first page hands the list to the adapter and marks the view loaded; later pages
		// just notify the adapter of the change.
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
	 * Only a failed first page clears the footer. After a failed later page, loadRequested is
	 * cleared and currentPage is unchanged, so the next idle scroll at the bottom asks for the
	 * same page again.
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
		// True once a first page has been appended.
		return this.loaded;
	}

	@Override
	public void refresh() {
		loadPage(1);
	}

	public void onDataLoaded(List dataList) {
		// Cleared before appending so the scroll listener may ask for the next page.
		loadRequested = false;
		this.hideLoading();
		this.appendItems(dataList);
		if(this.loadListener != null) {
			this.loadListener.onLoadSuccess();
		}
	}

	public void onLoadFailed(String message, Exception exception) {
		loadRequested = false;
		this.hideLoading();
		this.onFirstPageFailed();
		if(this.loadListener != null) {
			this.loadListener.onLoadFailure();
		}
	}

	/**
	 * Returns without waiting for the fetch, which runs on the pool thread.
	 */
	public void loadPage(int pageIndex) {
		if (pageIndex == 1) {
			prepareFirstPage();
		}
		ThreadPoolUtils.execute(new CategoryListLoadTask(this,pageIndex));
	}
	
	/**
	 * Next page to fetch, starting at 1; the scroll listener only requests it while it is at most
	 * lastPage.
	 */
	int currentPage = 1;
	/**
	 * Highest page to load; at the default of 1, a single page is fetched unless something raises
	 * it.
	 */
	int lastPage = 1;
	int pageSize = 10;
	// Set when the scroll listener requests a page; cleared once that request has ended.
	volatile boolean loadRequested;
	public String categoryName;
	/**
	 * Stores the category id as text; WpListActivity sets it before loading page 1.
	 */
	public void setCategoryName(String category) {
		this.categoryName = category;
	}
}
